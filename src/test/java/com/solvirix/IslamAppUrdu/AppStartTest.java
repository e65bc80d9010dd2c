/*
 * Robolectric test that takes the landing screen through its full lifecycle and checks which
 * activity each control starts. The shadow queues started intents, and they are read back in click
 * order. Each getNextStartedActivity call takes the intent from the action just before it.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.solvirix.IslamAppUrdu.activity.LandingLoginActivity;
import com.solvirix.IslamAppUrdu.activity.LoginActivity;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen and where its controls lead. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void landingScreenLeadsToSignUpLogInAndMain() {
        LandingLoginActivity activity = Robolectric.buildActivity(LandingLoginActivity.class).setup().get();
        Button signUp = activity.findViewById(R.id.btnSignup);
        TextView logIn = activity.findViewById(R.id.tvlogin);
        // Only checks that the cancel view exists; it is not clicked.
        assertNotNull(activity.findViewById(R.id.tvCancel));

        signUp.performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logIn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back is expected to start the main screen, not just close the landing screen.
        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationalMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
