/*
 * Names the mobile network generation: 2G, 3G, 4G or unknown.
 */
package com.lorlator.safe.net;

public enum NetworkGeneration
{
  NET_2_G, NET_3_G, NET_4_G, NET_UNKONWN;
}
