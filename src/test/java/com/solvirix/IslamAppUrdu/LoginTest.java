/*
 * Logs in through LoginActivity with an e-mail address that StandIn either knows or does not.
 * Every test starts StandIn first. The known case registers a fresh user with a direct
 * UserRegistered post, logs in, and expects that user's id and key saved in preferences plus a
 * start of NavigationalMainActivity. The unknown case expects the server's message as a toast and
 * no saved user id. Addresses include System.nanoTime() so repeated runs against the same server
 * do not reuse one.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.solvirix.IslamAppUrdu.activity.LoginActivity;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in by e-mail against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startStandIn() {
        StandIn.start();
    }

    /**
     * Builds and shows the login screen, types the address and taps log in, then returns at once,
     * so each caller waits for its own outcome.
     */
    static LoginActivity logIn(String email) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.exEmail)).setText(email);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void knownEmailSignsIn() throws Exception {
        String email = "known" + System.nanoTime() + "@mail.example";
        // The registration response's "response" object supplies the userId and userKey the log-in
        // must later save.
        JSONObject user = StandIn.post("UserRegistered", "userName=Bilal&userMobile=7700900456&userCountry=228&userEmail=" + email)
                .getJSONObject("response");

        LoginActivity activity = logIn(email);
        // The saved userId reads as empty until the log-in response is handled, so its becoming
        // non-empty marks completion.
        StandIn.waitFor("log-in", () -> !SharedPreferenceVariable.loadSavedPreferences(activity, "userId").isEmpty());
        assertEquals(user.getString("userId"), SharedPreferenceVariable.loadSavedPreferences(activity, "userId"));
        // The key is stored under "Auhtorization" exactly as spelled here; a different spelling
        // would read back empty.
        assertEquals(user.getString("userKey"), SharedPreferenceVariable.loadSavedPreferences(activity, "Auhtorization"));
        assertEquals(NavigationalMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownEmailShowsTheServersMessage() {
        LoginActivity activity = logIn("nobody" + System.nanoTime() + "@mail.example");
        StandIn.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail is not registered. Please sign up.", ShadowToast.getTextOfLatestToast());
        // A refused log-in leaves no user id in preferences.
        assertEquals("", SharedPreferenceVariable.loadSavedPreferences(activity, "userId"));
    }
}
