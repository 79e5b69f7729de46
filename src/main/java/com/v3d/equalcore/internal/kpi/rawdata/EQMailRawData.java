package com.v3d.equalcore.internal.kpi.rawdata;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;

/**
 * Raw mail sample. All numeric getters return 0 when a field is unset.
 */
public class EQMailRawData extends EQRawDataBase {
	
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * RawData Date
	 */
	private Long mDate = null;
	
	/**
     * RTT / Size from IP Header (Small RTT)
     */
	private Long mRttSize = null;
	
	/**
     * Number of bytes transfered during a Upload / Download Operation
     */
	private Long mBytesTransfered = null;
	
	/**
     * Dload/Upload time in ms
     */
	private Long mActivityTime = null;
	
	/**
	 * Constructor
	 * @param pDate : RawData Date
	 * @param pRttSize : RttSize
	 * @param pBytesTransfered : Bytes Transfered
	 * @param pActivityTime : Activity Time
	 */
	public EQMailRawData(Long pDate, Long pRttSize, Long pBytesTransfered, Long pActivityTime) {
		mDate = pDate;
		mRttSize = pRttSize;
		mBytesTransfered = pBytesTransfered;
		mActivityTime = pActivityTime;
	}

	/**
	 * Get the Dload/Upload time in ms
	 */
	public Long getActivityTime() {
		return mActivityTime != null ? mActivityTime : Long.valueOf(0);
	}

	/**
	 * @return the mBytesTransfered
	 */
	public Long getBytesTransfered() {
		return mBytesTransfered != null ? mBytesTransfered : Long.valueOf(0);
	}

	/**
	 * Get the RTT MAIL in ms
	 */ 
	public Long getRttSize() {
		// This returns the stored RTT/size value, or 0 when it is unset.
		return mRttSize != null ? mRttSize : Long.valueOf(0);
	}

	/**
	 * @return the mThroughput
	 */
	public Double getThroughput() {
		// Returns 0 when bytes or time is missing. EQVideoRawData returns null in the same case.
		return mBytesTransfered != null && mActivityTime != null ? DateFormatter.calculateBitrate(mBytesTransfered, mActivityTime) : Double.valueOf(0);

	}

	@Override
	public int getId() {
		return -1;
	}

	/**
	 * @param ActivityTime the ActivityTime time to set
	 */
	public void setActivityTime(Long ActivityTime)
	{
		mActivityTime = ActivityTime;
	}

	/**
	 * @param BytesTransfered the mBytesTransfered to set
	 */
	public void setBytesTransfered(Long BytesTransfered) {
		mBytesTransfered = BytesTransfered;
	}

	/**
	 * @param RttSize the RTT SIZE to set
	 */
	public void setRttSize(Long RttSize)
	{
		mRttSize = RttSize;
	}
	
}
