/*
 * Tests ProgramsDetails, the episode page, and the favourites screen against StandIn. open builds
 * the page for an episode id with type "catchup"; heart waits for the page's list of other
 * programmes, checks the empty heart, taps it and waits for the filled one; otherProgrammes opens
 * a page for a signed-in user and lays out that list. The first test also drives the VideoView's
 * prepared listener with a Robolectric MediaPlayer to check the time labels, shares a row and
 * switches programme from the list. Other tests cover a row's heart across a rebind, failed loads,
 * an unknown episode and the favourites list.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solvirix.IslamAppUrdu.activity.ProgramsDetails;
import com.solvirix.IslamAppUrdu.fragement.MyFavouritesFragment;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The programme page and favourites, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    static ProgramsDetails open(String episodeId) {
        Context app = RuntimeEnvironment.getApplication();
        // The page is opened with these three extras, subCategoryId left empty.
        Intent intent = new Intent(app, ProgramsDetails.class)
                .putExtra("episodeId", episodeId).putExtra("type", "catchup").putExtra("subCategoryId", "");
        return Robolectric.buildActivity(ProgramsDetails.class, intent).setup().get();
    }

    /**
     * Compares ConstantState, since each getDrawable call gives a new Drawable for the same image.
     */
    static boolean shows(ImageView view, int drawable) {
        return view.getDrawable().getConstantState().equals(view.getResources().getDrawable(drawable).getConstantState());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void heart(ProgramsDetails page) {
        ImageView heart = page.findViewById(R.id.ivHeart);
        // The list's adapter is set once the page data arrives, so the heart is checked only after
        // the server's answer.
        StandIn.waitFor("the page", () -> ((RecyclerView) page.findViewById(R.id.rvVideos)).getAdapter() != null);
        assertTrue(shows(heart, R.drawable.heartempty));
        heart.performClick();
        StandIn.waitFor("the favourite", () -> shows(heart, R.drawable.heartfill));
    }

    @Test
    public void pageLoadsHeartsSharesTimesThePlayerAndSwitchesProgramme() throws Exception {
        JSONObject user = Screens.signIn(RuntimeEnvironment.getApplication());
        ProgramsDetails page = open("101");
        heart(page);
        assertEquals("Surah Al-Fatiha", text(page.getWindow().getDecorView(), R.id.videosEpisodename));
        assertEquals("2026-11-02", text(page.getWindow().getDecorView(), R.id.tvDate));
        RecyclerView others = page.findViewById(R.id.rvVideos);
        // Two other programmes are listed beside the one shown.
        assertEquals(2, others.getAdapter().getItemCount());

        VideoView videoView = page.findViewById(R.id.videoview);
        ShadowVideoView video = shadowOf(videoView);
        StandIn.waitFor("the episode", () -> video.getVideoURIString() != null);
        assertEquals("http://cdn.example/video/101.mp4", video.getVideoURIString());
        // Registers the episode's source with a 125000 ms duration and no preparation delay, so
        // prepare() has a known source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoURIString()), new ShadowMediaPlayer.MediaInfo(125000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getVideoURIString());
        player.prepare();
        // Duration 125000 ms and position 5000 ms; after 150 ms of looper time the labels read
        // "00:05" elapsed and "- 02:00" left, since 125000 - 5000 = 120000 ms.
        video.setDuration(125000);
        videoView.seekTo(5000);
        video.getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("00:05", text(page.getWindow().getDecorView(), R.id.tvFromTime));
        assertEquals("- 02:00", text(page.getWindow().getDecorView(), R.id.tvToTime));

        View row = others.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Surah Al-Baqarah", text(row, R.id.tvName));
        row.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, and the text intent is carried as its EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Please download the Example Media App - https://share.api.example/episode/102", share.getStringExtra(Intent.EXTRA_TEXT));

        // The list gets a new adapter once the switched-to programme loads, so the old one is kept
        // for comparison.
        RecyclerView.Adapter<?> before = others.getAdapter();
        row.findViewById(R.id.tvName).performClick();
        assertEquals("Surah Al-Baqarah", text(page.getWindow().getDecorView(), R.id.videosEpisodename));
        StandIn.waitFor("the other programmes", () -> others.getAdapter() != before);
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch Al-Fatiha takes position 0 in the list and the player loads episode
        // 102.
        assertEquals("Surah Al-Fatiha", text(others.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        assertEquals("http://cdn.example/video/102.mp4", video.getVideoURIString());
        heart(page);
        // Hearting both episodes leaves two entries in the favourites read directly from StandIn
        // with the user's credentials.
        assertEquals(2, StandIn.post("getMyFavouriteList", "", user).getJSONObject("response").getJSONArray("programs").length());
    }

    /** Opens the programme for a signed-in user; returns its list of other programmes, drawn. */
    static RecyclerView otherProgrammes(String episodeId) throws Exception {
        Screens.signIn(RuntimeEnvironment.getApplication());
        RecyclerView others = open(episodeId).findViewById(R.id.rvVideos);
        StandIn.waitFor("the page", () -> others.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return others;
    }

    @Test
    public void aRowsHeartStaysAsTappedWhenTheRowIsDrawnAgain() throws Exception {
        RecyclerView others = otherProgrammes("101");
        ImageView heart = others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.heart);
        heart.performClick();
        StandIn.waitFor("the favourite", () -> shows(heart, R.drawable.heartfill));
        // notifyItemChanged rebinds row 0, and the heart must still show filled afterwards.
        others.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.heart), R.drawable.heartfill));
    }

    @Test
    public void switchingToAProgrammeThatCannotLoadClosesTheWaitAndSaysWhy() throws Exception {
        RecyclerView others = otherProgrammes("101");
        try (AutoCloseable lost = StandIn.cutOff()) {
            // Tapping a row while the connection is cut.
            others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName).performClick();
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
        }
        // Surah Yaseen (103) is taken off the server after the page listed it.
        try (AutoCloseable gone = StandIn.change(episodes -> {
            // Keeps every episode except catchup_id 103.
            JsonArray kept = new JsonArray();
            for (JsonElement episode : episodes.getAsJsonArray()) {
                if (!episode.getAsJsonObject().get("catchup_id").getAsString().equals("103")) {
                    kept.add(episode);
                }
            }
            return kept;
        }, "episodes")) {
            // Row 1 is scrolled in and laid out before its holder is fetched.
            others.scrollToPosition(1);
            shadowOf(Looper.getMainLooper()).idle();
            others.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName).performClick();
            Screens.closesTheWaitAndSays("No records found");
        }
    }

    @Test
    public void unknownProgrammeShowsTheServersMessage() throws Exception {
        Screens.signIn(RuntimeEnvironment.getApplication());
        // Episode 999 is not in StandIn's data, so the server's own message appears.
        open("999");
        StandIn.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListTheHeartedProgrammeOrSayThereAreNoneOrThatTheConnectionIsLost() throws Exception {
        NavigationalMainActivity main = Screens.openMain().get();
        Screens.signIn(main);
        assertTrue(Screens.openMenu(main, "My Favourites") instanceof MyFavouritesFragment);
        // With no favourites yet, tvNoFav becomes visible.
        StandIn.waitFor("the empty list", () -> main.findViewById(R.id.tvNoFav).getVisibility() == View.VISIBLE);

        heart(open("104"));
        Object first = Screens.shown(main);
        Screens.openMenu(main, "My Favourites");
        // Reopening My Favourites must show a new fragment instance.
        assertNotSame(first, Screens.shown(main));
        RecyclerView list = main.findViewById(R.id.rvRecent);
        StandIn.waitFor("the favourites", () -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the hearted episode 104 is listed, and the empty-list notice is hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tafseer of Ayat al-Kursi", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvtext));
        assertEquals(View.GONE, main.findViewById(R.id.tvNoFav).getVisibility());

        try (AutoCloseable lost = StandIn.cutOff()) {
            // Reopening while cut off must close the wait and show the network error.
            Screens.openMenu(main, "My Favourites");
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
        }
    }
}
