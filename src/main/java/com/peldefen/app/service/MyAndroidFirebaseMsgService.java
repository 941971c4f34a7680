/*
 * An Android Service with no work of its own, whose onBind throws on every bind request.
 */
package com.peldefen.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyAndroidFirebaseMsgService extends Service {
    public MyAndroidFirebaseMsgService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
