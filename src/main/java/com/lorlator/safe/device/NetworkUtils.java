/*
 * Collects device identifiers: IMEI and IMSI from the telephony service, a local IP from the
 * network interfaces, and a Wi-Fi MAC address found through a chain of fallbacks.
 * getWifiMacAddress first maps the local IP to its interface's hardware address, then falls back
 * to WifiInfo. If the result equals one Logger.text value, it asks a named interface instead.
 * Lookups swallow their exceptions and return null or a given default, while getScanResults
 * returns an empty list when there is no Wi-Fi manager.
 */
package com.lorlator.safe.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lorlator.safe.sdk.core.log.Logger;
import com.lorlator.safe.format.StringUtils;
import com.lorlator.safe.format.TextFormatter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 网络操作的辅助类
 */
public final class NetworkUtils {

    private NetworkUtils() {

    }

    /**
     * Returns the first address, in enumeration order, that is neither loopback nor link-local. It
     * may be IPv4 or IPv6, and it is null when no such address exists or enumeration fails.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Logger.text("", ""));
        if (tm == null) {
            return null;
        } else {
            String imei = tm.getDeviceId();
            // An empty ID becomes null, so callers have only one "no value" case to test.
            if (StringUtils.isEmpty(imei)) {
                return null;
            }
            return imei;
        }
    }

    /**
     * Looks for the interface whose name matches the Logger.text string, ignoring case, and
     * formats its hardware bytes. defaultMac comes back when no interface matches, the match has
     * no hardware address, or any exception is thrown.
     */
    private static String getMacFromInterface(String defaultMac) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase(
                        Logger.text("", ""))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return defaultMac;
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    mac.append(String.format(Logger.text(
                            "", ""), b));
                }

                if (mac.length() > 0) {
                    // Removes the final character of the built string; an empty hardware address
                    // skips this step and returns an empty string.
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }

        } catch (Exception ex) {
        }
        return defaultMac;
    }

    private static String getMacByIp() {
        String mac = null;
        try {
            // When getLocalIpAddress returns null, getByName(null) yields the loopback address, so
            // the lookup targets the loopback interface, which usually has no hardware address,
            // leaving mac null.
            InetAddress ip = InetAddress.getByName(getLocalIpAddress());
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);
            byte[] macBytes = network.getHardwareAddress();
            if (macBytes != null && macBytes.length != 0) {
                mac = TextFormatter.toHex(macBytes,
                        Logger.text("", ""), true);
            }
        } catch (UnknownHostException ex) {
        } catch (SocketException ex) {
        }
        return mac;
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Logger.text("", ""));
        if (tm == null) {
            return null;
        } else {
            String imsi = tm.getSubscriberId();
            if (StringUtils.isEmpty(imsi)) {
                return null;
            }
            return imsi;
        }
    }

    public static String getWifiMacAddress(Context context) {
        String mac = getMacByIp();
        if (mac == null) {
            WifiInfo info = getWifiInfo(context);
            if (info == null) {
                mac = null;
            } else {
                mac = info.getMacAddress();
            }
        }

        // Only a MAC equal to this Logger.text value triggers the interface lookup, and that same
        // value is passed in as its default.
        if (mac != null && mac.equals(Logger.text("", ""))) {
            mac = getMacFromInterface(mac);
        }
        return mac;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Logger
                .text("", ""));
        if (wifi == null) {
            return null;
        }
        return wifi.getConnectionInfo();
    }

    public static List<ScanResult> getScanResults(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Logger
                .text("", ""));
        if (wifi == null) {
            // Without a Wi-Fi manager an empty list comes back; otherwise the manager's own result
            // is returned as is.
            return new ArrayList<ScanResult>();
        }
        return wifi.getScanResults();
    }
}
