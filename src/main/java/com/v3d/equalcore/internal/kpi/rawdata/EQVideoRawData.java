package com.v3d.equalcore.internal.kpi.rawdata;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;

/**
 * Raw video sample. Some getters default to 0, while width, height, quality and buffering duration
 * can return null.
 */
public class EQVideoRawData extends EQRawDataBase {

	/**
	 * Step codes: URL_FOUND=100, BUFFERING_CHANGED=200, DURATION=300, SIZE=400, and QUALITY and
	 * RAWDATA are both 500. QUALITY is derived as 300+300, giving 600.
	 */
	public static final int STEP_PROGRESS_BUFFERING_CHANGED = 200;
	/**
	 * Derived value: 200 + 100 = 300.
	 */
	public static final int STEP_PROGRESS_DURATION = STEP_PROGRESS_BUFFERING_CHANGED+100;
	/**
	 * Derived value: 300 + 300 = 600.
	 */
	public static final int STEP_PROGRESS_QUALITY = STEP_PROGRESS_DURATION+300;
	public static final int STEP_PROGRESS_RAWDATA = 500;
	public static final int STEP_PROGRESS_SIZE = 400;
	public static final int STEP_PROGRESS_URL_FOUND = 100;

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Number of bytes transfered during a Upload / Download Operation
	 */
	private Long mBytesTransfered = null;

	/**
	 * Dload/Upload time in ms
	 */
	private Long mActivityTime = null;

	/**
	 * Duration of the Video
	 */
	private Long mDuration = null;

	/**
	 * Latency
	 */
	private Long mLatency = null;

	/**
	 * Video position request
	 */
	private Integer mPosition = null;

	/**
	 * Quality of the video
	 */
	private Integer mQuality = null;

	/**
	 * Url
	 */
	private String mUrl = null;

	/**
	 * Video Width
	 */
	private Integer mWidth;

	/**
	 * Video Height
	 */
	private Integer mHeight;
	
	/**
	 * Duration of the buffering for the video 
	 */
	private Long mDurationBuffering = null;


	/**
	 * Indicates if the specified video is in buffering mode
	 */
	private boolean mIsBuffering;
	/**
	 * Get if the video is buffering or not
	 * @return true while buffering
	 */
	public boolean isBuffering() {
		return mIsBuffering;
	}
	/**
	 * @param buffering the boolean of is buffering to set
	 */
	public void setIsBuffering(boolean buffering) {
		mIsBuffering = buffering;
	}

	/**
	 * Get the Dload/Upload time for the video
	 */
	public Long getActivityTime() {
		return mActivityTime != null ? mActivityTime : Long.valueOf(0);
	}

	/**
	 * Get the Bytes transfered for the video
	 */
	public Long getBytesTransfered() {
		return mBytesTransfered != null ? mBytesTransfered : Long.valueOf(0);
	}

	/**
	 * Get the Video duration
	 */
	public Long getDuration() {
		return mDuration != null ? mDuration : Long.valueOf(0);
	}

	/**
	 * Get the buffering duration for the video
	 */
	public Long getDurationBuffering() {
		// No 0 default here, so callers must handle null.
		return mDurationBuffering;
	}
	/**
	 * Get the height of the video
	 * @return the height
	 */
	public Integer getHeight() {
		return mHeight;
	}

	/**
	 * Get Latency
	 */
	public Long getLatency() {
		return mLatency != null ? mLatency : Long.valueOf(0);
	}

	/**
	 * Get the Requested Position
	 */
	public Integer getPosition() {
		// An unset position reads as 0.
		return mPosition != null ? mPosition : 0;
	}
	/**
	 * Get quality for the video
	 * @return the quality
	 */
	public Integer getQuality() {
		return mQuality;
	}

	/**
	 * Get the Throughput for the video
	 */
	public Double getThroughput() {
		// Unlike the FTP and mail classes, this returns null, not 0, when bytes or time is
		// missing.
		return mBytesTransfered != null && mActivityTime != null ? DateFormatter.calculateBitrate(mBytesTransfered, mActivityTime) : null;
	}

	/**
	 * Get the URL
	 */
	public String getUrl() {
		// An unset URL is returned as the two-character text backslash-N, never null.
		return mUrl != null ? mUrl : "\\N";
	}

	/**
	 * Get the width of the video
	 * @return the width
	 */
	public Integer getWidth() {
		return mWidth;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	@Override
	public int getId() {
		return -1;
	}

	/**
	 * @param pActivityTime the ActivityTime time to set
	 */
	public void setActivityTime(Long pActivityTime)
	{
		mActivityTime = pActivityTime;
	}

	/**
	 * @param pBytesTransfered the mBytesTransfered to set
	 */
	public void setBytesTransfered(Long pBytesTransfered) {
		mBytesTransfered = pBytesTransfered;
	}

	/**
	 * @param pDuration the video duration to set
	 */
	public void setDuration(Long pDuration)
	{
		mDuration = pDuration;
	}

	/**
	 * @param pDuration the video buffering duration to set
	 */
	public void setDurationBuffering(Long pDuration)
	{
		mDurationBuffering = pDuration;
	}
	/**
	 * @param pHeight the Height to set
	 */
	public void setHeight(Integer pHeight) {
		this.mHeight = pHeight;
	}

	/**
	 * @param pLatency the latency to set
	 */
	public void setLatency(Long pLatency)
	{
		mLatency = pLatency;
	}

	/**
	 * @param pPosition the Position to set
	 */
	public void setPosition(Integer pPosition)
	{
		mPosition = pPosition;
	}
	/**
	 * @param pQuality the Quality to set
	 */
	public void setQuality(Integer pQuality) {
		this.mQuality = pQuality;
	}
	/**
	 * @param pUrl the URL to set
	 */
	public void setUrl(String pUrl) {
		mUrl = pUrl;
	}

	/**
	 * @param pWidth the Width to set
	 */
	public void setWidth(Integer pWidth) {
		this.mWidth = pWidth;
	}

}
