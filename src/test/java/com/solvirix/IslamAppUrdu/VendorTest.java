/*
 * Exercises AboutusActivity and CharityActivity against StandIn's server, along with their error
 * and offline paths. Expected data is read straight from the server with StandIn.post, or the
 * served catalogue is altered with StandIn.change inside try-with-resources so the edit is undone
 * when the block ends. Failure cases either cut connections with StandIn.cutOff or drop the active
 * network through Robolectric's ConnectivityManager shadow, then check the toast and that the
 * "Please wait" dialog was closed. Two tests also use NavigationalMainActivity through its static
 * drawer and the Screens helpers.
 */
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
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvirix.IslamAppUrdu.activity.AboutusActivity;
import com.solvirix.IslamAppUrdu.activity.CharityActivity;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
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

/** About us and charity, from the API stand-in; offline, those and prayers. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {

    @Before
    public void startStandIn() {
        // Runs before every test, so each test can reach the server whatever ran before it.
        StandIn.start();
    }

    /**
     * Casts the view, so the id must belong to a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsShowsTheTextInTwoHalvesContactsAndEmail() throws Exception {
        // The text is read from the server first, so the check below compares the screen with what
        // was actually served.
        String about = StandIn.post("getVendorAboutUs", "").getJSONObject("response").getString("vendor_about_us");
        AboutusActivity screen = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The email view turning visible marks that the answer has been shown.
        StandIn.waitFor("about us", () -> screen.findViewById(R.id.abouts_email).getVisibility() == View.VISIBLE);
        String left = text(screen, R.id.aboutus_tvaboutleft).trim();
        String right = text(screen, R.id.aboutus_tvaboutright).trim();
        // The screen splits the text in two: the left view must be a prefix and the right a
        // suffix, with trimmed lengths at most 2 apart, e.g. 50 and 52 pass but 50 and 53 fail.
        assertTrue(about.startsWith(left) && about.endsWith(right));
        assertTrue(Math.abs(left.length() - right.length()) <= 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivabouticon).getVisibility());

        screen.findViewById(R.id.abouts_email).performClick();
        // The click starts a chooser, and the SENDTO intent it wraps sits in its EXTRA_INTENT
        // extra; the scheme-specific part of that mailto data is the address.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("info@vendor.example", email.getData().getSchemeSpecificPart());

        screen.findViewById(R.id.abouts_contactCall).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        RecyclerView list = contacts.findViewById(R.id.rvContactus);
        assertEquals(3, list.getAdapter().getItemCount());
        // CALL_PHONE is granted before the tap so the screen places an ACTION_CALL; idling then
        // lays out the list so position 1, the second contact, has a view holder.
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
        // The adapter is set only once the charities arrive, so its presence marks the load as
        // done; the first charity's name shows before any tap.
        StandIn.waitFor("the charities", () -> logos.getAdapter() != null);
        assertEquals("Water Wells Appeal", text(charity, R.id.tvChannelName));
        assertEquals(3, logos.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second logo swaps the shown name, and Visit then opens that charity's link
        // as the intent data.
        logos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Orphan Sponsorship", text(charity, R.id.tvChannelName));
        charity.findViewById(R.id.tvVist).performClick();
        assertEquals(Uri.parse("https://charity.example/orphans"), shadowOf(charity).getNextStartedActivity().getData());
    }

    @Test
    public void aboutUsAndCharityCloseTheWaitAndSayWhyWhenTheConnectionIsLostOrTheirDataIsMissing() throws Exception {
        // try-with-resources restores the proxy selector or the catalogue even when an assertion
        // fails, so later tests see the normal server.
        try (AutoCloseable lost = StandIn.cutOff()) {
            Robolectric.buildActivity(AboutusActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
            Robolectric.buildActivity(CharityActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
        }
        // Removing contactList entirely makes About us report RECORD_NOT_FOUND, while an empty
        // array (see aboutUsWithNoContactsStillShowsItsText) still shows the text.
        try (AutoCloseable noContacts = StandIn.change(contacts -> null, "about_us", "contactList")) {
            Robolectric.buildActivity(AboutusActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.RECORD_NOT_FOUND);
        }
        // An empty charity array is enough for the charity screen to report RECORD_NOT_FOUND.
        try (AutoCloseable noCharities = StandIn.change(charities -> new JsonArray(), "charity")) {
            Robolectric.buildActivity(CharityActivity.class).setup();
            Screens.closesTheWaitAndSays(AppConstant.RECORD_NOT_FOUND);
        }
    }

    @Test
    public void aboutUsWithNoContactsStillShowsItsText() throws Exception {
        try (AutoCloseable noContacts = StandIn.change(contacts -> new JsonArray(), "about_us", "contactList")) {
            AboutusActivity screen = Robolectric.buildActivity(AboutusActivity.class).setup().get();
            StandIn.waitFor("about us", () -> screen.findViewById(R.id.abouts_email).getVisibility() == View.VISIBLE);
            assertFalse(text(screen, R.id.aboutus_tvaboutleft).trim().isEmpty());
            assertFalse(text(screen, R.id.aboutus_tvaboutright).trim().isEmpty());
            Screens.waitIsClosed();
        }
    }

    @Test
    public void visitDoesNothingForACharityWithoutALink() throws Exception {
        // Serves a single charity, the first one, without its charity_link, so Visit has no link
        // to open.
        try (AutoCloseable noLink = StandIn.change(charities -> {
            JsonObject first = charities.getAsJsonArray().get(0).getAsJsonObject();
            first.remove("charity_link");
            JsonArray one = new JsonArray();
            one.add(first);
            return one;
        }, "charity")) {
            CharityActivity charity = Robolectric.buildActivity(CharityActivity.class).setup().get();
            StandIn.waitFor("the charities", () -> ((RecyclerView) charity.findViewById(R.id.rvCharity)).getAdapter() != null);
            charity.findViewById(R.id.tvVist).performClick();
            assertNull(shadowOf(charity).getNextStartedActivity());
        }
    }

    @Test
    public void backOnAboutUsClosesAnOpenMenuFirst() {
        // The main screen's drawer is static, so opening it here without animation leaves it open
        // while About us runs on top.
        Screens.openMain();
        NavigationalMainActivity.drawer.openDrawer(Gravity.START, false);
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The first Back closes the main screen's drawer instead of finishing; settleDrawer runs
        // the slide to its end so isDrawerOpen reflects the closed state.
        about.onBackPressed();
        Screens.settleDrawer();
        assertFalse(NavigationalMainActivity.drawer.isDrawerOpen(Gravity.START));
        assertFalse(about.isFinishing());
        // With the drawer closed, Back finishes About us and starts the main screen.
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertEquals(NavigationalMainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineScreensSayNoInternetSendNothingAndCloseTheWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Drops the active network for the whole app, so each screen's connectivity check fails
        // before it sends anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The toast is checked straight after setup without waiting, as the offline message is
        // shown synchronously.
        assertEquals("No Internet....!", ShadowToast.getTextOfLatestToast());
        Screens.waitIsClosed();
        CharityActivity charity = Robolectric.buildActivity(CharityActivity.class).setup().get();
        assertEquals("No Internet....!", ShadowToast.getTextOfLatestToast());
        Screens.waitIsClosed();
        NavigationalMainActivity main = Screens.openMain().get();
        // signIn posts directly through HttpURLConnection, which the app's connectivity check does
        // not gate, so a user can still be saved while offline.
        Screens.signIn(main);
        main.findViewById(R.id.rl_praying).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The praying entry uses its own message, "No Internet", unlike the "No Internet....!" of
        // the other two screens.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        Screens.waitIsClosed();
        // Letting a second pass on Robolectric's clock shows that no late answer fills the
        // screens: the email view stays gone and the charity list has no adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, about.findViewById(R.id.abouts_email).getVisibility());
        assertNull(((RecyclerView) charity.findViewById(R.id.rvCharity)).getAdapter());
    }
}
