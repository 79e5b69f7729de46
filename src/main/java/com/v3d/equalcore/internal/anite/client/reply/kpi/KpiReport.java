/*
 * Immutable snapshot of one KPI reading, assembled by the nested Builder and read through
 * package-private getters by KpiFormatter. Every field is a boxed type, so null marks a value that
 * was not available, and the formatter writes it as an empty column. The Builder copies whole
 * groups of fields from GPS, radio and Wi-Fi KPI parts and takes the private IP, SDK version, IMEI
 * and IMSI through single setters. build then passes everything positionally to the constructor.
 */
package com.v3d.equalcore.internal.anite.client.reply.kpi;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

final class KpiReport {
	/**
	 * All fields are final and are set only in the constructor, so a report cannot change after it
	 * is built.
	 */
	private final String sdkVersion;
	private final Integer mcc;
	private final Integer mnc;
	private final Integer cid;
	private final Integer lac;
	private final Integer radioBearer;
	private final Integer physicalId;
	private final Integer rssiDbm;
	private final Integer cqi;
	private final Float servedSignal;
	private final Float servedQuality;
	private final Float snr;
	private final String privateIpAddress;
	private final String imsi;
	private final String ssid;
	private final String bssid;
	private final Integer speed;
	private final Integer rssi;
	private final String imei;
	private final Double latitude;
	private final Double longitude;
	private final Double accuracy;
	private final Long time;
	private final Integer dataState;
	private final Integer networkStatus;
	private final Integer wifiType;

	/**
	 * Parameters follow the formatter's column order. Many neighbours share a type, such as the
	 * Integer run from mcc to cqi, so swapping two arguments still compiles and silently moves
	 * values into the wrong column.
	 */
	KpiReport(String sdkVersion, Integer networkStatus, Integer dataState, Integer mcc,
			  Integer mnc, Integer cid, Integer lac, Integer radioBearer, Integer physicalId,
			  Integer rssiDbm, Integer cqi, Float servedSignal, Float servedQuality, Float snr,
			  String privateIpAddress, String imsi, Integer wifiType, String ssid,
			  String bssid, Integer reserved, Integer speed, Integer rssi, String imei,
			  Double latitude, Double longitude, Double accuracy, Long time) {
		this.sdkVersion = sdkVersion;
		this.networkStatus = networkStatus;
		this.dataState = dataState;
		this.mcc = mcc;
		this.mnc = mnc;
		this.cid = cid;
		this.lac = lac;
		this.radioBearer = radioBearer;
		this.physicalId = physicalId;
		this.rssiDbm = rssiDbm;
		this.cqi = cqi;
		this.servedSignal = servedSignal;
		this.servedQuality = servedQuality;
		this.snr = snr;
		this.privateIpAddress = privateIpAddress;
		this.imsi = imsi;
		this.wifiType = wifiType;
		this.ssid = ssid;
		this.bssid = bssid;
		this.speed = speed;
		this.rssi = rssi;
		this.imei = imei;
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
		this.time = time;
	}

	/**
	 * Each getter returns the stored boxed value, which may be null.
	 */
	Integer getNetworkStatus() {
		return networkStatus;
	}

	Integer getDataState() {
		return dataState;
	}

	Integer getMcc() {
		return mcc;
	}

	Integer getMnc() {
		return mnc;
	}

	Integer getCid() {
		return cid;
	}

	Integer getLac() {
		return lac;
	}

	Integer getRadioBearer() {
		return radioBearer;
	}

	Integer getPhysicalId() {
		return physicalId;
	}

	Integer getRssiDbm() {
		return rssiDbm;
	}

	Integer getCqi() {
		return cqi;
	}

	Float getServedSignal() {
		return servedSignal;
	}

	Float getServedQuality() {
		return servedQuality;
	}

	Float getSnr() {
		return snr;
	}

	String getPrivateIpAddress() {
		return privateIpAddress;
	}

	String getImsi() {
		return imsi;
	}

	Integer getWifiType() {
		return wifiType;
	}

	String getSsid() {
		return ssid;
	}

	String getBssid() {
		return bssid;
	}

	// Always null: this column is never filled.
	Integer getReserved() {
		return null;
	}

	Integer getSpeed() {
		return speed;
	}

	Integer getRssi() {
		return rssi;
	}

	String getImei() {
		return imei;
	}

	Double getLatitude() {
		return latitude;
	}

	Double getLongitude() {
		return longitude;
	}

	Double getAccuracy() {
		return accuracy;
	}

	Long getTime() {
		return time;
	}

	String getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * Starts with every field null. Each method returns this for chaining, and calling a method
	 * twice overwrites the values from the earlier call.
	 */
	public static final class Builder {
		private String sdkVersion;
		private Integer mcc;
		private Integer mnc;
		private Integer cid;
		private Integer lac;
		private Integer radioBearer;
		private Integer physicalId;
		private Integer rssiDbm;
		private Integer cqi;
		private Float servedSignal;
		private Float servedQuality;
		private Float snr;
		private String privateIpAddress;
		private String imsi;
		private Integer wifiType;
		private String ssid;
		private String bssid;
		private Integer speed;
		private Integer rssi;
		private String imei;
		private Double latitude;
		private Double longitude;
		private Double accuracy;
		private Long time;
		private Integer dataState;
		private Integer networkStatus;

		Builder() {
		}

		/**
		 * Copies latitude, longitude, accuracy and fix time in their proto form from the GPS part.
		 */
		Builder withGps(EQGpsKpiPart gpsKpiPart) {
			latitude = gpsKpiPart.getProtoLatitude();
			longitude = gpsKpiPart.getProtoLongitude();
			accuracy = gpsKpiPart.getProtoAccuracy();
			time = gpsKpiPart.getProtoTime();
			return this;
		}

		/**
		 * Network status, data state and radio bearer are turned into numeric codes by
		 * EQManagerUtils, while the remaining radio values are copied in proto form.
		 */
		Builder withRadio(EQRadioKpiPart radioKpiPart) {
			networkStatus = EQManagerUtils.getNetworkStatusCode(radioKpiPart.getNetworkStatus());
			dataState = EQManagerUtils.getDataStatusCode(radioKpiPart.getDataState());
			mcc = radioKpiPart.getProtoMcc();
			mnc = radioKpiPart.getProtoMnc();
			cid = radioKpiPart.getProtoCid();
			lac = radioKpiPart.getProtoLac();
			radioBearer = EQManagerUtils.getRadioBearerCode(radioKpiPart.getRadioBearer());
			// For 3G the physical id is the PSC and for 4G it is the PCI. For any other generation
			// it is not assigned, so it stays null on a fresh builder but keeps an earlier value
			// if withRadio runs twice.
			if (radioKpiPart.getTechnology().getGeneration() == EQNetworkGeneration.NORM_3G) {
				physicalId = radioKpiPart.getPsc();
			} else if (radioKpiPart.getTechnology().getGeneration() == EQNetworkGeneration.NORM_4G) {
				physicalId = radioKpiPart.getPci();
			}

			rssiDbm = radioKpiPart.getProtoRssiDbm();
			// The signal-quality fields come from the extended radio part. A null extended part
			// would throw NullPointerException here.
			cqi = radioKpiPart.getRadioKpiPartExtended().getProtoCqi();
			servedSignal = radioKpiPart.getRadioKpiPartExtended().getProtoServedSignal();
			servedQuality = radioKpiPart.getRadioKpiPartExtended().getProtoServedQuality();
			snr = radioKpiPart.getRadioKpiPartExtended().getProtoSnr();

			return this;
		}

		/**
		 * Copies the Wi-Fi type, SSID, BSSID, link speed and RSSI in proto form.
		 */
		Builder withWifi(EQWiFiKpiPart wiFiKpiPart) {
			wifiType = wiFiKpiPart.getProtoType();
			ssid = wiFiKpiPart.getProtoSsid();
			bssid = wiFiKpiPart.getProtoBssid();
			speed = wiFiKpiPart.getProtoSpeed();
			rssi = wiFiKpiPart.getProtoRssi();

			return this;
		}

		Builder setPrivateIpAddress(String privateIpAddress) {
			this.privateIpAddress = privateIpAddress;
			return this;
		}

		/**
		 * Arguments go in the constructor's exact order, with null in the slot between bssid and
		 * speed for the reserved column.
		 */
		KpiReport build() {
			return new KpiReport(
					sdkVersion,
					networkStatus,
					dataState,
					mcc,
					mnc,
					cid,
					lac,
					radioBearer,
					physicalId,
					rssiDbm,
					cqi,
					servedSignal,
					servedQuality,
					snr,
					privateIpAddress,
					imsi,
					wifiType,
					ssid,
					bssid,
					null,
					speed,
					rssi,
					imei,
					latitude,
					longitude,
					accuracy,
					time
			);
		}

		/**
		 * SDK version, IMEI and IMSI are set one at a time because they come from the device and
		 * SIM parts rather than from a whole part.
		 */
		Builder setSdkVersion(String sdkVersion) {
			this.sdkVersion = sdkVersion;
			return this;
		}

		Builder setImei(String deviceIMEI) {
			this.imei = deviceIMEI;
			return this;
		}

		Builder setImsi(String imsi) {
			this.imsi = imsi;
			return this;
		}
	}
}
