/*
 * Static IO helper: closeQuietly closes any Closeable, swallows IOException and treats null as a
 * no-op.
 */
package com.lorlator.safe.sdk.core.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO辅助类
 */
public final class IoUtils {

    private IoUtils() {

    }

    /**
     * 关闭流，忽略异常
     *
     * @param closeable
     *            需要关闭的对象，可为null
     */
    public static void closeQuietly(Closeable closeable) {
        // Lets callers pass a stream that was never opened without checking first.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
