package com.solvirix.IslamAppUrdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): opens the app's launcher screen as the
 * launcher would, under Robolectric, then presses Back into the main screen, which loads from the
 * API stand-in, and prints what each screen shows. Not a test: its name keeps it out of the test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landing = Robolectric.buildActivity(launcher, launch).setup().get();
        print(landing);

        StandIn.start();
        landing.onBackPressed();
        Intent back = shadowOf(landing).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(back.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(next, back).setup().get();
        StandIn.waitFor("the main screen's data", () -> !NavigationalMainActivity.mRecentList.isEmpty());
        StandIn.waitFor("the home tabs", () -> main.findViewById(R.id.rvRecent) != null);
        print(main);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
