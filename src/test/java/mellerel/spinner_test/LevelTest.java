/*
 * Checks the level list when it is opened with the model-name extra that the splash screen sends.
 * It lists nine full-width buttons with ids 0 to 8, each showing its numbered panel drawable.
 * Tapping one beeps and starts the image viewer with that level's image name, frame count,
 * orientation and zoom flag as string extras.
 */
package mellerel.spinner_test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    @Test
    public void listsTheNineLevelsAndATapBeepsAndOpensTheViewerOnThatLevel() {
        Intent fromSplash = new Intent().putExtra("Model-name", "Justene ");
        Level level = Robolectric.buildActivity(Level.class, fromSplash).setup().get();
        LinearLayout list = level.findViewById(R.id.linearlayout2);

        assertEquals(9, list.getChildCount());
        for (int i = 0; i < 9; i++) {
            View button = list.getChildAt(i);
            assertEquals(i, button.getId());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.getLayoutParams().width);
            // The panel is looked up by name with a number one above the button id, so button 0
            // must show panel 1 and so on; a missing drawable gives 0 and fails the match.
            int panel = level.getResources().getIdentifier("panel_justene_" + (i + 1), "drawable",
                    level.getPackageName());
            assertEquals(panel, shadowOf(button.getBackground()).getCreatedFromResId());
        }

        // Button id 2 is the third level, so the extras below describe level 3.
        list.findViewById(2).performClick();

        // Index 0 holds because nothing before the click plays a tone in this test.
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        Intent viewer = shadowOf(level).getNextStartedActivity();
        assertEquals(ImageDisplay.class.getName(), viewer.getComponent().getClassName());
        assertEquals("justene_3_01", viewer.getStringExtra("Image_Name"));
        assertEquals("40", viewer.getStringExtra("No_Of_Images"));
        assertEquals("P", viewer.getStringExtra("Orientation"));
        assertEquals("Y", viewer.getStringExtra("Zoomable"));
    }
}
