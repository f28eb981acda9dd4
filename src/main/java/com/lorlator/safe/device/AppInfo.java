/*
 * Mutable holder for one app's label, version name and uid.
 */
package com.lorlator.safe.device;

/**
 * 应用程序信息
 */
public class AppInfo {
    public String appName;
    public String versionName;
    public int uid;
}
