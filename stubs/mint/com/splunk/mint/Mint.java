/*
 * Stand-in for the Splunk MINT crash-report SDK, which no public registry serves. The build
 * compiles it into the app so that IslamUrduApplication's session start runs; it reports to no
 * service and only logs that the session began.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "crash-report session started for " + context.getPackageName());
    }
}
