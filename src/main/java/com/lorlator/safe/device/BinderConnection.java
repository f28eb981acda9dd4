/*
 * Receives service connect and disconnect callbacks. A connected binder goes into a one-slot
 * blocking queue. A disconnect empties that queue and clears both the local binder and the one
 * held by BinderClient.
 */
package com.lorlator.safe.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorlator.safe.sdk.core.log.Logger;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Binder连接辅助类
 */
final class BinderConnection implements ServiceConnection {

    private IBinder binder = null;
    /**
     * Capacity 1, so a second put blocks until the first binder has been taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(
            1);

    private BinderConnection() {

    }

    @Override
    public final void onServiceConnected(ComponentName comp, IBinder binder) {
        try {
            Logger.text("", "");
            Logger.text("", "");
            Logger.text("", "");
            // If the thread is interrupted while waiting for room, this binder is dropped without
            // notice.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Logger.text("", "");
        Logger.text("", "");
        Logger.text("", "");
        binderQueue.clear();
        this.binder = null;
        BinderClient.setBinder(null);
    }
}
