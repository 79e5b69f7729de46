/*
 * Request body for creating a Wi-Fi credential. It is built once through its constructor and
 * serialized by Gson with the cac, ban, channel and WIFI_CREDENTIAL_EXISTS keys.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialCreationRequestV2 implements Serializable {
	private static final long serialVersionUID = 3860029873358l;


	/**
	 * Maps each channel constant to the text sent in the channel field.
	 */
	public enum CHANNEL{
		CHANNEL_TELSTRAAIR("SymetiaAirApp"),
		CHANNEL_24X7("24x7")
		;
		private String channel;
		CHANNEL(String channel) {
			this.channel = channel;
		}

		public String getChannelName() {
			return channel;
		}
	}
	/**
	 *   {
	 "cac": "000.0000000000.0000000000.0",
	 "ban": "000000000000",
	 "channel": "SymetiaAirApp",
	 "WIFI_CREDENTIAL_EXISTS":true
	 }
	 **/
	@SerializedName("cac")
	String cac;
	@SerializedName("ban")
	String ban;
	@SerializedName("WIFI_CREDENTIAL_EXISTS")
	boolean ifExists;
	@SerializedName("channel")
	String channel;

	public CredentialCreationRequestV2(String cac, String ban,CHANNEL channel,boolean ifExists) {
		this.cac = cac;
		this.ban = ban;
		// Stores the enum's wire name rather than the constant, so a null channel throws
		// NullPointerException here.
		this.channel = channel.getChannelName();
		this.ifExists = ifExists;
	}
}
