/*
 * Builds broadcast Intents and sends them through the given Context; the action and every extra
 * key come from Logger.text. One form carries a string and a nested Intent. The other also carries
 * a Bitmap and a fixed false flag.
 */
package com.lorlator.safe.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lorlator.safe.sdk.core.log.Logger;

/**
 * 一些通过Broadcast传值的辅助类
 */
public final class BroadcastSender {

    private BroadcastSender() {

    }

    /**
     * 发送广播，附带Intent数据
     *
     * @param context
     *            上下文
     * @param intentAction
     *            附带的字符串数据
     * @param data
     *            Intent包含的Intent数据
     */
    public static void sendBroadcastWithIntent(Context context,
            String intentAction, Intent data) {
        // The action and the keys are resolved on every call, so each broadcast uses whatever
        // Logger.text returns at that moment.
        Intent intent = new Intent(Logger.text("", ""));
        intent.putExtra(Logger.text("", ""), intentAction);
        intent.putExtra(Logger.text("", ""), data);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播，附带Bitmap和Intent数据
     *
     * @param context
     *            上下文
     * @param intentAction
     *            附带的字符串数据
     * @param data
     *            Bitmap包含的位图数据
     * @param extraData
     *            附带的Intent数据
     */
    public static void sendBroadcastWithBitmap(Context context,
            String intentAction, Bitmap data, Intent extraData) {
        Intent intent = new Intent(Logger.text("", ""));
        intent.putExtra(Logger.text("", ""), intentAction);
        // A Bitmap is Parcelable, so it travels inside the Intent extras, and a large one counts
        // against the binder transaction size limit.
        intent.putExtra(Logger.text("", ""), data);
        intent.putExtra(Logger.text("", ""), false);
        intent.putExtra(Logger.text("", ""), extraData);
        context.sendBroadcast(intent);
    }
}
