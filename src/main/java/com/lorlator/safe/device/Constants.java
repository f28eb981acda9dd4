/*
 * Two public, non-final static strings, each set once from Logger.text when the class loads.
 */
package com.lorlator.safe.device;

import com.lorlator.safe.sdk.core.log.Logger;

public class Constants {
	public static String valueOne = Logger.text("", "");
	public static String valueTwo = Logger.text("", "");

}
