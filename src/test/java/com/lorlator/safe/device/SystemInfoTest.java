/*
 * Checks isLargeScreen under Robolectric: with the large qualifier it must report true, and with
 * the default configuration false.
 */
package com.lorlator.safe.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @Test
    @Config(qualifiers = "large")
    public void largeScreen() {
        assertTrue(SystemInfo.isLargeScreen(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void normalScreenIsNotLarge() {
        assertFalse(SystemInfo.isLargeScreen(RuntimeEnvironment.getApplication()));
    }
}
