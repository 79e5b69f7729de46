/*
 * Detects tethered traffic in the OS package's buckets and relabels it. Buckets of package
 * "com.android.os" are gathered first. Tethering is taken as present on API 26 and above, or on
 * older releases when the OS cellular and Wi-Fi totals match closely. When it is present, every OS
 * bucket leaves the list and each OS Wi-Fi bucket comes back as a "tethering" bucket with the
 * NORM_GSM generation and the same bytes; otherwise the input list is returned unchanged.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl;

import android.os.Build;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.Filter;

import java.util.ArrayList;

public class TetheringFilter implements Filter {
    @Override
    public ArrayList<InputVolumeBucket> filter(ArrayList<InputVolumeBucket> inputWithMerge) {
        // Collected first so the same set can be both measured and later removed from the result.
        ArrayList<InputVolumeBucket> osBuckets = new ArrayList<>();
        for (InputVolumeBucket inBucket : inputWithMerge) {
            if ("com.android.os".equals(inBucket.getPackageName())) {
                osBuckets.add(inBucket);
            }
        }

        boolean canUseTethering = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        // Below API 26, tethering is assumed when the OS cellular traffic mirrors its Wi-Fi traffic within 5%
        if (!canUseTethering) {
            long wifiDown = 0L;
            long wifiUp = 0L;
            long cellDown = 0L;
            long cellUp = 0L;

            for (InputVolumeBucket bucket : osBuckets) {
                // Generations not listed here, such as UNKNOWN, add to neither total.
                switch (bucket.getGeneration()) {
                    case WIFI: {
                        wifiDown += bucket.getDownloadedBytes();
                        wifiUp += bucket.getUploadedBytes();
                        break;
                    }
                    case NORM_2G:
                    case NORM_GSM:
                    case NORM_3G:
                    case NORM_5G:
                    case NORM_4G:
                        cellDown += bucket.getDownloadedBytes();
                        cellUp += bucket.getUploadedBytes();
                        break;
                }
            }

            // Cellular download is matched against Wi-Fi upload, and cellular upload against Wi-Fi
            // download. For example, cellDown 1000 with wifiUp 970 gives 0.03, and cellUp 200 with
            // wifiDown 195 gives 0.025, so both checks pass.
            double downDiff = Math.abs(cellDown - wifiUp);
            double relDownDiff = cellDown == 0L ? 0.0D : downDiff / cellDown;

            double upDiff = Math.abs(cellUp - wifiDown);
            double relUpDiff = cellUp == 0L ? 0.0D : upDiff / cellUp;

            // A difference of exactly zero fails the test, as does a zero cellular total, which
            // forces the ratio to 0.
            canUseTethering = relDownDiff > 0.0D && relDownDiff <= 0.05D
                    && relUpDiff > 0.0D && relUpDiff <= 0.05D;
        }

        if (canUseTethering) {
            ArrayList<InputVolumeBucket> output = new ArrayList<>(inputWithMerge);
            // Cellular OS buckets are dropped too; only the Wi-Fi ones come back below, placed
            // after all non-OS buckets.
            output.removeAll(osBuckets);

            for (InputVolumeBucket osWifiBucket : osBuckets) {
                if (osWifiBucket.getGeneration() == EQNetworkGeneration.WIFI) {
                    InputVolumeBucket tetheringBucket = new InputVolumeBucket(osWifiBucket.getParsingMethod(), "tethering",
                            "", "tethering", osWifiBucket.getState(),
                            osWifiBucket.getRoaming(), EQNetworkGeneration.NORM_GSM, osWifiBucket.getStart(),
                            osWifiBucket.getEnd(), osWifiBucket.getDownloadedBytes(), osWifiBucket.getUploadedBytes(),
                            osWifiBucket.isDataActivity(), osWifiBucket.isScreenOn(), osWifiBucket.getSubscriberId(),
                            osWifiBucket.getSubscriptionId());

                    output.add(tetheringBucket);
                }
            }

            return output;
        }

        // The same list instance is returned when no tethering is found.
        return inputWithMerge;

    }
}
