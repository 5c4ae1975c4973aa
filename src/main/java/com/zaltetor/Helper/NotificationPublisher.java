package com.zaltetor.Helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.hawk.Hawk;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;

/**
 * Receives the reminder alarms set by DbHelper and posts the notification when the setting
 * "<type>_notification" is "1". Tapping it opens HomeworkActivity on the same type and id.
 */
public class NotificationPublisher extends BroadcastReceiver {
    public static final String CHANNEL_ID = "zaltetor";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        if (!DbHelper.getInstance(context).getSettingByKey(type + "_notification").getValue().equalsIgnoreCase("1")) {
            return;
        }

        // HomeworkActivity reads "language_app" from Hawk while it is constructed, so a cold start
        // from the notification needs Hawk built and the key stored.
        Hawk.init(context).build();
        if (!Hawk.contains("language_app"))
            Hawk.put("language_app", RtlHelper.getLocale(context) + "");

        // Split by type as DbHelper splits its request codes, so homework 1, lecture 1 and exam 1
        // keep their own notification and tap.
        int notificationId = Integer.parseInt(id);
        if (type.equalsIgnoreCase("homework")) notificationId = -notificationId;
        else if (type.equalsIgnoreCase("lecture")) notificationId += 10000;
        Intent open = new Intent(context, HomeworkActivity.class);
        open.putExtra("type", type);
        open.putExtra("id", id);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(defaultSoundUri);
        builder.setLargeIcon(icon);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }
}
