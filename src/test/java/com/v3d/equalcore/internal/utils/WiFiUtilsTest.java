package com.v3d.equalcore.internal.utils;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;

import org.junit.Test;

/**
 * An access point on channel 36 that uses an 80 MHz block is seen by the Wi-Fi provider on the
 * centre of the block (channel 42, 5210 MHz) with an 80 MHz bandwidth.
 */
public class WiFiUtilsTest {

    @Test
    public void eightyMegahertzBlockIsReportedOnItsCentre() {
        WiFiUtils utils = new WiFiUtils();
        assertEquals(36, utils.frequencyToChannel(5180));
        int center = utils.computeCenterFrequency(5180, ScanResult.CHANNEL_WIDTH_80MHZ);
        assertEquals(5210, center);
        assertEquals(42, utils.frequencyToChannel(center));
        assertEquals(Integer.valueOf(ScanResult.CHANNEL_WIDTH_80MHZ), utils.channelWidthForFrequency(center));
        assertEquals(Integer.valueOf(80), utils.getBandwidth(ScanResult.CHANNEL_WIDTH_80MHZ));
        assertEquals(4, WiFiUtils.channelMap5Ghz.get(42).size());
    }
}
