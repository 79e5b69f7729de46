package com.v3d.equalcore.internal.configuration.customer;

import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.exception.EQFunctionalException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class is the default customer configuration of the SDK, read from the equalone_config raw resource.
 *
 */
public class CustomerConfiguration {

	/** The name of the resource containing the configuration */
	private static final String CONFIG = "equalone_config";

	/** The system property that, when set, takes the place of the file's baseUrl */
	public static final String BASE_URL_PROPERTY = "com.v3d.eqcore.baseUrl";

	/** Base url configured */
	private final URL baseUrl;

	/** Base url folder */
	private final String folder;

	/** Anonymous activated */
	private final boolean anonymous;

	/** Data collect activated */
	private final boolean dataCollect;

	/** Battery protection activated */
	private final boolean batteryProtection;

	/** Activate the persist data in idle */
	private final boolean persistDataInIdleMode;
	
	/** Report crash activated */
	private final boolean reportCrash;

	/** HTTP encryption activated */
	private final boolean httpEncryption;

	/** KPI compression activated */
	private final boolean kpiCompression;

	/** Best user techno activated */
	private final boolean bestUserTechno;

	/** Certificate pin string */
	private final String certificatePin;

	/** The cluster id provider */
	private final ClusterIdProvider clusterIdProvider;

	/** Gateways declared in the customer configuration. */
	private final List<String> gateways;

	/** List of non-anonymized fields, from the configuration */
	private final List<String> nonAnonymizedFields;

	/** Broadcast receiver class name */
	private final String broadcastReceiverClassName;

	/** Configuration version */
	private final int configurationVersion;

	/** user interface cube activated */
	private final boolean userInterfaceCube;

	/** foreground notification activated */
	private final boolean foregroundNotification;

	/** hidden disable IP activated */
	private final boolean hiddenDisableIP;

	/**
	 * Constructor of the configuration.
	 *
	 * @param context Application context
	 */
	public CustomerConfiguration(Context context) {
		// A missing resource yields id 0, so the file is optional here and only validated when
		// present.
		final int id = context.getResources().getIdentifier(CONFIG, "raw", context.getPackageName());
		final InputStream is = id > 0 ? context.getResources().openRawResource(id) : null;
		JSONObject jsonObject;
		if (is != null) {
			final StringBuilder builder = new StringBuilder();

			// Lines are joined without separators, which JSON parsing tolerates since newlines are
			// only whitespace.
			try {
				final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				jsonObject = new JSONObject(builder.toString());
			} catch (UnsupportedEncodingException e) {
				LogUtil.warning("DefaultConfig", "Cannot read " + CONFIG + "(" + e + ")");
				jsonObject = new JSONObject();
			} catch (JSONException | IOException e) {
				throw new IllegalStateException("Mal-formatted JSON " + e.getMessage());
			}
			// These four keys are mandatory only when the file exists; with no file every field
			// takes its default.
			for (String key : Arrays.asList("anonymous", "folder", "dataCollect", "baseUrl")) {
				if (!jsonObject.has(key)) {
					throw new IllegalStateException("Missing value: " + key + " in file :" + CONFIG);
				}
			}
		} else {
			LogUtil.error("DefaultConfig", "Missing default config file");
			jsonObject = new JSONObject();
		}

		// With no file and no property, baseUrl is null, so construction throws here; the URL is
		// effectively always required.
		try {
			baseUrl = new URL(System.getProperty(BASE_URL_PROPERTY, jsonObject.optString("baseUrl", null)));
		} catch (MalformedURLException ex) {
			throw new IllegalArgumentException("Malformed URL provided in file " + CONFIG);
		}

		folder = jsonObject.optString("folder", null);
		anonymous = jsonObject.optBoolean("anonymous", false);
		dataCollect = jsonObject.optBoolean("dataCollect", false);
		batteryProtection = jsonObject.optBoolean("batteryProtection", true);
		persistDataInIdleMode = jsonObject.optBoolean("persistDataInIdleMode", false);
		reportCrash = jsonObject.optBoolean("reportCrash", true);
		httpEncryption = jsonObject.optBoolean("httpEncryption", false);
		kpiCompression = jsonObject.optBoolean("kpiCompression", false);
		bestUserTechno = jsonObject.optBoolean("bestUserTechno", false);
		// Without a default, an absent key yields an empty string, which getCertificatePin
		// rejects.
		certificatePin = jsonObject.optString("certificatePinning");

		// Values outside 0..3 leave the provider DISABLED instead of failing; for example 7 or -1
		// both give DISABLED.
		int multiParam = jsonObject.optInt("multiapp", 0);
		int clusterId = ClusterIdProvider.DISABLED.ordinal();
		final int sdkVersion = android.os.Build.VERSION.SDK_INT;

		if (multiParam >= 0 && multiParam < ClusterIdProvider.values().length) {
			clusterId = multiParam;

			// IMEI is replaced by SSAID from Android Q
			if ((clusterId == ClusterIdProvider.IMEI.ordinal()) && sdkVersion >= Build.VERSION_CODES.Q) {
				clusterId = ClusterIdProvider.SSAID.ordinal();
			}
		}

		// clusterId is always a valid ordinal here, so the array lookup cannot go out of bounds.
		clusterIdProvider = ClusterIdProvider.values()[clusterId];
		nonAnonymizedFields = new ArrayList<>();
		JSONArray nonAnonymizedFieldsArray = jsonObject.optJSONArray("nonAnonymizedFields");
		// Empty strings are dropped; the list is never null, unlike gateways.
		if (nonAnonymizedFieldsArray != null) {
			for (int i = 0; i < nonAnonymizedFieldsArray.length(); i++) {
				String info = nonAnonymizedFieldsArray.optString(i);
				if (info != null && !info.isEmpty()) {
					nonAnonymizedFields.add(info);
				}
			}
		}

		broadcastReceiverClassName = jsonObject.optString("broadcastReceiverClassName", "com.v3d.equalone.app.receiver.SDKBroadcastReceiver");

		// -1 marks a configuration that declares no version.
		configurationVersion = jsonObject.optInt("configurationVersion", -1);

		// Read but not used
		jsonObject.optBoolean("alertingCube", true);
		userInterfaceCube = jsonObject.optBoolean("userInterfaceCube", true);
		foregroundNotification = jsonObject.optBoolean("foregroundNotification", false);
		hiddenDisableIP = jsonObject.optBoolean("hiddenDisableIP", false);

		// gateways stays null when the key is absent, but becomes an empty list when the array
		// exists with only empty entries; callers must handle both.
		JSONArray gatewaysArray = jsonObject.optJSONArray("gateways");
		if (gatewaysArray != null) {
			final List<String> gateways = new ArrayList<>();
			for (int i = 0; i < gatewaysArray.length(); i++) {
				String info = gatewaysArray.optString(i);
				if (info != null && !info.isEmpty()) {
					gateways.add(info);
				}
			}
			this.gateways = gateways;
		} else {
			this.gateways = null;
		}
	}

	/**
	 * Get the list of non-anonymized fields, from the configuration
	 *
	 * @return Array of non-anonymized fields
	 */
	public List<String> getNonAnonymizedFields() {
		return nonAnonymizedFields;
	}

	/**
	 * Method to get base URL
	 *
	 * @return The base url
	 */
	public URL getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Method to get certificate pin
	 *
	 * @return Default certificate pin declared in config
	 * @throws EQFunctionalException Exception thrown when certificate pinning cannot be validated
	 */
	public String getCertificatePin() throws EQFunctionalException{
		// Accepts only "sha1/" followed by base64 text with valid padding, for example "sha1/AbCd"
		// or "sha1/AbC=".
		if (certificatePin != null && certificatePin.matches("^sha1\\/(?:[A-Za-z0-9+\\/]{4})*(?:[A-Za-z0-9+\\/]{2}=|[A-Za-z0-9+\\/]{3}=)?$")) {
			return certificatePin;
		}
		// The pin is checked on every call rather than at construction, so a bad pin only fails
		// when pinning is requested.
		throw new EQFunctionalException(17002,"The certificate pin is null or not valid: "+certificatePin);
	}

	/**
	 *
	 * @return the cluster id provider from the MultiApp parameter
	 */
	public ClusterIdProvider getClusterIdProvider() {
		return clusterIdProvider;
	}

	/**
	 * Method to get configuration version
	 *
	 * @return configuration version
	 */
	public int getConfigurationVersion() {
		return configurationVersion;
	}

	/**
	 * Method to know if data collect is activated
	 *
	 * @return If we are in data collect or not
	 */
	public Boolean getDataCollect() {
		return dataCollect;
	}

	/**
	 * Method to get base url folder
	 *
	 * @return The base url folder
	 */
	public String getFolder() {
		return folder;
	}

	/**
	 * List of gateways set up in the default configuration, if any.
	 *
	 * @return A list of url.
	 */
	public List<String> getGateways() {
		return gateways;
	}

	/**
	 * Broadcast Receiver class name
	 *
	 * @return Class name of the Broadcast Receiver
	 */
	public String getBroadcastReceiverClassName() {
		return broadcastReceiverClassName;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public boolean isBatteryProtection() {
		return batteryProtection;
	}

	public boolean isBestUserTechno() {
		return bestUserTechno;
	}

	public boolean isHiddenDisableIP() {
		return hiddenDisableIP;
	}

	public boolean isForegroundNotification() {
		return foregroundNotification;
	}

	public boolean isHttpEncryption() {
		return httpEncryption;
	}

	public boolean isKpiCompression() {
		return kpiCompression;
	}

	public boolean isPersistDataInIdleMode() {
		return persistDataInIdleMode;
	}

	public boolean isReportCrash() {
		return reportCrash;
	}

	public boolean isUserInterfaceCube() {
		return userInterfaceCube;
	}

}
