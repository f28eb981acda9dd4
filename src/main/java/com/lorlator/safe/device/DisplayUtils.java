/*
 * Reads the default display of a window manager obtained from a Context, to report orientation,
 * width, height or the smaller of the two. Each call looks the service up again and fills a new
 * DisplayMetrics.
 */
package com.lorlator.safe.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lorlator.safe.sdk.core.log.Logger;

/**
 * 显示屏幕相关的辅助类
 */
public final class DisplayUtils {

    private DisplayUtils() {

    }

    /**
     * 获取屏幕方向
     *
     * @param context
     *            上下文环境，用来获取屏幕大小
     * @return 屏幕方向
     */
    public static Orientation getOrientation(Context context) {
        // The cast assumes the Logger.text service name resolves to a WindowManager; any other
        // service object makes the cast throw ClassCastException.
        WindowManager wm = (WindowManager) context.getSystemService(Logger.text("", ""));
        Display display = wm.getDefaultDisplay();
        // Only a display strictly taller than wide counts as VERTICAL, so a square 1080x1080
        // display falls through to HORIZONTAL.
        if (display.getHeight() > display.getWidth()) {
            return Orientation.VERTICAL;
        }
        return Orientation.HORIZONTAL;
    }

    /**
     * 获取屏幕最小尺寸，一般为宽度(WVGA的情况)
     *
     * @param context
     *            上下文环境，用来获取屏幕大小
     * @return 屏幕最小尺寸
     */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wmManager = (WindowManager) context.getSystemService(Logger.text("", ""));
        Display display = wmManager.getDefaultDisplay();
        display.getMetrics(dm);
        // A 1080x1920 screen gives 1080 in portrait and in landscape, so this result does not
        // change with rotation.
        return Math.min(dm.heightPixels, dm.widthPixels);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     *            上下文环境，用来获取屏幕大小
     * @return 返回屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wmManager = (WindowManager) context.getSystemService(Logger.text("", ""));
        Display display = wmManager.getDefaultDisplay();
        display.getMetrics(dm);
        // Width in pixels for the current rotation, so it swaps with getScreenHeight when the
        // device turns.
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     *            上下文环境，用来获取屏幕大小
     * @return 返回屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wmManager = (WindowManager) context.getSystemService(Logger.text("", ""));
        Display display = wmManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }
}
