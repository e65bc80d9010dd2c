/*
 * When a broadcast arrives, this starts the ResetUrduAlarm service, but only if a non-empty CityId
 * value has been saved in shared preferences.
 */
package com.solvirix.IslamAppUrdu.broadCastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.service.ResetUrduAlarm;

public class ReshduleUrduAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String cityId = SharedPreferenceVariable.loadSavedPreferences(context, "CityId");
        if (!cityId.isEmpty()) {
            Intent myService = new Intent(context, ResetUrduAlarm.class);
            // The service intent carries no extras, so the service receives only the context.
            context.startService(myService);
        }
    }
}
