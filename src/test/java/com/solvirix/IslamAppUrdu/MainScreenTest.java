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
import android.widget.ImageView;
import android.widget.ListView;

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

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6 the main screen and J7 its drawer menu, loaded from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static Fragment click(NavigationalMainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.shown(activity);
    }

    @Test
    public void homeTabsFooterSocialLinksAndBack() {
        NavigationalMainActivity activity = Screens.openMain().get();
        assertEquals("http://cdn.example/img/recent-banner.png", NavigationalMainActivity.mRecentList.get(0).getRecentbanner());
        assertEquals("Kindness to Parents", NavigationalMainActivity.mRecentList.get(0).getCatchupName());
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rvRecent)).getAdapter().getItemCount());
        assertEquals(8, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
        ImageView banner = activity.findViewById(R.id.ivRecent);
        Drawable.ConstantState placeholder = activity.getResources().getDrawable(R.drawable.appicon).getConstantState();
        StandIn.waitFor("the banner", () -> !placeholder.equals(banner.getDrawable().getConstantState()));

        assertTrue(click(activity, R.id.rl_live) instanceof LiveFragment);
        assertTrue(click(activity, R.id.rl_main) instanceof MainFragment);
        assertTrue(click(activity, R.id.rl_home) instanceof HomeFragment);
        assertTrue(click(activity, R.id.rl_praying) instanceof HomeFragment);
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivfb).performClick();
        assertEquals(Uri.parse(AppConstant.CONST_FACEBOOK), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.ivtwitter).performClick();
        assertEquals(Uri.parse(AppConstant.CONST_TWITTER), shadowOf(activity).getNextStartedActivity().getData());

        NavigationalMainActivity.drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 3; frame++) {
            // Robolectric draws no frames, so the drawer's closing slide runs frame by frame here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            NavigationalMainActivity.drawer.computeScroll();
        }
        assertFalse(NavigationalMainActivity.drawer.isDrawerOpen(Gravity.START));
        assertTrue(click(activity, R.id.rl_search) instanceof SearchFragment);
        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationalMainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void eachMenuEntryOpensItsScreenAndGuestsSignUpFirst() throws Exception {
        NavigationalMainActivity activity = Screens.openMain().get();
        assertEquals(SignupActivity.class.getName(), Screens.openMenu(activity, "My Favourites"));
        assertEquals(SignupActivity.class.getName(), Screens.openMenu(activity, "Prayer Times"));
        assertTrue(Screens.openMenu(activity, "Live TV") instanceof LiveFragment);
        assertTrue(Screens.openMenu(activity, "Categories") instanceof MainFragment);
        assertTrue(Screens.openMenu(activity, "Search") instanceof SearchFragment);
        assertTrue(Screens.openMenu(activity, "Home") instanceof HomeFragment);
        assertEquals(AboutusActivity.class.getName(), Screens.openMenu(activity, "About Us"));
        assertEquals(CharityActivity.class.getName(), Screens.openMenu(activity, "Charity"));

        Screens.signIn(activity);
        assertTrue(Screens.openMenu(activity, "My Favourites") instanceof MyFavouritesFragment);
        assertTrue(Screens.openMenu(activity, "Prayer Times") instanceof PrayersFragment);
    }
}
