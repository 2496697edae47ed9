/*
 * Starts the app from the package's launch intent and checks that the launcher activity is the
 * splash screen. The splash must show its image and then, after a background thread's delay, start
 * the level list with the model-name extra and finish itself.
 */
package mellerel.spinner_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android does: the launcher activity, its splash, then the level list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensLevelWithTheModelName() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mellerel.spinner_test");
        assertNotNull(launch);
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        ImageView image = splash.findViewById(R.id.IVLoadupImage);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The splash thread sleeps twenty times 100 ms before it opens Level.
        Intent next = null;
        // The thread sleeps in real time, so the test sleeps for real as well, up to 100 × 50 ms =
        // 5 s against the thread's expected 2 s. Each pass runs the main looper so anything the
        // thread posted is handled before the check.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(splash.isFinishing());
        assertEquals(Level.class.getName(), next.getComponent().getClassName());
        assertEquals("Justene ", next.getStringExtra("Model-name"));
    }
}
