package app.bbox.model.device;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParser
{

    /**
     * Returns null when a required field is missing, empty or of the wrong type, or when active is
     * negative; JSONException is swallowed, never thrown.
     */
    public static BboxDeviceInformation parseDevice(final JSONObject pJSONObject)
    {
        BboxDeviceInformation lInformation = null;

        try
        {
            // getString throws on a missing key, which goes to the catch and yields null; an empty
            // string becomes null through nonEmpty and fails the check below.
            String hostname = nonEmpty(pJSONObject.getString("hostname"));
            String linkType = nonEmpty(pJSONObject.getString("link"));
            String ipAddress = nonEmpty(pJSONObject.getString("ipaddress"));
            String macAddress = nonEmpty(pJSONObject.getString("macaddress"));
            Integer active = Integer.valueOf(pJSONObject.getInt("active"));

            if (hostname != null && linkType != null && ipAddress != null &&
                macAddress != null && active >= 0)
            {
                BboxWirelessInformation wireless = null;
                JSONObject wirelessData = pJSONObject.optJSONObject("wireless");
                if (wirelessData != null)
                {
                    // Wireless fields are optional: opt never throws, so missing keys simply give
                    // null.
                    String band = nonEmpty(wirelessData.optString("band", null));
                    Integer rssi = parseInteger(wirelessData.opt("rssi0"));
                    Integer rate = parseInteger(wirelessData.opt("rate"));
                    Integer mcs = parseInteger(wirelessData.opt("mcs"));
                    if (mcs != null)
                    {
                        // A negative MCS is treated as absent rather than rejected.
                        if (mcs < 0)
                        {
                            mcs = null;
                        }
                    }

                    // Band is the only required wireless field; rssi, mcs and rate may each be
                    // null.
                    if (band != null)
                    {
                        wireless = new BboxWirelessInformation(band, rssi, mcs, rate);
                    }
                }

                return new BboxDeviceInformation(active, hostname, linkType, ipAddress, macAddress,
                    wireless);
            }
        }
        catch (JSONException pException)
        {
            // Swallow
        }

        return lInformation;
    }

    /**
     * Accepts Integer, any Number (truncated by intValue) or a numeric string; a string such as
     * "12.7" becomes 12. Anything else, null included, gives null.
     */
    public static Integer parseInteger(Object pValue)
    {
        if (pValue instanceof Integer)
        {
            return (Integer) pValue;
        }
        else if (pValue instanceof Number)
        {
            return ((Number) pValue).intValue();
        }
        else if (pValue instanceof String)
        {
            try
            {
                // Parsing as double first lets decimal strings through; values beyond the int
                // range are clamped by the cast.
                return Integer.valueOf((int) Double.parseDouble((String) pValue));
            }
            catch (NumberFormatException pE)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Maps both null and "" to null, so callers need only a null check.
     */
    public static String nonEmpty(String pString)
    {
        return (pString == null || pString.isEmpty()) ? null : pString;
    }

    /**
     * Same rules as parseInteger, but for long; "3.9" gives 3.
     */
    public static Long parseLong(Object pValue)
    {
        if (pValue instanceof Long)
        {
            return (Long) pValue;
        }
        else if (pValue instanceof Number)
        {
            return ((Number) pValue).longValue();
        }
        else if (pValue instanceof String)
        {
            try
            {
                return Long.valueOf((long) Double.parseDouble((String) pValue));
            }
            catch (NumberFormatException pE)
            {
                return null;
            }
        }

        return null;
    }
}
