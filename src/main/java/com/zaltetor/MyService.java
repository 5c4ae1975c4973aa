package com.zaltetor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by HomeworkActivity. Asks to be restarted if the system stops it, and allows no binding.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
