/*
 * Queries the PackageManager about installed packages, this app's own components, requested
 * permissions and APK files on disk. A lookup of a missing package is caught and turned into null
 * or false. getArchivePackageName has no try block, so whatever its call throws reaches the
 * caller.
 */
package com.lorlator.safe.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;

import com.lorlator.safe.sdk.core.log.Logger;

import java.util.List;

/**
 * App相关辅助类
 */
public final class PackageUtils {

    private static List<String> cache = null;
    private static final String[] names = {Logger.text("", ""),
            Logger.text("", "")};
    private static String cachedName = null;

    private PackageUtils() {

    }

    /**
     * 获取指定包的应用信息
     *
     * @param context
     *            上下文环境
     * @param packageName
     *            包名
     * @param all
     *            未使用
     * @return 应用程序信息类，获取失败返回null
     */
    public static AppInfo getAppInfo(final Context context,
            final String packageName, final boolean all) {
        if (packageName == null) {
            return null;
        }
        AppInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Two separate lookups: if the package vanishes between them, the second one throws
            // NameNotFoundException, and info stays null because it is only assigned after both
            // succeed.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            String appName = pm.getApplicationLabel(ai).toString();
            info = new AppInfo();
            info.appName = appName;
            info.versionName = pi.versionName;
            info.uid = pi.applicationInfo.uid;
        } catch (NameNotFoundException e) {
            // noop
        }
        return info;
    }

    /**
     * 检查组件是否存在
     *
     * @param context
     *            上下文环境
     * @param component
     *            需要检查的组件
     * @param type
     *            组件具体类型
     * @return 组件是否存在
     */
    public static boolean hasComponent(Context context,
            ComponentName component, int type) {
        // Only the class name is compared; the package part of the ComponentName is ignored, and
        // the check always runs against this app's own package.
        return hasComponentNamed(context, component.getClassName(), type);
    }

    /**
     * 获取指定包是否存在.
     *
     * @param context
     *            上下文环境
     * @param packageName
     *            包名
     * @return 指定包是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests only the basic record; success alone proves the package is
            // installed, and the returned data is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查组件是否存在.
     *
     * @param context
     *            上下文环境
     * @param className
     *            组件名称
     * @param type
     *            组件类型：1 Activity，2 Service，3 Receiver
     * @return 组件是否存在
     */
    public static boolean hasComponentNamed(Context context, String className,
            int type) {
        // Each type fetches only its own component list from this app's package: 1 for activities,
        // 2 for services, 3 for receivers. Any other value skips every branch and returns false.
        // Matching is an exact, case-sensitive equals against info.name.
        try {
            if (type == 1) {
                PackageInfo activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                PackageManager.GET_ACTIVITIES);
                // A package that declares no components of the requested kind yields a null array
                // rather than an empty one, hence this check.
                if (activities.activities == null) {
                    return false;
                }
                for (ActivityInfo info : activities.activities) {
                    if (info.name.equals(className)) {
                        return true;
                    }
                }
            } else if (type == 3) {
                PackageInfo receivers = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                PackageManager.GET_RECEIVERS);
                if (receivers.receivers == null) {
                    return false;
                }
                // Receivers are described by ActivityInfo, which is why this loop uses the same
                // element type as the activity branch.
                for (ActivityInfo info : receivers.receivers) {
                    if (info.name.equals(className)) {
                        return true;
                    }
                }
            } else if (type == 2) {
                PackageInfo services = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                PackageManager.GET_SERVICES);
                if (services.services == null) {
                    return false;
                }
                for (ServiceInfo info : services.services) {
                    if (info.name.equals(className)) {
                        return true;
                    }
                }
            }
        } catch (NameNotFoundException e) {

        }
        // Reached when nothing matches, when the type is unknown, or when this app's own package
        // lookup throws NameNotFoundException.
        return false;
    }

    /**
     * 返回指定包所请求的一些权限.
     *
     * @param context
     *            上下文环境
     * @param packageName
     *            包名
     * @return 请求的权限，获取失败返回null
     */
    public static String[] getRequestedPermissions(final Context context,
            String packageName) {
        if (packageName == null) {
            return null;
        }
        String[] array = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is itself null when the package requests no permissions, so a
            // null result covers both a missing package and an empty request list.
            array = pi.requestedPermissions;
        } catch (NameNotFoundException e) {
            // noop
        }
        return array;
    }

    /**
     * 读取安装包文件的信息
     *
     * @param context
     *            上下文环境
     * @param archiveFilePath
     *            安装包路径
     * @return 安装包信息，获取失败返回null
     */
    public static PackageInfo getArchiveInfo(Context context,String archiveFilePath) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // The flags are OR-ed into one bit mask, so a single parse of the archive returns
            // components, permissions, meta-data and other sections together. The call returns
            // null when the file cannot be parsed.
            packageInfo = pm.getPackageArchiveInfo(
                    archiveFilePath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_CONFIGURATIONS
                            | PackageManager.GET_GIDS | PackageManager.GET_INSTRUMENTATION
                            | PackageManager.GET_META_DATA
                            | PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS
                            | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                            | PackageManager.GET_SHARED_LIBRARY_FILES);
        } catch (Exception e) {

        }
        return packageInfo;
    }

    /**
     * 返回安装包文件的包名
     * 
     * @param context
     *            上下文环境
     * @param archiveFilePath
     *            安装包路径
     * @return 指定包名
     */
    public static String getArchivePackageName(final Context context,
            final String archiveFilePath) {
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        // Flags 0 parses only the basic package record, which is enough to read the package name.
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, 0);
        // An unreadable or invalid archive gives null info, and therefore a null package name.
        if (info != null) {
            packageName = info.packageName;
        }
        return packageName;
    }
}
