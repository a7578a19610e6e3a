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
    static final String CHANNEL = "limiter";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, "Limiter", NotificationManager.IMPORTANCE_LOW));
        Notification n = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle("Limiter").build();
        PlatformApiHelper.startLimiterForeground(this, 2, n);
        return START_NOT_STICKY;
    }
}
