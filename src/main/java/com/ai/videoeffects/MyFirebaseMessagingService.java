/*
 * Converts each incoming push message's data map into an EffectInfo and posts one notification
 * titled with the effect's name. Tapping it starts VideoNotificationActivity with the effect in a
 * nested Bundle under "video" → "VideoEffect". On Android O and later, an "effects" channel is
 * created before the notification is built.
 */
package com.ai.videoeffects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ai.videoeffects.activities.VideoNotificationActivity;
import com.ai.videoeffects.model.EffectClass;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.vidstar.videoeffects.R;

/**
 * Turns a push message of the app's topic into a notification. The message's data carries an
 * effect's fields as the content server gives them; a tap opens the notification player on it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Gson gson = new Gson();
        // The data map goes through a Gson tree, so its keys must match EffectInfo's field names.
        // Absent keys leave their fields at Java defaults.
        EffectClass.EffectInfo effect = gson.fromJson(gson.toJsonTree(remoteMessage.getData()), EffectClass.EffectInfo.class);
        Bundle video = new Bundle();
        // The effect is nested inside a Bundle, so the receiving screen first reads the "video"
        // Bundle and then "VideoEffect" from it.
        video.putSerializable("VideoEffect", effect);
        Intent intent = new Intent(this, VideoNotificationActivity.class).putExtra("video", video)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so each new message
        // replaces the extras of the previous one. Android 12 and later require FLAG_IMMUTABLE or
        // FLAG_MUTABLE to be given.
        PendingIntent tap = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same id does no harm, so this runs
            // on every message.
            manager.createNotificationChannel(new NotificationChannel("effects", "Effects", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "effects");
        }
        // Notification id 0 is used every time, so a newer message replaces the one already shown.
        // Auto-cancel removes it once tapped.
        manager.notify(0, builder.setSmallIcon(R.drawable.ic_video_effect).setContentTitle(effect.name)
                .setContentIntent(tap).setAutoCancel(true).build());
    }
}
