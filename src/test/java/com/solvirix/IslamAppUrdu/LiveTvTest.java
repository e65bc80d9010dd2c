/*
 * Checks the live channel opened from the main screen, reading LiveFragment's static VideoView and
 * NavigationalMainActivity's static toolbar, home bar and drawer directly. ShadowVideoView plays
 * nothing itself, so the test builds a Robolectric MediaPlayer for the channel URL and calls the
 * prepared and error listeners the fragment installed. Between those calls it pauses and resumes
 * through the controls, enters full screen, checks that a tap on the video reveals the hidden
 * controls, and leaves full screen with back after a landscape configuration change. Each step
 * asserts on the visibility, lock mode, requested orientation or video state that step must leave
 * behind.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solvirix.IslamAppUrdu.fragement.LiveFragment;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The live channel in the video view, its controls and full screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    @Test
    public void channelPlaysPausesGoesFullScreenAndReportsErrors() throws Exception {
        ActivityController<NavigationalMainActivity> controller = Screens.openMain();
        NavigationalMainActivity activity = controller.get();
        activity.findViewById(R.id.rl_live).performClick();
        // Both checks are needed: vv may be set before the fragment has given it the channel path.
        StandIn.waitFor("the stream", () -> LiveFragment.vv != null && shadowOf(LiveFragment.vv).getVideoURIString() != null);
        ShadowVideoView video = shadowOf(LiveFragment.vv);
        assertEquals(NavigationalMainActivity.channelUrl, video.getVideoURIString());

        // Robolectric's media player stands in for the device's.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NavigationalMainActivity.channelUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(NavigationalMainActivity.channelUrl);
        player.prepare();
        // Calling the fragment's own prepared listener stands for the stream becoming ready;
        // playback must start and the wait dialog must no longer be showing.
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Pausing shows the play button, and playing hides it again.
        activity.findViewById(R.id.livepause).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveplay).getVisibility());
        activity.findViewById(R.id.liveplay).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, activity.findViewById(R.id.liveplay).getVisibility());

        // Full screen hides the toolbar and home bar, locks the drawer closed and asks for
        // landscape.
        activity.findViewById(R.id.livefullscreen).performClick();
        assertEquals(View.GONE, NavigationalMainActivity.tb.getVisibility());
        assertEquals(View.GONE, NavigationalMainActivity.llHome.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, NavigationalMainActivity.drawer.getDrawerLockMode(Gravity.START));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, LiveFragment.llController.getVisibility());
        // In full screen the controls start hidden and a tap on the video shows them.
        LiveFragment.vv.performClick();
        assertEquals(View.VISIBLE, LiveFragment.llController.getVisibility());
        // The controller is told of the landscape configuration so back is pressed from the state
        // a rotated device would be in.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Back while in full screen restores the normal layout, drawer unlock and portrait request
        // instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, NavigationalMainActivity.tb.getVisibility());
        assertEquals(View.VISIBLE, NavigationalMainActivity.llHome.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, NavigationalMainActivity.drawer.getDrawerLockMode(Gravity.START));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // An unknown media error with extra 0; idling lets the resulting toast post before it is
        // read.
        video.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.errorvideo), ShadowToast.getTextOfLatestToast());
    }
}
