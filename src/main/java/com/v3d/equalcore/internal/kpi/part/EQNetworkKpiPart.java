package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.internal.kpi.naming.NetworkDatabaseNaming;
import com.v3d.equalcore.internal.provider.EQEventTimelineNetworkModel;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.util.ArrayList;
import java.util.Collections;

import k.e.b.a.log.LogUtil;

/**
 * Network event timeline KPI persistance. <br/>
 *
 */
@DatabaseTable(tableName = EQNetworkKpiPart.TABLE_NAME)
public class EQNetworkKpiPart extends KpiPart implements NetworkDatabaseNaming{


	private static final long serialVersionUID = 1L;
	private final String TAG = "V3D-EQ-NETWORK";


    /** Network kpi part table name */
	public static final String TABLE_NAME = "network_kpipart";

	/** Network Kpi part ID */
	public static final String FIELD_ID = "network_part_id";

	/** Network Data definition */
	@DatabaseField(columnName = FIELD_ID, generatedId = true)
	private int mId;

	/** Ishos number */
	@DatabaseField(columnName = "network_number")
	private Integer mIshoNumber = 0;

	/** Time spent on 2G connection */
	@DatabaseField(columnName = "network_2g_time_value")
	private Long m2GTimeValue = 0L;

	/** Time spent on 3G connection */
	@DatabaseField(columnName = "network_3g_time_value")
	private Long m3GTimeValue = 0L;

	/** Time spent on 4G connection */
	@DatabaseField(columnName = "network_4g_time_value")
	private Long m4GTimeValue = 0L;

	/** Time spent on 5G connection */
	@DatabaseField(columnName = "network_5g_time_value")
	private Long m5GTimeValue = 0L;

	/** Time spent on Cellular connection */
	@DatabaseField(columnName = "network_cellular_time_value")
	private Long mCellularTimeValue = 0L;

	/** Time spent on WIFI connection */
	@DatabaseField(columnName = "network_wifi_time_value")
	private Long mWifiTimeValue = 0L;

	/**
	 * Not a database column, so a row read back from storage has no priority and computeTimeValues
	 * cannot run on it until one is set.
	 */
	private EQPriorirtyAggregate mPriority;

	//Internal use : track events
	private ArrayList<EQEventTimelineNetworkModel> mEventsList = new ArrayList<>();


	/**
	 * Default constructor.<br/>
	 */
	public EQNetworkKpiPart() {
	}

	/**
	 * Constructor for the prototype harmonisation
	 */
	public EQNetworkKpiPart(int pIshoNumber, long pTime2G, long pTime3G, long pTime4G, long pTime5G, long pWifiTime) {
		mIshoNumber = pIshoNumber;
		m2GTimeValue = pTime2G;
		m3GTimeValue = pTime3G;
		m4GTimeValue = pTime4G;
		m5GTimeValue = pTime5G;
		// Cellular time is the sum of the four generation times, so it must be recomputed whenever
		// any of them changes; here it is derived once from the arguments, e.g. 1000+2000+3000+0
		// gives 6000.
		mCellularTimeValue = pTime2G + pTime3G + pTime4G + pTime5G;
		mWifiTimeValue = pWifiTime;

		//Empty list for new calculus
		mEventsList = new ArrayList<>();

		//Fixed priority
		mPriority = EQPriorirtyAggregate.BEARER;
	}

	/**
	 * Constructor with parameter.<br/>
	 * @param pPriority Policy used to aggregate network KPI
	 */
	public EQNetworkKpiPart(EQPriorirtyAggregate pPriority) {
		mPriority = pPriority;
	}


	/**
	 * Add an event into the current store to compute timer values
	 * This event use the current system time to register
	 * @param pNorm Network norm
	 * @param pTechno Network technology
	 */
	synchronized  public void addEvent(EQNetworkType pNorm, EQNetworkType pTechno){
		addEvent(pNorm, pTechno, System.currentTimeMillis());
	}

	/**
	 * Add an event at the given time
	 * @param pNorm Network norm
	 * @param pTechno Network technology
	 * @param pTime Time of the event
	 */
	synchronized  public void addEvent(EQNetworkType pNorm, EQNetworkType pTechno, long pTime){

		// Both arguments are dereferenced here, so a null norm or technology throws before
		// anything is recorded.
		LogUtil.info(TAG, "update(Norm="+pNorm.getNorm() +", Techno=" +pTechno.getNorm() + ", Time="+pTime+")");

		EQNetworkGeneration lFromGeneration = EQManagerUtils.toGenerationFromNetworkType(pNorm);
        EQNetworkGeneration lToGeneration = EQManagerUtils.toGenerationFromNetworkType(pTechno);

		//Update list
		mEventsList.add(new EQEventTimelineNetworkModel(lFromGeneration, lToGeneration, pTime));

	}

	/**
	 * Calculate the total timer calculation, based on the current list of event.<br/>
	 * Calculate also the ISHOS: two consecutive different generations, none of them being WIFI
	 */
	synchronized public void computeTimeValues(){

		//Reset data
		mIshoNumber = 0;
		m2GTimeValue = 0L;
		m3GTimeValue = 0L;
		m4GTimeValue = 0L;
		m5GTimeValue = 0L;
		mCellularTimeValue = 0L;
		mWifiTimeValue = 0L;

		//Compute if an event spent time, and if an ISHO occured

		//sort in time increasing order
		Collections.sort(mEventsList, (first, second) -> compareByTime(first, second));
		// Time is charged to the previous event's generation for the span until the next event, so
		// the last event never contributes time and a list of zero or one event leaves every
		// counter at zero.
		EQEventTimelineNetworkModel lLast = null ;
		for ( EQEventTimelineNetworkModel lEvent : mEventsList){
			//Compare only if more than one element is register
			if (lLast != null) {
				//Get norm for previous event
				EQNetworkGeneration lLastGen = normForEvent(lLast);

				//Add spent Time, based on the last events list
				switch ( lLastGen)
				{
					// Each case adds the gap to the previous event's bucket; generations with no
					// case, falling to default, add to no counter, not even the cellular total.
					case NORM_2G:
						m2GTimeValue += lEvent.getTime()-lLast.getTime();
						break;
					case NORM_3G:
						m3GTimeValue += lEvent.getTime()-lLast.getTime();
						break;
					case NORM_4G:
						m4GTimeValue += lEvent.getTime()-lLast.getTime();
						break;
					case NORM_5G:
						m5GTimeValue += lEvent.getTime()-lLast.getTime();
						break;
					case WIFI:
						mWifiTimeValue += lEvent.getTime()-lLast.getTime();
						break;
					default:
						break;
				}
				// ISHOS Compute
				EQNetworkGeneration lEventGen = normForEvent(lEvent);

				// A handover counts only between two different cellular generations; any move to
				// or from WIFI is ignored, so G4, WIFI, G3 counts no handover while G4, G3 counts
				// one.
				if (lLastGen != EQNetworkGeneration.WIFI && lEventGen != EQNetworkGeneration.WIFI
						&& lLastGen != lEventGen){
					mIshoNumber++;
				}
			}
			// Holding the previous event is what lets each pair of neighbours be compared; moving
			// this inside the if would leave lLast null and skip every pair.
			lLast = lEvent;
		}
		//Update cellular value
		mCellularTimeValue = m2GTimeValue + m3GTimeValue + m4GTimeValue + m5GTimeValue;
	}

	/**
	 * Get priority for current event. Based on current aggregation priority
	 * @param pEvent event to read
	 * @return radio norm for BEARER priority, technology norm otherwise
	 */
	private EQNetworkGeneration normForEvent(EQEventTimelineNetworkModel pEvent){
		// BEARER priority reads the radio norm and any other priority reads the technology norm;
		// mPriority must be set first, as the no-argument constructor leaves it null and this call
		// would then throw.
		return mPriority.equals(EQPriorirtyAggregate.BEARER) ? pEvent.getRadioNorm() : pEvent.getTechnologyNorm();
	}
	/**
	 * Compare two events by time.<br/>
	 * @return 0 if time are equal, 1 if pModel1 > pModel2 otherwise -1
	 */
	private static int compareByTime(EQEventTimelineNetworkModel pModel1, EQEventTimelineNetworkModel pModel2){
		return Long.compare(pModel1.getTime(), pModel2.getTime());
	}


	/**
	 * Get 2G time value (ms).<br/>
	 */
	public Long get2GTimeValue() {
		// The fields are nullable Long columns, so the plain getters map null to 0 while the Proto
		// getters below return the raw value.
		return m2GTimeValue != null ? m2GTimeValue : 0L;
	}

	/**
	 * Set 2G time value (ms).<br/>
	 */
	public void set2GTimeValue(Long p2gTimeValue) {
		m2GTimeValue = p2gTimeValue;
	}

	/**
	 * Get 3G time value (ms).<br/>
	 */
	public Long get3GTimeValue() {
		return m3GTimeValue != null ? m3GTimeValue : 0L;
	}

	/**
	 * Set 3G time value (ms).<br/>
	 */
	public void set3GTimeValue(Long p3gTimeValue) {
		m3GTimeValue = p3gTimeValue;
	}

	/**
	 * Get ISHOS number.<br/>
	 */
	public Integer getIshoNumber() {return mIshoNumber != null ? mIshoNumber : 0;}

	/**
	 * Set ISHOS number.<br/>
	 */
	public void setIshoNumber(Integer pIshoNumber) {
		mIshoNumber = pIshoNumber;
	}

	/**
	 * @return the m4GTimeValue
	 */
	public Long get4GTimeValue() {
		return m4GTimeValue != null ? m4GTimeValue : 0L;
	}

	/**
	 * Set 4G time value (ms).<br/>
	 */
	public void set4GTimeValue(Long pM4gTimeValue) {
		m4GTimeValue = pM4gTimeValue;
	}

	/**
	 * Get 5G time value (ms).<br/>
	 */
	public Long get5GTimeValue() {
		return m5GTimeValue != null ? m5GTimeValue : 0L;
	}

	/**
	 * Set 5G time value (ms).<br/>
	 */
	public void set5GTimeValue(Long pM5gTimeValue) {
		m5GTimeValue = pM5gTimeValue;
	}

	/**
	 * Get Cellular time value (ms).<br/>
	 */
	public Long getCellularTimeValue() {
		return mCellularTimeValue != null ? mCellularTimeValue : 0L;
	}

	/**
	 * Set Cellular time value (ms).<br/>
	 */
	public void setCellularTimeValue(Long pCellularTimeValue) {
		mCellularTimeValue = pCellularTimeValue;
	}

	/**
	 * Get WIFI time value (ms).<br/>
	 */
	public Long getWifiTimeValue() {
		return mWifiTimeValue != null ? mWifiTimeValue : 0L;
	}

	/**
	 * Set WIFI time value (ms).<br/>
	 */
	public void setWifiTimeValue(Long pWifiTimeValue) {
		mWifiTimeValue = pWifiTimeValue;
	}


	/**
	 * @return m2GTimeValue without default value (where it is null default value is null)
	 */
	public Long getProto2GTimeValue() {
		return m2GTimeValue;
	}

	/**
	 * @return m3GTimeValue without default value (where it is null default value is null)
	 */
	public Long getProto3GTimeValue() {
		return m3GTimeValue;
	}

	/**
	 * @return m4GTimeValue without default value (where it is null default value is null)
	 */
	public Long getProto4GTimeValue() {
		return m4GTimeValue;
	}

	/**
	 * @return m5GTimeValue without default value (where it is null default value is null)
	 */
	public Long getProto5GTimeValue() {
		return m5GTimeValue;
	}

	/**
	 * @return mCellularTimeValue without default value (where it is null default value is null)
	 */
	public Long getProtoCellularTimeValue() {
		return mCellularTimeValue;
	}

	/**
	 * @return mWifiTimeValue without default value (where it is null default value is null)
	 */
	public Long getProtoWifiTimeValue() {
		return mWifiTimeValue;
	}

	/**
	 * @return mIshoNumber without default value (where it is null default value is null)
	 */
	public Integer getProtoIshoNumber() {
		return mIshoNumber;
	}

	/**
	 * @return the internal ID of access
	 */
	@Override
	public int getId()
	{
		return mId;
	}

	/**
	 * Return the human readable string.<br/>
	 * @return string saved on database : str1;str2;str3...
	 */
	@Override
	public String formatKpi(){
		return toString();
	}

	/**
	 * Return network part content as raw string.<br/>
	 * Raw string format:<br/>
	 * "mIshos;m2GTime;m3GTime;m4GTime;m5GTime;mCellularTime;mWifiTime"
	 */
	@Override
	public String toString(){
		// Field order here fixes the persisted format: isho;2G;3G;4G;5G;cellular;wifi, with nulls
		// printed as 0.
		return getIshoNumber() + ";" + get2GTimeValue() + ";" + get3GTimeValue() + ";" + get4GTimeValue() + ";" + get5GTimeValue() + ";" + getCellularTimeValue() + ";" + getWifiTimeValue();
	}
}
