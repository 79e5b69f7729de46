/*
 * Reverse-geocodes the coordinates of a GPS KPI part through an Android Geocoder. It returns a new
 * part carrying the first address found, or null when the lookup finds nothing or fails.
 */
package com.v3d.equalcore.internal.spooler.geocoding;

import android.location.Address;
import android.location.Geocoder;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.util.List;

public class AddressResolver {

    private static final String TAG_POST_PROCESSING = "V3D-KPI-POSTPROCESSING";

    private final Geocoder geocoder;

    public AddressResolver(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Reverse geocode the position of a GPS part into its address
     */
    public EQGpsKpiPart reverseGeocode(EQGpsKpiPart part, int maxResults) {

        EQGpsKpiPart result = null;
        try {
            List<Address> address = geocoder.getFromLocation(part.getLatitude(), part.getLongitude(), maxResults);
            if (address != null && address.size() > 0) {
                // Build part
                LogUtil.info(TAG_POST_PROCESSING, "onGeocodingSucceeded");
                // The address fields are set on this new part built from the input, so the part
                // passed in is not touched by these setters.
                result = new EQGpsKpiPart(part);

                Address add = address.get(0);
                LogUtil.verbose(TAG_POST_PROCESSING, add.toString());
                // getMaxAddressLineIndex is -1 when the address has no lines; an empty string is
                // then stored instead of calling getAddressLine.
                result.setAddress((add.getMaxAddressLineIndex() >= 0) ? add.getAddressLine(0) : "");
                result.setZipCode(add.getPostalCode());
                result.setCity(add.getLocality());
                result.setCountryCode(add.getCountryCode());

            } else {
                LogUtil.warning(TAG_POST_PROCESSING, "onGeocodingFailed");
            }
        } catch (IOException e) {
            // An IOException leaves result null, which callers treat as a failed lookup.
            LogUtil.debug(TAG_POST_PROCESSING, "Geocoding failed: " + e.getLocalizedMessage());
        }

        LogUtil.info(TAG_POST_PROCESSING, "return kpiPart : " + String.valueOf(result));
        return result;

    }
}
