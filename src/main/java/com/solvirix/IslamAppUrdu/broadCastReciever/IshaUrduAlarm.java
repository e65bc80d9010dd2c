/*
 * Posts a notification that a prayer is due, titled with the prayer name from the broadcast
 * extras. onReceive builds it with a bundled sound, the app icon and lights, then points it at
 * NavigationalMainActivity.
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

import androidx.core.app.NotificationCompat;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

public class IshaUrduAlarm extends BroadcastReceiver  {
    public static NotificationManager notificationManager;
    public static int notifId = 5315;
    public static int NotificationId;
    Notification n;
    String prayerName;



    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The name comes from the CONST_PRAYERNAME extra. With no extras the field keeps its
            // prior value, which is null on a new instance, and the title then reads null.
            prayerName = extras.getString(AppConstant.CONST_PRAYERNAME);
        }

        // The sound is an android.resource URI built from the package and a numeric resource id.
        Uri soundUri = Uri
                .parse("android.resource://com.solvirix.IslamAppUrdu/2131558401");

        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder
                .setSmallIcon(R.drawable.appicon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.appicon))
                .setContentTitle("It is now time for your "+prayerName)
                .setOngoing(false)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true);


        Intent activityCalling = new Intent(context, NavigationalMainActivity.class);
        // This is a one-shot pending intent with request code 0, the same as in the other prayer
        // receivers.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityCalling, PendingIntent.FLAG_ONE_SHOT);
        builder.setLights(0xFFB71C1C,1000,2000);
        builder.setContentIntent(pendingIntent);

        // Same fixed id as the other prayer receivers, so this post overwrites any prayer
        // notification already showing.
        notifManager.notify(12345 , builder.build());


    }


}
