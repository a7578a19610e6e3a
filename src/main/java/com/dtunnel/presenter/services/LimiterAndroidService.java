package com.dtunnel.presenter.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.platform.PlatformApiHelper;

// Runs in the foreground with its own notification while started.
public class LimiterAndroidService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Foreground id 2, while HotSpotService uses 3 and the VPN notification uses 1, so each
        // keeps its own notification.
        PlatformApiHelper.startLimiterForeground(this, 2, notification(this, "limiter", "Limiter"));
        // The system does not restart this service after killing it.
        return START_NOT_STICKY;
    }

    // A low-importance notification on its own channel, for a service in the foreground.
    public static Notification notification(Service service, String channel, String title) {
        // Creating an existing channel again only updates its name, so this repeats on every
        // start.
        service.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(channel, title, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(service, channel)
                .setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title).build();
    }
}
