/*
 * Each start command builds a low-importance hotspot channel notification through
 * LimiterAndroidService and passes it to PlatformApiHelper with id 3. START_NOT_STICKY stops the
 * system from restarting the service after a kill, and onBind returns null, so clients cannot
 * bind.
 */
package com.hotspot.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.platform.PlatformApiHelper;

import com.dtunnel.presenter.services.LimiterAndroidService;

// Runs in the foreground with its own notification while started.
public class HotSpotService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlatformApiHelper.startHotSpotForeground(this, 3, LimiterAndroidService.notification(this, "hotspot", "Hotspot"));
        return START_NOT_STICKY;
    }
}
