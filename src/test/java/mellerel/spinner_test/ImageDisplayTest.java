/*
 * Drives the image viewer activity through Robolectric, always reaching it the way a user does: a
 * level-list button is clicked and the intent it starts is used to build the viewer. Small helpers
 * read the frame on screen (the drawable resource the main ImageView was built from) and view
 * visibility, click by id, or feed synthetic touch drags. The tests then check the first frame,
 * the orientation and the toolbar state. They also check stepping with wrap-around, swiping, timed
 * playback on the main looper, zoom frames, toolbar hiding and the help screen.
 */
package mellerel.spinner_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest {

    /** Opens the viewer with the intent that the level list's button for this level starts. */
    private static ImageDisplay open(int level) {
        return viewerFor(level).setup().get();
    }

    /**
     * Builds a real level list and clicks the button whose id is one less than the level, since
     * the list numbers its buttons from 0; the viewer controller is returned unstarted so a caller
     * can drive its lifecycle.
     */
    private static ActivityController<ImageDisplay> viewerFor(int level) {
        Level list = Robolectric.buildActivity(Level.class).setup().get();
        list.findViewById(level - 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ImageDisplay.class, intent);
    }

    /**
     * Identifies the shown frame by the resource id its drawable was created from, so frames
     * compare as R.drawable constants.
     */
    private static int frame(Activity viewer) {
        ImageView image = viewer.findViewById(R.id.ImageView01);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int visibility(Activity viewer, int id) {
        return viewer.findViewById(id).getVisibility();
    }

    private static void click(Activity viewer, int id) {
        viewer.findViewById(id).performClick();
    }

    /**
     * All events share one down time and sit at y = 200; each move is 10 ms after the last and the
     * up comes 10 ms after the final move. For xs = {100, 140, 180, 220} that is one down, three
     * moves and an up at 220.
     */
    private static void drag(Activity viewer, float... xs) {
        long down = SystemClock.uptimeMillis();
        viewer.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], 200, 0));
        for (int i = 1; i < xs.length; i++) {
            viewer.onTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, xs[i], 200, 0));
        }
        viewer.onTouchEvent(
                MotionEvent.obtain(down, down + 10 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], 200, 0));
    }

    @Test
    public void opensOnTheFirstFrameWithTheToolbarAndZoomButtonsTheLevelAsksFor() {
        ImageDisplay portrait = open(1);
        assertEquals(R.drawable.justene_1_01, frame(portrait));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertEquals(View.VISIBLE, visibility(portrait, R.id.AbsoluteLayout_Portrait));
        assertEquals(View.GONE, visibility(portrait, R.id.AbsoluteLayout_Landscape));
        assertEquals(View.GONE, visibility(portrait, R.id.btnShowToolbar));
        assertEquals(View.VISIBLE, visibility(portrait, R.id.P_btnZoomIn));
        // Zoom-out starts hidden because the viewer opens unzoomed.
        assertEquals(View.INVISIBLE, visibility(portrait, R.id.P_btnZoomOut));

        ImageDisplay landscape = open(2);
        assertEquals(R.drawable.justene_2_01, frame(landscape));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());

        // Level 5 offers no zoom, so both zoom buttons stay hidden.
        ImageDisplay noZoom = open(5);
        assertEquals(View.INVISIBLE, visibility(noZoom, R.id.P_btnZoomIn));
        assertEquals(View.INVISIBLE, visibility(noZoom, R.id.P_btnZoomOut));
    }

    @Test
    public void stepButtonsMoveOneFrameAndWrapAtTheEnds() {
        ImageDisplay viewer = open(1);
        click(viewer, R.id.P_btnStepRight);
        assertEquals(R.drawable.justene_1_02, frame(viewer));
        click(viewer, R.id.P_btnStepLeft);
        assertEquals(R.drawable.justene_1_01, frame(viewer));
        // Stepping left from the first frame wraps to the last, 39 for this level.
        click(viewer, R.id.P_btnStepLeft);
        assertEquals(R.drawable.justene_1_39, frame(viewer));
        // Stepping right from the last frame wraps back to the first.
        click(viewer, R.id.P_btnStepRight);
        assertEquals(R.drawable.justene_1_01, frame(viewer));
    }

    @Test
    public void swipingMovesAFramePerScrollEventInTheDragsDirection() {
        ImageDisplay viewer = open(1);
        // Three move events after the down step three frames forward: 01 to 04, one frame per
        // scroll event.
        drag(viewer, 100, 140, 180, 220);
        assertEquals(R.drawable.justene_1_04, frame(viewer));
        // Two leftward moves step back two frames, 04 to 02.
        drag(viewer, 220, 180, 140);
        assertEquals(R.drawable.justene_1_02, frame(viewer));
    }

    @Test
    public void playStepsEvery100msPastTheTimersRestartUntilPaused() {
        ImageDisplay viewer = open(1);
        click(viewer, R.id.P_btnPlayRight);
        assertEquals(View.VISIBLE, visibility(viewer, R.id.P_btnPause));
        assertEquals(View.INVISIBLE, visibility(viewer, R.id.P_btnPlayLeft));
        assertEquals(View.INVISIBLE, visibility(viewer, R.id.P_btnPlayRight));
        // Running only what is due now already shows one step, so the first step happens at once
        // rather than after the first 100 ms.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.justene_1_02, frame(viewer));
        // 2500 ms at one step per 100 ms is 25 more steps: frame 02 + 25 = 27.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.justene_1_27, frame(viewer));

        click(viewer, R.id.P_btnPause);
        // After pause the clock runs on a full second with no change, so no step stays scheduled.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.justene_1_27, frame(viewer));
        assertEquals(View.VISIBLE, visibility(viewer, R.id.P_btnPlayLeft));
        assertEquals(View.VISIBLE, visibility(viewer, R.id.P_btnPlayRight));
        assertEquals(View.INVISIBLE, visibility(viewer, R.id.P_btnPause));

        click(viewer, R.id.P_btnPlayLeft);
        // Leftward play takes one immediate step plus three more in 300 ms: 27 − 4 = 23.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.justene_1_23, frame(viewer));
    }

    @Test
    public void playbackStopsWhenTheViewerIsClosedWhilePlaying() {
        ActivityController<ImageDisplay> controller = viewerFor(1).setup();
        ImageDisplay viewer = controller.get();
        click(viewer, R.id.P_btnPlayRight);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        int shown = frame(viewer);
        // The clock only moves after the whole pause, stop, destroy sequence, so any step still
        // queued would change the frame.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(shown, frame(viewer));
    }

    @Test
    public void zoomSwitchesToTheZoomFramesAndBack() {
        ImageDisplay viewer = open(1);
        // Zooming keeps the frame number: frame 01 maps to zoom frame 01.
        click(viewer, R.id.P_btnZoomIn);
        assertEquals(R.drawable.justene_1_zoom_01, frame(viewer));
        assertEquals(View.INVISIBLE, visibility(viewer, R.id.P_btnZoomIn));
        assertEquals(View.VISIBLE, visibility(viewer, R.id.P_btnZoomOut));
        // Zoom frames wrap like normal ones, 01 back to 39.
        click(viewer, R.id.P_btnStepLeft);
        assertEquals(R.drawable.justene_1_zoom_39, frame(viewer));

        // Zooming out from zoom frame 39 lands on normal frame 01, not 39, so the position resets.
        click(viewer, R.id.P_btnZoomOut);
        assertEquals(R.drawable.justene_1_01, frame(viewer));
        assertEquals(View.VISIBLE, visibility(viewer, R.id.P_btnZoomIn));
        assertEquals(View.INVISIBLE, visibility(viewer, R.id.P_btnZoomOut));
    }

    @Test
    public void portraitToolbarHidesAndTheShowButtonBringsItBack() {
        hideAndShow(open(1), R.id.AbsoluteLayout_Portrait, R.id.P_btnShowHide_Toolbar);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsItsOwnToolbarWhichHidesAndComesBack() {
        ImageDisplay viewer = open(2);
        assertEquals(View.VISIBLE, visibility(viewer, R.id.AbsoluteLayout_Landscape));
        assertEquals(View.GONE, visibility(viewer, R.id.AbsoluteLayout_Portrait));
        hideAndShow(viewer, R.id.AbsoluteLayout_Landscape, R.id.L_btnShowHide_Toolbar);
    }

    /**
     * Hiding a toolbar swaps it for the shared show button, and the show button swaps them back;
     * both toolbars use the same show button.
     */
    private static void hideAndShow(Activity viewer, int toolbar, int hide) {
        click(viewer, hide);
        assertEquals(View.GONE, visibility(viewer, toolbar));
        assertEquals(View.VISIBLE, visibility(viewer, R.id.btnShowToolbar));
        click(viewer, R.id.btnShowToolbar);
        assertEquals(View.VISIBLE, visibility(viewer, toolbar));
        assertEquals(View.GONE, visibility(viewer, R.id.btnShowToolbar));
    }

    @Test
    public void infoButtonBeepsAndOpensTheHelpScreen() {
        ImageDisplay viewer = open(1);
        // open already beeped once when it clicked the level button, so the test counts tones
        // first and expects exactly one more.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        click(viewer, R.id.btnInfoButton);
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(tones).type());
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Application_Info.class.getName(), intent.getComponent().getClassName());

        Application_Info help = Robolectric.buildActivity(Application_Info.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, help.getRequestedOrientation());
        assertEquals("Toggle Player Controls", text(help, R.id.txtViewFirstTitle));
        assertEquals("Spinning the Models", text(help, R.id.txtViewSecondTitle));
        assertEquals("Zoom", text(help, R.id.txtViewThirdTitle));
        assertEquals("TERMS OF USE", text(help, R.id.txtViewFourthTitle));
        // The first three paragraphs are only checked for being non-empty, so their wording can
        // change freely.
        for (int para : new int[] {R.id.txtViewFirstPara, R.id.txtViewSecondPara, R.id.txtViewThirdPara}) {
            assertFalse(text(help, para).isEmpty());
        }
        // The terms paragraph must carry exactly one link span, and the test checks its URL.
        URLSpan[] links = ((TextView) help.findViewById(R.id.txtViewFourthPara)).getUrls();
        assertEquals(1, links.length);
        assertEquals("http://www.examplestudio.example", links[0].getURL());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
