/*
 * Sets up the process-wide application object. MultiDex is installed in attachBaseContext, before
 * any other setup. onCreate then stores the instance and its application context in static fields,
 * which getInstance and getAppContext return, and starts a Mint session. Any exception from
 * starting that session is only printed.
 */
package com.solvirix.IslamAppUrdu;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.splunk.mint.Mint;

public class IslamUrduApplication extends Application {

    private static IslamUrduApplication mInstance;
    private static Context context;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        IslamUrduApplication.context = getApplicationContext();
        try {
            Mint.initAndStartSession(IslamUrduApplication.this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized IslamUrduApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return IslamUrduApplication.context;
    }
}
