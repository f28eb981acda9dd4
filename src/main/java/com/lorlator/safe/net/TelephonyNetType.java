/*
 * Pairs each TelephonyManager network type constant with an enum value, so code in this package
 * can hold a typed value and still compare it with the raw int the platform reports. Several
 * values can share one generation, but no grouping is kept here; each constant just carries its
 * platform int.
 */
package com.lorlator.safe.net;

import android.telephony.TelephonyManager;

/** The TelephonyManager.NETWORK_TYPE_* value that each constant stands for is in mType. */
public enum TelephonyNetType
{
  TYPE_UNKOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN),
  TYPE_GRPS(TelephonyManager.NETWORK_TYPE_GPRS),
  TYPE_EDGE(TelephonyManager.NETWORK_TYPE_EDGE),
  TYPE_UMTS(TelephonyManager.NETWORK_TYPE_UMTS),
  TYPE_CDMA(TelephonyManager.NETWORK_TYPE_CDMA),
  TYPE_EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0),
  TYPE_EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A),
  TYPE_1xRTT(TelephonyManager.NETWORK_TYPE_1xRTT),
  TYPE_HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA),
  TYPE_HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA),
  TYPE_HSPA(TelephonyManager.NETWORK_TYPE_HSPA),
  TYPE_IDEN(TelephonyManager.NETWORK_TYPE_IDEN),
  TYPE_EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B),
  TYPE_LTE(TelephonyManager.NETWORK_TYPE_LTE),
  TYPE_EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD),
  TYPE_HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP);

  /**
   * Package-private and final, so only code in com.lorlator.safe.net reads it and it is fixed once
   * per constant by the constructor.
   */
  final int mType;

  TelephonyNetType(int type)
  {
    this.mType = type;
  }
}
