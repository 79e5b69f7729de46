package com.symetia.mobile.android.air.util;

import android.text.TextUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.wispr.WisprApiManager;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;

/**
 * Helper class which contains methods we need for WISPr processing.
 * 
 */
public class WisprHelper 
{
    /**
     * Treated as "no value". A CMS timeout that is empty or not above this is considered unset.
     */
    public static final int DEFAULT_INT = 0;
    
    /**
     * The open tag has no closing '>' so that it matches the element even when it carries
     * attributes.
     */
    private static final String openTag = String.format("<%s", "WISPAccessGatewayParam");
    private static final String closeTag = String.format("</%s>", "WISPAccessGatewayParam");
    
    /**
     * List of FON SSIDs. An SSID matches when it contains one of these names, eg,
     * "BTWiFi-with-FON-12345 MyFriend". 
     */
    private static final String[] fonSsids = 
    {
    	"BTWifi-with-FON", "BTWiFi-with-FON", "SFR WiFi FON"
    };
    
    private static final String[] vodafoneSsids =
        {
            "Vodafone-WiFi","_ONOWiFi"
    };
    
	/**
	 * Maps zero or negative values to 5. For example, 0 and -3 both return 5, while 12 returns 12.
	 */
	public static int defaultIfNonPositive(int timeoutSeconds) 
	{
		if (timeoutSeconds > DEFAULT_INT)
		{
			return timeoutSeconds;
		}
		else
		{
			return 5;
		}
	}

	/**
	 * Helper method to obtain the connection timeout from CMS, falling back to the
	 * wispr_login_connection_timeout_secs resource value.
	 * @param context The application.
	 * @return The connection timeout in seconds.
	 */
	public static int getConnectionTimeoutSecs(SymetiaAirApp context){

		// A CMS key that is present but empty yields DEFAULT_INT here rather than the resource
		// value. Callers may pass the result through defaultIfNonPositive.
		final int timeout;

		try
		{
			CmsAttributeReader cmsAttributeReader = new CmsAttributeReader(context);

			String connectionCmsTimeout = cmsAttributeReader.get( "IWIFI_TA_CONNECTION_TIMEOUT" );
			timeout = TextUtils.isEmpty(connectionCmsTimeout) ? WisprHelper.DEFAULT_INT : Integer.parseInt(connectionCmsTimeout);
		}
		catch (CmsKeyNotAvailableException | NumberFormatException e) {
			// A missing CMS key or a non-numeric value such as "30s" falls back to the packaged
			// resource integer.
			return context.getResources().getInteger(R.integer.wispr_login_connection_timeout_secs);
		}
		return timeout;
	}
	
	/**
	 * Find the WISPAccessGatewayParam tag and everything inside it and return it as a string.
	 * If the WISPAccessGatewayParam tag or its closing tag is not found, returns null.
	 * 
	 * @param input The string to check.
	 * @return The extracted text, or null if it could not be obtained.
	 * 
	 */
	public static String extractGatewayParam(String input)
	{
		// The input must not be null. Without an open tag, openIndex is -1 and the close search
		// starts from index 0.
		int openIndex = input.indexOf(openTag);
		int closeIndex = input.indexOf(closeTag, openIndex) + closeTag.length();
		
		// indexOf returns -1 when no close tag is found, which makes closeIndex less than
		// closeTag.length(). That result is rejected here.
		if (openIndex > -1 && closeIndex >= closeTag.length())
		{
			// We have both opening and closing tags. Extract the bit we fancy!
			String xml = new String(input.substring(openIndex, closeIndex));
			
			// Bare '&' is escaped only when no "&amp;" is already present, so already-escaped text
			// is not double-escaped. Mixed input is left unchanged.
			if (!xml.contains("&amp;"))
			{
				xml = xml.replace("&", "&amp;");
			}
			return xml;
		}
		
		// No WISPr referral data in the input string.
		return null;
	}
	

	/**
	 * Determines if the WISPr flow has either started or completed.
	 * 
	 * @param status The WisprAuthenticationStatus.
	 * @return Whether the flow has started or completed.
	 */
	public static boolean isAuthInProgressOrDone(WisprApiManager.WisprAuthenticationStatus status)
	{
		// The status must not be null, because equals is called on it.
		return (status.equals(WisprApiManager.WisprAuthenticationStatus.CHECKING_INTERNET_CONNECTIVITY) ||
				status.equals(WisprApiManager.WisprAuthenticationStatus.AUTHENTICATING	)||	
				status.equals(WisprApiManager.WisprAuthenticationStatus.AUTHENTICATED	) ||
				status.equals(WisprApiManager.WisprAuthenticationStatus.INTERNET_CONNECTIVITY_ALREADY_AUTHENTICATED));
	}
	
	/**
	 * Determines whether the given ssid is a FON SSID. 
	 * 
	 * @param ssid The ssid to check.
	 * @return Whether the ssid is a FON ssid.
	 */
	public static boolean isFonSsid(String ssid)
	{
		if (TextUtils.isEmpty(ssid)) { return false; }
		
		// This is a substring match, so any SSID containing a listed name counts. Both "BTWifi"
		// and "BTWiFi" casings are listed because contains is case-sensitive.
		for (int i = 0; i < fonSsids.length; i++)
		{
			if (ssid.contains(fonSsids[i])) 
			{
				return true;
			}
		}
		
		return false;
	}
	

    /**
     * Determines whether the given ssid is a Vodafone SSID. 
     * 
     * @param ssid The ssid to check.
     * @return Whether the ssid is a Vodafone ssid.
     */
    public static boolean isVodafoneSsid(String ssid)
    {
        // This is a substring match against both entries. A null SSID returns false, but an empty
        // one also returns false because it contains neither name.
        return (ssid != null && (ssid.contains(vodafoneSsids[0]) || ssid.contains(vodafoneSsids[1])));
    }

}
