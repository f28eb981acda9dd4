/*
 * Static helpers that query the device's network state through ConnectivityManager and
 * TelephonyManager, and rewrite a URL's host to an IP address. Each method gets a system service
 * named by a decoded string, reads the active network or telephony type, and maps it to a result.
 * The two boolean checks report true when a SecurityException is thrown; getNetworkType2 and
 * getNetworkGeneration have no such catch and let it propagate.
 */
package com.lorlator.safe.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorlator.safe.sdk.core.log.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetworkUtils
{
  private NetworkUtils() {}

  /**
   * Replaces the host found in the URL with its IP address.
   * Returns null if no host is found or it cannot be resolved.
   */
  public static String resolveHost(String url)
  {
    String resolved = null;

    if (url != null) {
      // The first match of the decoded pattern is taken as the host.
      Pattern p = Pattern.compile(Logger.decode("", ""));
      Matcher m = p.matcher(url);
      String host;

      if (m.find()) {
        host = m.group();
      } else {
        Logger.decode("", "");
        Logger.decode("", "");
        Logger.decode("", "");
        host = null;
      }
      if (host != null)
      {
        try
        {
          // String.replace swaps every occurrence of the matched text, not only the first; a
          // resolution failure leaves the result null.
          resolved = url.replace(host, InetAddress.getByName(host).getHostAddress());
        } catch (UnknownHostException e) {
        }
      }
    }
    return resolved;
  }

  public static boolean isNetworkAvailable(Context context)
  {
    try
    {
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Logger.decode("", ""));
      NetworkInfo networkinfo = manager.getActiveNetworkInfo();
      // A missing active network counts as not connected.
      return networkinfo == null ? false : networkinfo.isConnected();
    } catch (SecurityException e) {
    }
    // Reached only after SecurityException, and reports the network as available.
    return true;
  }

  public static boolean isWifiConnected(Context context)
  {
    try
    {
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Logger.decode("", ""));
      NetworkInfo networkinfo = manager.getActiveNetworkInfo();
      // Only the active network is checked, so with Wi-Fi connected but another network active
      // this returns false.
      return networkinfo == null ? false : networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
    } catch (SecurityException e) {
    }
    // As in isNetworkAvailable, a SecurityException gives true.
    return true;
  }

  public static NetworkType getNetworkType2(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Logger.decode("", ""));
    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
    if (networkinfo == null)
      return NetworkType.TYPE_UNKOWN;
    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI)
      return NetworkType.TYPE_WIFI;
    if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
      String type = networkinfo.getExtraInfo();
      if (type == null)
        return NetworkType.TYPE_MOBILE;
      // Matching is case-insensitive on the extra info; the first marker is checked first, so info
      // containing both gives TYPE_MOBILE_WAP, and neither gives plain TYPE_MOBILE.
      return type.toUpperCase().contains(Logger.decode("", "")) ? NetworkType.TYPE_MOBILE_WAP : type.toUpperCase().contains(Logger.decode("", "")) ? NetworkType.TYPE_MOBILE_NET : NetworkType.TYPE_MOBILE;
    }
    // Any active network that is neither Wi-Fi nor mobile is reported as unknown.
    return NetworkType.TYPE_UNKOWN;
  }

  public static NetworkGeneration getNetworkGeneration(Context context)
  {
    TelephonyManager manager = (TelephonyManager)context.getSystemService(Logger.decode("", ""));

    int type = manager.getNetworkType();
    TelephonyNetType networkType = TelephonyNetType.TYPE_UNKOWN;
    // The first enum constant whose mType equals the telephony code wins; with no match the type
    // stays TYPE_UNKOWN.
    for (TelephonyNetType candidate : TelephonyNetType.values()) {
      if (candidate.mType == type) {
        networkType = candidate;
        break;
      }
    }
    NetworkGeneration generation;
    switch (networkType)
    {
    case TYPE_GRPS:
    case TYPE_EDGE:
    case TYPE_CDMA:
    case TYPE_1xRTT:
    case TYPE_IDEN:
      generation = NetworkGeneration.NET_2_G;
      break;
    case TYPE_UMTS:
    case TYPE_EVDO_0:
    case TYPE_EVDO_A:
    case TYPE_HSDPA:
    case TYPE_HSUPA:
    case TYPE_HSPA:
    case TYPE_EVDO_B:
    case TYPE_EHRPD:
    case TYPE_HSPAP:
      generation = NetworkGeneration.NET_3_G;
      break;
    case TYPE_LTE:
      generation = NetworkGeneration.NET_4_G;
      break;
    case TYPE_UNKOWN:
    default:
      // TYPE_UNKOWN and any constant not listed above both map to NET_UNKONWN.
      generation = NetworkGeneration.NET_UNKONWN;
    }

    return generation;
  }
}
