package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.activity.AboutusActivity;
import com.solvirix.IslamAppUrdu.activity.CharityActivity;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17 about us and J18 charity, from the API stand-in; offline, those and J13 prayers. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {

    @Before
    public void startStandIn() {
        StandIn.start();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsShowsTheTextInTwoHalvesContactsAndEmail() throws Exception {
        String about = StandIn.post("getVendorAboutUs", "").getJSONObject("response").getString("vendor_about_us");
        AboutusActivity screen = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        StandIn.waitFor("about us", () -> screen.findViewById(R.id.abouts_email).getVisibility() == View.VISIBLE);
        String left = text(screen, R.id.aboutus_tvaboutleft).trim();
        String right = text(screen, R.id.aboutus_tvaboutright).trim();
        assertTrue(about.startsWith(left) && about.endsWith(right));
        assertTrue(Math.abs(left.length() - right.length()) <= 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivabouticon).getVisibility());

        screen.findViewById(R.id.abouts_email).performClick();
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("info@vendor.example", email.getData().getSchemeSpecificPart());

        screen.findViewById(R.id.abouts_contactCall).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        RecyclerView list = contacts.findViewById(R.id.rvContactus);
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+441234567892"), call.getData());
    }

    @Test
    public void charityShowsTheFirstThenTheTappedOneAndItsLink() {
        CharityActivity charity = Robolectric.buildActivity(CharityActivity.class).setup().get();
        RecyclerView logos = charity.findViewById(R.id.rvCharity);
        StandIn.waitFor("the charities", () -> logos.getAdapter() != null);
        assertEquals("Water Wells Appeal", text(charity, R.id.tvChannelName));
        assertEquals(3, logos.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        logos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Orphan Sponsorship", text(charity, R.id.tvChannelName));
        charity.findViewById(R.id.tvVist).performClick();
        assertEquals(Uri.parse("https://charity.example/orphans"), shadowOf(charity).getNextStartedActivity().getData());
    }

    /** Presses Back on the latest "Please wait" dialog; it is to close. */
    static void backClosesTheWait() {
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        wait.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wait.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(wait.isShowing());
    }

    @Test
    public void offlineScreensSayNoInternetSendNothingAndLetBackCloseTheWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals("No Internet....!", ShadowToast.getTextOfLatestToast());
        backClosesTheWait();
        CharityActivity charity = Robolectric.buildActivity(CharityActivity.class).setup().get();
        assertEquals("No Internet....!", ShadowToast.getTextOfLatestToast());
        backClosesTheWait();
        NavigationalMainActivity main = Screens.openMain().get();
        Screens.signIn(main);
        main.findViewById(R.id.rl_praying).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        backClosesTheWait();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, about.findViewById(R.id.abouts_email).getVisibility());
        assertNull(((RecyclerView) charity.findViewById(R.id.rvCharity)).getAdapter());
    }
}
