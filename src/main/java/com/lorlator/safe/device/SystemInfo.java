/*
 * Reads storage paths, a system setting, the screen size class and a user-agent string from the
 * Android environment. Storage paths are returned only when the storage state equals one
 * Logger.text value, and null otherwise. getUserAgent loads a string resource whose id is read by
 * reflection, then fills it from the OS release, the locale, an optional model and the build ID.
 */
package com.lorlator.safe.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorlator.safe.sdk.core.log.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 读取系统信息的辅助类
 */
public final class SystemInfo {

    private static String cachedLabel = null;

    private SystemInfo() {

    }

    /**
     * 获取存储卡目录路径
     *
     * @return 存储卡路径
     */
    public static String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Logger.text("", ""))) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }

    /**
     * 读取系统设置项
     *
     * @param context
     *            Android上下文环境
     * @return 设置项的值
     */
    public static String getSystemSetting(Context context) {
        // The setting name comes from Logger.text, and Settings.System.getString returns null when
        // that setting is absent.
        return Settings.System.getString(context.getContentResolver(),
                Logger.text("", ""));
    }

    /**
     * 获取SD卡Download目录，依据预设的路径名
     *
     * @return SD卡Download目录
     */
    public static String getDownloadPath() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Logger.text("", ""))) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            return path.getPath();
        }
        return null;
    }

    /**
     * 判断是否为大屏手机.
     *
     * @param context
     *            上下文信息
     * @return 是否为大屏手机
     */
    public static boolean isLargeScreen(Context context) {
        // The masked size bits run small, normal, large, xlarge, so >= LARGE is true for both
        // large and xlarge layouts.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取网络代理的UA串
     *
     * @param context
     *            上下文信息
     * @return 获取网络代理的UA串
     */
    public static String getUserAgent(Context context) {
        String uaTemplate = null;
        try {
            Class<?> targetClass = Class.forName(Logger.text(
                    "", ""));
            Field idField = targetClass.getDeclaredField(Logger
                    .text("", ""));

            // The static field is read with a null receiver and unboxed to a resource id. Any
            // failure, including a missing class or field, leaves uaTemplate null, so the method
            // returns an empty string.
            Integer resId = (Integer) idField.get(null);

            uaTemplate = context.getApplicationContext().getString(resId);
        } catch (Throwable t) {

        }

        if (TextUtils.isEmpty(uaTemplate)) {
            return "";
        }

        Locale locale = Locale.getDefault();
        // The parts go in a fixed order: release or its fallback, a separator, language and
        // country, then the model if allowed, then the build ID.
        StringBuffer params = new StringBuffer();

        String version = Build.VERSION.RELEASE;
        if (version.length() > 0) {
            params.append(version);
        } else {
            params.append(Logger.text("", ""));
        }

        params.append(Logger.text("", ""));

        String language = locale.getLanguage();
        if (language != null) {
            params.append(language.toLowerCase());
            String country = locale.getCountry();
            if (country != null) {
                params.append(Logger.text("", ""));
                params.append(country.toLowerCase());
            }
        } else {
            params.append(Logger.text("", ""));
        }

        // The model is added only when the codename equals this Logger.text value; with the
        // constant as receiver, a null CODENAME cannot throw here.
        if (Logger.text("", "")
                        .equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                params.append(Logger.text("", ""));
                params.append(model);
            }
        }

        String id = Build.ID;
        if (id.length() > 0) {
            params.append(Logger.text("", ""));
            params.append(id);
        }

        // %s formats params through its toString; the template alone decides where params and the
        // second Logger.text value appear.
        return String.format(uaTemplate, params, Logger.text(
                "", ""));
    }
}
