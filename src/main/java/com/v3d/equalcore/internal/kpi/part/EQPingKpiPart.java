package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import support.text.builder.util.AppendUtils;

/**
 * Ping test persistence. <br/>
 *
 */
@DatabaseTable(tableName = EQPingKpiPart.TABLE_NAME)
public class EQPingKpiPart extends KpiPart {


	//Serial UID
	private static final long serialVersionUID = 1L;

	//Db definition
	public static final String TABLE_NAME = "ping_kpipart";
	/** (Primary) */
	public static final String FIELD_ID = "ping_part_id";


	//Primary key
	@DatabaseField(columnName = FIELD_ID, generatedId = true)
	private int mId;

	/**
	 * End ID : Success.
	 * Corresponding to SUCCEED code value.<br/>
	 */
	public static final int END_ID_SUCCES = 1;

    /**
     * End ID : CAF.
     * Corresponding to CAF code value.<br/>
     */
    public static final int END_ID_CAF = 2;

	/**
	 * End ID : Drop.
	 * Corresponding to DROP code value.<br/>
	 */
	public static final int END_ID_DROP = 3;

	/**
	 * End ID : Timeout.
	 * Corresponding to TIMEOUT code value.<br/>
	 */
	public static final int END_ID_TIMEOUT = 4;

	/**
	 * End ID : Test canceled.
	 * Corresponding to CANCELED code value.<br/>
	 */
	public static final int END_ID_CANCEL = 5;

	/**
	 * End codes use END_ID_SUCCES to END_ID_CANCEL; null means no end code was recorded.
	 */
	@DatabaseField(columnName = "ping_end_id")
	private Integer mEndId = null;

	@DatabaseField(columnName = "ping_extended_code")
	private Integer mExtendedCode = null;

	@DatabaseField(columnName = "ping_terminaison_code")
	private String mTerminaisonCode = null;

	@DatabaseField(columnName = "ping_time")
	private Long mPingTime = null;

	@DatabaseField(columnName = "ping_timeout")
	private Integer mTimeout = null;

	@DatabaseField(columnName = "ping_url")
	private String mUrl = null;

	@DatabaseField(columnName = "ping_ip_address")
	private String mIpAdress = null;

	@DatabaseField(columnName = "ping_port")
	private Integer mPort = null;

	/**
	 * Default constructor.<br/>
	 */
	public EQPingKpiPart() {
	}

	/**
	 * Return the human readable string. <br/>
	 *
	 * @return string saved on database : str1;str2;str3...
	 */
	@Override
	public String formatKpi() {
		return toString();
	}

	/**
	 * Get end ID.
	 * @return end ID or null if there is none.
	 */
	public Integer getEndId() {
		return mEndId;
	}

	/**
	 * Get extended code for the ping terminaison code.<br/>
	 */
	public Integer getExtendedCode() {
		return mExtendedCode;
	}

	/**
	 * Return the internal ID of access
	 */
	@Override
	public int getId() {
		return mId;
	}

	/**
	 * @return the mIpAdress
	 */
	public String getIpAdress() {
		// A missing address is reported as the two characters backslash and N, the usual null
		// marker of database text exports, rather than an empty string.
		return mIpAdress != null ? mIpAdress : "\\N";
	}

	/**
	 * Get the Ping time response value computed.<br/>
	 * @return Ping time response (ms), default value is 0.<br/>
	 */
	public Long getPingTime() {
		// Ping time and port default to 0 when unset, so 0 cannot be told apart from a missing
		// value except through the Proto getters.
		return mPingTime != null ? mPingTime : 0;
	}

	/**
	 * Get the port used when this ping is executed .<br/>
	 */
	public Integer getPort() {
		return mPort != null ? mPort : 0;
	}	/**
	 * @return mEndId without default value (where it is null default value is null)
	 */
	public Integer getProtoEndId() {
		return mEndId;
	}

	/**
	 * @return mExtendedCode without default value (where it is null default value is null)
	 */
	public Integer getProtoExtendedCode() {
		return mExtendedCode;
	}

	/**
	 * @return mIpAdress without default value (where it is null default value is null)
	 */
	public String getProtoIpAdress() {
		return mIpAdress;
	}

	/**
	 * @return the mPingTime
	 */
	public Long getProtoPingTime() {
		return mPingTime;
	}

	/**
	 * @return mPort without default value (where it is null default value is null)
	 */
	public Integer getProtoPort() {
		return mPort;
	}	/**
	 * @return mTerminaisonCode without default value (where it is null default value is null)
	 */
	public String getProtoTerminaisonCode() {
		return mTerminaisonCode;
	}

	/**
	 * @return the mTimeout
	 */
	public Integer getProtoTimeout() {
		return mTimeout;
	}

	/**
	 * @return the mUrl without default value (where it is null default value is null)
	 */
	public String getProtoUrl() {
		return mUrl;
	}

	/**
	 * Get the terminaison code of this test.<br/>
	 * @return terminaison code, null if there is none.
	 */
	public String getTerminaisonCode() {
		return mTerminaisonCode;
	}

	/**
	 * Get the timeout value set for the current ping.<br/>
	 * @return Ping timeout (ms), default value is 0.<br/>
	 */
	public Integer getTimeout() {
		return mTimeout != null ? mTimeout : 0;
	}

	/**
	 * Get the Url related to this test.<br/>
	 * @return Url address
	 */
	public String getUrl() {
		return mUrl != null ? mUrl : "\\N";
	}

	/**
	 * Set the end ID.<br/>
	 * Set the ID using {@link #END_ID_SUCCES}, {@link #END_ID_DROP}, {@link #END_ID_TIMEOUT} and {@link #END_ID_CANCEL}
	 * @param pId new end ID.
	 */
	public void setEndId(Integer pId) {
		this.mEndId = pId;
	}

	/**
	 * Set extended code value.<br/>
	 */
	public void setExtendedCode(Integer pExtendedCode) {
		this.mExtendedCode = pExtendedCode;
	}

	/**
	 * Set server Ip address
	 * @param pIpAdress the server Ip address
	 */
	public void setIpAdress(String pIpAdress) {
		mIpAdress = pIpAdress;
	}

	/**
	 * Set Ping time response (ms).<br/>
	 */
	public void setPingTime(Long pPingTime) {
		this.mPingTime = pPingTime;
	}

	/**
	 * Set associated access port.<br/>
	 * @param pPort : the port access
	 */
	public void setPort(Integer pPort) {
		mPort = pPort;
	}

	/**
	 * Set Ping terminaison code value.<br/>
	 */
	public void setTerminaisonCode(String pTerminaisonCode) {
		this.mTerminaisonCode = pTerminaisonCode;
	}

	/**
	 * Set Ping timeout (ms).<br/>
	 */
	public void setTimeout(Integer pTimeout) {
		this.mTimeout = pTimeout;
	}

	/**
	 * Set the Url
	 * @param pUrl the URL
	 */
	public void setUrl(String pUrl) {
		mUrl = pUrl;
	}

	/**
	 * Return the human readable string.<br/>
	 * @return string saved on database : str1;str2;str3...<br/>
	 */
	public String toString(){
		StringBuilder lReporting = new StringBuilder();
		// Field order fixes the persisted format:
		// endId;extendedCode;terminaisonCode;url;ip;port;timeout;pingTime, with the last field
		// appended without a trailing separator.
		AppendUtils.appendInteger(mEndId, lReporting, ";");
		AppendUtils.appendInteger(mExtendedCode, lReporting, ";");
		AppendUtils.appendString(mTerminaisonCode, lReporting, ";");
		AppendUtils.appendString(mUrl, lReporting, ";");
		AppendUtils.appendString(mIpAdress, lReporting, ";");
		AppendUtils.appendInteger(mPort, lReporting, ";");
		AppendUtils.appendInteger(mTimeout, lReporting, ";");
		// The ping time goes through toDbString rather than the append helpers, so its null
		// rendering follows that method.
		lReporting.append(EQManagerUtils.toDbString(mPingTime));

		return lReporting.toString();
	}
}
