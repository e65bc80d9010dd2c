/*
 * Exercises NavigationalMainActivity's home screen, footer tabs, social buttons and drawer menu
 * against StandIn data. click taps a footer tab, idles the looper so the fragment change runs, and
 * returns the fragment now shown. Screens.openMenu returns either that fragment or the class name
 * of a started activity, so its results are compared both ways; favourites and prayer times send a
 * guest to SignupActivity until Screens.signIn runs. The last test clears the static mRecentList
 * before each build, then cuts the connection or blanks the left_menu data and checks the wait
 * closes with the matching message.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.activity.AboutusActivity;
import com.solvirix.IslamAppUrdu.activity.CharityActivity;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.fragement.LiveFragment;
import com.solvirix.IslamAppUrdu.fragement.MyFavouritesFragment;
import com.solvirix.IslamAppUrdu.fragement.PrayersFragment;
import com.solvirix.IslamAppUrdu.fragement.SearchFragment;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.hometabs.HomeFragment;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.solvirix.IslamAppUrdu.tabsmain.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen and its drawer menu, loaded from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Idling the main looper lets the click's fragment transaction run before Screens.shown reads
     * the current fragment.
     */
    static Fragment click(NavigationalMainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.shown(activity);
    }

    @Test
    public void homeTabsFooterSocialLinksAndBack() {
        NavigationalMainActivity activity = Screens.openMain().get();
        // mRecentList is static and filled from the home data; its first entry supplies the banner
        // URL and the title checked here.
        assertEquals("http://cdn.example/img/recent-banner.png", NavigationalMainActivity.mRecentList.get(0).getRecentbanner());
        assertEquals("Kindness to Parents", NavigationalMainActivity.mRecentList.get(0).getCatchupName());
        // Nine recent items and eight drawer entries come from StandIn's data.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rvRecent)).getAdapter().getItemCount());
        assertEquals(8, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
        ImageView banner = activity.findViewById(R.id.ivRecent);
        // The banner starts as the app icon; comparing ConstantState detects when the loaded image
        // replaces it, since each getDrawable call gives a new Drawable for the same image.
        Drawable.ConstantState placeholder = activity.getResources().getDrawable(R.drawable.appicon).getConstantState();
        StandIn.waitFor("the banner", () -> !placeholder.equals(banner.getDrawable().getConstantState()));

        Fragment live = click(activity, R.id.rl_live);
        assertTrue(live instanceof LiveFragment);
        // The live tab passes the channel URL to LiveFragment under "LIVE_URL".
        assertEquals(NavigationalMainActivity.channelUrl, live.getArguments().getString("LIVE_URL"));
        assertTrue(click(activity, R.id.rl_main) instanceof MainFragment);
        assertTrue(click(activity, R.id.rl_home) instanceof HomeFragment);
        // For a guest the prayer tab leaves HomeFragment shown and starts SignupActivity, as the
        // next assertion checks.
        assertTrue(click(activity, R.id.rl_praying) instanceof HomeFragment);
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivfb).performClick();
        assertEquals(Uri.parse(AppConstant.CONST_FACEBOOK), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.ivtwitter).performClick();
        assertEquals(Uri.parse(AppConstant.CONST_TWITTER), shadowOf(activity).getNextStartedActivity().getData());

        // The drawer opens without animation; back closes it, and Screens.settleDrawer runs before
        // the check.
        NavigationalMainActivity.drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        Screens.settleDrawer();
        assertFalse(NavigationalMainActivity.drawer.isDrawerOpen(Gravity.START));
        assertTrue(click(activity, R.id.rl_search) instanceof SearchFragment);
        // Back from the search tab restarts NavigationalMainActivity with exactly CLEAR_TOP and
        // CLEAR_TASK set, no other flags.
        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationalMainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void eachMenuEntryOpensItsScreenAndGuestsSignUpFirst() throws Exception {
        NavigationalMainActivity activity = Screens.openMain().get();
        // For a guest, favourites and prayer times both lead to sign-up.
        assertEquals(SignupActivity.class.getName(), Screens.openMenu(activity, "My Favourites"));
        assertEquals(SignupActivity.class.getName(), Screens.openMenu(activity, "Prayer Times"));
        assertTrue(Screens.openMenu(activity, "Live TV") instanceof LiveFragment);
        assertTrue(Screens.openMenu(activity, "Categories") instanceof MainFragment);
        Fragment search = (Fragment) Screens.openMenu(activity, "Search");
        assertTrue(search instanceof SearchFragment);
        // Opened from the menu, SearchFragment gets "isActivity" set to the string "false".
        assertEquals("false", search.getArguments().getString("isActivity"));
        assertTrue(Screens.openMenu(activity, "Home") instanceof HomeFragment);
        assertEquals(AboutusActivity.class.getName(), Screens.openMenu(activity, "About Us"));
        assertEquals(CharityActivity.class.getName(), Screens.openMenu(activity, "Charity"));

        // A row scrolled back into view comes in as another row's recycled view.
        ListView menu = activity.findViewById(R.id.left_drawer);
        // Position 7 is drawn into the view first made for position 0, as ListView recycling does;
        // the text and the click must follow position 7.
        View row = menu.getAdapter().getView(7, menu.getAdapter().getView(0, null, menu), menu);
        assertEquals("Charity", ((TextView) row.findViewById(R.id.drawer_itemName)).getText().toString());
        row.performClick();
        assertEquals(CharityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After sign-in the same two entries open their fragments instead of sign-up.
        Screens.signIn(activity);
        assertTrue(Screens.openMenu(activity, "My Favourites") instanceof MyFavouritesFragment);
        assertTrue(Screens.openMenu(activity, "Prayer Times") instanceof PrayersFragment);
    }

    @Test
    public void mainScreenClosesTheWaitAndSaysWhyWhenItsDataCannotLoad() throws Exception {
        StandIn.start();
        // mRecentList is static, so clearing it keeps entries from earlier builds out of this one.
        NavigationalMainActivity.mRecentList.clear();
        try (AutoCloseable lost = StandIn.cutOff()) {
            Robolectric.buildActivity(NavigationalMainActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
        }
        NavigationalMainActivity.mRecentList.clear();
        // StandIn.change maps the "left_menu" data to null for the block, and the screen must
        // report RECORD_NOT_FOUND.
        try (AutoCloseable noMenu = StandIn.change(menu -> null, "left_menu")) {
            Robolectric.buildActivity(NavigationalMainActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.RECORD_NOT_FOUND);
        }
    }
}
