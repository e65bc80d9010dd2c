/*
 * Drives SignupActivity under Robolectric against StandIn's server, from the form checks through
 * country choice to the code check for an email that is already registered. Tests fill the form,
 * tap confirm, then poll with StandIn.waitFor until shared preferences or dialogs change, since
 * the answers arrive while Robolectric's clock is advanced. A sign-up counts as done once "userId"
 * is saved non-empty, with "Auhtorization" holding the user's key. For a known email the screen
 * shows code dialogs instead; nextCodeDialog and enterCode step through them while
 * StandIn.lastCode reads the code the server recorded.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, the country dialog and mobile verification, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void startStandIn() {
        // Runs before every test, so each test can reach the server without depending on which
        // test ran first.
        StandIn.start();
        // These country values are static and outlive an activity, so a country picked in one test
        // would otherwise be sent by the next test's sign-up.
        AppConstant.CONST_COUNTRYNAME = "";
        AppConstant.CONST_PHONECODE = "";
    }

    /**
     * nanoTime gives each call a different address, so the server sees a new user unless a test
     * reuses the address on purpose, as knownEmailSignsInWithTheTextedCode does.
     */
    static String newEmail() {
        return "user" + System.nanoTime() + "@mail.example";
    }

    /**
     * The form is written through SignupActivity's static field references, so this works only
     * after setup has built the activity. The 10-digit mobile lies inside the 6-to-13 range the
     * form checks.
     */
    static SignupActivity fillIn(String email) {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        SignupActivity.exName.setText("Amina");
        SignupActivity.exEmail.setText(email);
        SignupActivity.exMobileNumber.setText("7700900123");
        return activity;
    }

    /**
     * Callers test the result with isEmpty, treating an empty value as not yet saved.
     */
    static String saved(Context context, String key) {
        return SharedPreferenceVariable.loadSavedPreferences(context, key);
    }

    @Test
    public void newEmailSignsInAndOpensMainScreen() {
        SignupActivity activity = fillIn(newEmail());
        activity.findViewById(R.id.btnConfirm).performClick();

        // Only after the userId shows up are the key and the started screen checked, as both are
        // written by the same sign-up answer.
        StandIn.waitFor("sign-up", () -> !saved(activity, "userId").isEmpty());
        assertFalse(saved(activity, "Auhtorization").isEmpty());
        assertEquals(NavigationalMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        SignupActivity activity = fillIn("");
        View confirm = activity.findViewById(R.id.btnConfirm);
        // Each click stops at the first bad field, so the errors come in the order empty email,
        // malformed email, then short mobile.
        confirm.performClick();
        assertEquals("Enter email id", SignupActivity.exEmail.getError().toString());
        SignupActivity.exEmail.setText("not-an-address");
        confirm.performClick();
        assertEquals("Enter valid email id", SignupActivity.exEmail.getError().toString());
        SignupActivity.exEmail.setText(newEmail());
        SignupActivity.exMobileNumber.setText("123");
        confirm.performClick();
        assertEquals("Enter minimum 6 to 13 digits number ", SignupActivity.exMobileNumber.getError().toString());

        // An empty mobile passes the form check, as this click reaches the connectivity check
        // instead of setting an error.
        SignupActivity.exMobileNumber.setText("");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm.performClick();
        assertEquals("No Internet....!", ShadowToast.getTextOfLatestToast());
        // No dialog at all has been shown, so the missing network is caught before the "Please
        // wait" dialog opens and before any request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void countryDialogFiltersAndItsChoiceIsRegistered() throws Exception {
        SignupActivity activity = fillIn(newEmail());
        String email = SignupActivity.exEmail.getText().toString();
        activity.findViewById(R.id.exCountry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.editText_search);
        RecyclerView list = dialog.findViewById(R.id.recycler_countryDialog);
        TextView noResult = dialog.findViewById(R.id.textView_noresult);

        // Matching covers both the phone code ("+92" finds one country) and the name regardless of
        // case ("UNITED ST" finds one).
        search.setText("qwerty");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResult.getVisibility());
        search.setText("+92");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("UNITED ST");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noResult.getVisibility());
        // Idling lets the RecyclerView lay out, without which position 0 has no view holder to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertFalse(dialog.isShowing());
        assertEquals("United States", SignupActivity.exCountry.getText().toString());
        assertEquals("+1", SignupActivity.etCountryCode.getText().toString());
        activity.findViewById(R.id.btnConfirm).performClick();
        StandIn.waitFor("sign-up", () -> !saved(activity, "userId").isEmpty());
        // Reading the user back by email shows that the country id sent with the form is the one
        // the server stored.
        assertEquals("229", StandIn.post("checkUserLogin", "userEmail=" + email).getJSONObject("response").getString("userCountry"));
    }

    /** Waits for a code dialog other than the given one to show. */
    static Dialog nextCodeDialog(Dialog previous) {
        // The identity check is needed because each submit closes one dialog and opens another;
        // pinView tells a code dialog apart from a "Please wait" dialog.
        StandIn.waitFor("the code dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != previous && latest != null && latest.isShowing() && latest.findViewById(R.id.pinView) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the next code dialog after Done, so it fits only codes the screen rejects and
     * answers with a fresh dialog.
     */
    static Dialog enterCode(Dialog codeDialog, String code) {
        ((TextView) codeDialog.findViewById(R.id.pinView)).setText(code);
        codeDialog.findViewById(R.id.btnDone).performClick();
        return nextCodeDialog(codeDialog);
    }

    @Test
    public void knownEmailSignsInWithTheTextedCode() throws Exception {
        String email = newEmail();
        SignupActivity first = fillIn(email);
        first.findViewById(R.id.btnConfirm).performClick();
        StandIn.waitFor("sign-up", () -> !saved(first, "userId").isEmpty());
        String userId = saved(first, "userId");
        String key = saved(first, "Auhtorization");
        // Removing only userId makes the second form look signed out while the email stays known
        // to the server, which then texts a code.
        SharedPreferenceVariable.deletePreferenceData(first, "userId");

        SignupActivity again = fillIn(email);
        again.findViewById(R.id.btnConfirm).performClick();
        Dialog codeDialog = nextCodeDialog(null);
        String code = StandIn.lastCode(userId);

        // Adding one modulo 10000 always gives a different four-digit code, e.g. "0042" becomes
        // "0043" and "9999" becomes "0000".
        codeDialog = enterCode(codeDialog, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        codeDialog.findViewById(R.id.tvSendCodeAgain).performClick();
        StandIn.waitFor("a new code", () -> {
            // BooleanSupplier cannot throw checked exceptions, so the IOException from reading the
            // outbox is turned into an AssertionError.
            try {
                return !StandIn.lastCode(userId).equals(code);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String newCode = StandIn.lastCode(userId);
        // After a resend, the first code no longer verifies and the screen says so with a toast.
        codeDialog = enterCode(codeDialog, code);
        assertEquals("The verification code is not valid", ShadowToast.getTextOfLatestToast());
        assertNotEquals(code, newCode);

        ((TextView) codeDialog.findViewById(R.id.pinView)).setText(newCode);
        codeDialog.findViewById(R.id.btnDone).performClick();
        // Verifying the new code saves the same userId and key as the first sign-up rather than
        // creating another user.
        StandIn.waitFor("verification", () -> userId.equals(saved(again, "userId")));
        assertEquals(key, saved(again, "Auhtorization"));
        assertEquals(NavigationalMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
