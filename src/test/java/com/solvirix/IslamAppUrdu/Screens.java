package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.hometabs.HomeFragment;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: the main screen loaded from the stand-in, a signed-in user, and what screens show. */
public final class Screens {

    private Screens() {
    }

    /** Starts the main screen as a fresh process would and waits for its home tabs. */
    public static ActivityController<NavigationalMainActivity> openMain() {
        StandIn.start();
        NavigationalMainActivity.mRecentList.clear();
        NavigationalMainActivity.isLoaded = false;
        ActivityController<NavigationalMainActivity> controller = Robolectric.buildActivity(NavigationalMainActivity.class).setup();
        StandIn.waitFor("the main screen", () -> shown(controller.get()) instanceof HomeFragment);
        return controller;
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framedrawer);
    }

    /** Registers a new user on the stand-in and saves it as the app's signed-in user. */
    public static JSONObject signIn(Context context) throws Exception {
        StandIn.start();
        JSONObject user = StandIn.post("UserRegistered", "userName=Bilal&userMobile=7700900456&userCountry=228&userEmail=u"
                + System.nanoTime() + "@mail.example").getJSONObject("response");
        SharedPreferenceVariable.savePreferences(context, "userId", user.getString("userId"));
        SharedPreferenceVariable.savePreferences(context, "Auhtorization", user.getString("userKey"));
        return user;
    }

    /** The latest "Please wait" dialog has been closed. */
    public static void waitIsClosed() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the screen to close its "Please wait" dialog and say this. */
    public static void closesTheWaitAndSays(String message) {
        StandIn.waitFor("\"" + message + "\"", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        waitIsClosed();
        ShadowToast.reset();
    }

    /** Runs the drawer's slide to its end; Robolectric draws no frames, so it goes frame by frame. */
    public static void settleDrawer() {
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            NavigationalMainActivity.drawer.computeScroll();
        }
    }

    /** Taps the drawer entry of that name; returns the activity it started or the fragment shown. */
    public static Object openMenu(NavigationalMainActivity activity, String name) {
        ListView menu = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (NavigationalMainActivity.mLeftMenuList.get(i).getLefyMenuName().equals(name)) {
                menu.getAdapter().getView(i, null, menu).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(activity).getNextStartedActivity();
                return started != null ? started.getComponent().getClassName() : shown(activity);
            }
        }
        throw new AssertionError("no menu entry " + name);
    }
}
