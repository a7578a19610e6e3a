package com.hotspot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.platform.PlatformApiHelper;

// Runs in the foreground with its own notification while started.
public class HotSpotService extends Service {
    static final String CHANNEL = "hotspot";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, "Hotspot", NotificationManager.IMPORTANCE_LOW));
        Notification n = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle("Hotspot").build();
        PlatformApiHelper.startHotSpotForeground(this, 3, n);
        return START_NOT_STICKY;
    }
}
