/*
 * Posts a notification that a prayer is due, named from the broadcast's extras, and logs each
 * arrival. The notification carries a bundled sound, the app icon and a light pattern. Tapping it
 * opens NavigationalMainActivity and dismisses the notification.
 */
package com.solvirix.IslamAppUrdu.broadCastReciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

public class FajrUrduAlarm  extends BroadcastReceiver {
    public static NotificationManager notificationManager;
    public static int notifId = 5315;
    public static int NotificationId;
    Notification n;
    String prayerName;

    Uri uri;




    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The name is read from the CONST_PRAYERNAME extra. If the intent has no extras, this
            // assignment is skipped, and a null name shows as null in the title.
            prayerName = extras.getString(AppConstant.CONST_PRAYERNAME);
        }
        // Writes an error-level log entry with a fixed tag on each broadcast.
        Log.e("FajrBroadcast","FajrBroadcast");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Unlike the sibling receivers, this stores the sound URI in the uri field instead of a
        // local variable; it is the same package-plus-numeric-id resource URI.
        uri = Uri
                .parse("android.resource://com.solvirix.IslamAppUrdu/2131558401");
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder
                .setSmallIcon(R.drawable.appicon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.appicon))
                .setContentTitle("It is now time for your "+prayerName)
                .setOngoing(false)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true);


        Intent activityCalling = new Intent(context, NavigationalMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityCalling, PendingIntent.FLAG_ONE_SHOT);
        // ARGB light colour, 1000 ms on, 2000 ms off.
        builder.setLights(0xFFB71C1C,1000,2000);
        builder.setContentIntent(pendingIntent);

        // Id 12345 is shared with every prayer receiver here, so a later prayer's notification
        // replaces this one if it is still shown.
        notifManager.notify(12345 /* ID of notification */, builder.build());


    }

}
