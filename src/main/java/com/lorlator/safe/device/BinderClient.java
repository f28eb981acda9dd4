/*
 * Keeps one process-wide IBinder in a static field; setBinder overwrites it, null included, and
 * nothing here reads it back.
 */
package com.lorlator.safe.device;

import android.os.IBinder;

/**
 * 保存当前连接的Binder
 */
final class BinderClient {

    private static IBinder binder = null;

    private BinderClient() {

    }

    static void setBinder(IBinder binder) {
        BinderClient.binder = binder;
    }
}
