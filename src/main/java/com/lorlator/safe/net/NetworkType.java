/*
 * Names a connection kind: unknown, Wi-Fi, or one of three mobile kinds.
 */
package com.lorlator.safe.net;

public enum NetworkType
{
  TYPE_UNKOWN, TYPE_WIFI, TYPE_MOBILE, TYPE_MOBILE_WAP, TYPE_MOBILE_NET;
}
