/*
 * Robolectric tests of TextFormatter: hex output of a short byte array, and formatDuration of a
 * negative value.
 */
package com.lorlator.safe.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    /**
     * The cast is needed because 0xab is above 127 and does not fit a byte literal; it still
     * prints as AB.
     */
    private static final byte[] BYTES = {0x10, (byte) 0xab, 0x7f};

    @Test
    public void toHexWritesUppercaseWithDelimiterBetweenBytesOnly() {
        // Three bytes give two colons, none at the ends; with a null delimiter the pairs are
        // joined directly.
        assertEquals("10:AB:7F", TextFormatter.toHex(BYTES, ":", false));
        assertEquals("10AB7F", TextFormatter.toHex(BYTES, null, true));
    }

    @Test
    public void formatDurationOfNegativeTimeIsTheNumber() {
        // A negative value comes back as the plain number, here -1500.
        assertEquals("-1500", TextFormatter.formatDuration(-1500L));
    }
}
