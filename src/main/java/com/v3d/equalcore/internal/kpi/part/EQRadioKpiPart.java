package com.v3d.equalcore.internal.kpi.part;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.manager.result.data.common.EQRadio;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNrStatus;
import com.v3d.equalcore.external.manager.result.enums.EQRadioBearer;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.naming.RadioDatabaseNaming;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.RawRadio;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

@DatabaseTable(tableName = "radio_kpipart")
public class EQRadioKpiPart extends KpiPart implements EQRadio, Cloneable, RadioDatabaseNaming
{

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The constant TABLE_NAME and primary key identifier
     */
    public static final String TABLE_NAME = "radio_kpipart";
    public static final String FIELD_ID = "radio_part_id";

    @DatabaseField(generatedId = true, columnName = FIELD_ID)
    private int mId; // primary key field

    /**
     * Record timestamp.
     */
    @DatabaseField(columnName = "radio_timestamp")
    private Long mTimestamp;

    /**
     * Current network state.
     */
    @DatabaseField(columnName = "radio_netstate", dataType = DataType.ENUM_INTEGER)
    private EQNetworkStatus mNetState;

    /**
     * Current data state.
     */
    @DatabaseField(columnName = "radio_datastate", dataType = DataType.ENUM_INTEGER)
    private EQDataStatus mDataState;

    /**
     * Mobile Network Code.
     */
    @DatabaseField(columnName = "radio_mnc")
    private Integer mMnc;

    /**
     * Mobile Country Code.
     */
    @DatabaseField(columnName = "radio_mcc")
    private Integer mMcc;

    /**
     * Cell identifier.
     */
    @DatabaseField(columnName = "radio_cid")
    private Integer mCid;

    /**
     * Localisation Area Code.
     */
    @DatabaseField(columnName = "radio_lac")
    private Integer mLac;

    /**
     * Technology used to send data.
     */
    @DatabaseField(columnName = "radio_technology", dataType = DataType.ENUM_INTEGER)
    private EQNetworkType mTechnology;

    /**
     * Signal strength.
     */
    @DatabaseField(columnName = "radio_rssi_dbm")
    private Integer mRssiDbm;

    /**
     * Band.
     */
    @DatabaseField(columnName = "radio_band")
    private Integer mBand;

    /**
     * Band label.
     */
    @DatabaseField(columnName = "radio_band_label")
    private String mBandLabel;

    /**
     * Operator name
     */
    @DatabaseField(columnName = "radio_rad_operator_name")
    private String mRadioOperatorName;

    /**
     * ID of Android Telephony technology (TelephonyManager.NETWORK_TYPE_ -> integer ID)
     */
    @DatabaseField(columnName = "radio_telephony_network")
    private Integer mTelephonyNetworkType;

    /**
     * Source of information.
     */
    @DatabaseField(columnName = "radio_source")
    private Integer mSource;

    /**
     * Timing advance.
     */
    @DatabaseField(columnName = "radio_timing_advance")
    private Double mTimingAdvance;

    /**
     * EARFCN.
     */
    @DatabaseField(columnName = "radio_earfcn")
    private Integer mEarfcn;

    /**
     * Distance between user and its cell.
     */
    @DatabaseField(columnName = "radio_distance_from_cell")
    private Integer mDistanceFromCell;

    @DatabaseField(columnName = "radio_api")
    private Integer mApi;

    /**
     * LTE bandwidth.
     */
    @DatabaseField(columnName = "radio_lte_band_width")
    private Integer mLteBandWidth;

    @DatabaseField(columnName = "radio_nr_state")
    private Integer mNrState;

    @DatabaseField(columnName = "radio_nr_ss_rsrp")
    private Integer mNrSsRsrp;

    @DatabaseField(columnName = "radio_nr_ss_rsrq")
    private Integer mNrSsRsrq;

    @DatabaseField(columnName = "radio_nr_ss_sinr")
    private Integer mNrSsSinr;

    @DatabaseField(columnName = "radio_nr_ci")
    private Long mNci;

    /**
     * The extended part is a required foreign row. ORMLite creates it with this row and refreshes
     * it on load, and the database deletes this row when the referenced extended row is deleted.
     */
    @DatabaseField(columnName = "kpibase_full_radio_extend", foreign = true, canBeNull = false, columnDefinition = "integer references new_radio_kpipart (new_radio_part_id) on delete cascade", foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPartExtended mRadioKpiPartExtended;

    /**
     * Public constructor.
     */
    public EQRadioKpiPart()
    {
        mTimestamp = null;
        mNetState = EQNetworkStatus.UNKNOWN;
        mDataState = EQDataStatus.UNKNOWN;
        mMnc = null;
        mMcc = null;
        mCid = null;
        mLac = null;
        mTechnology = EQNetworkType.UNKNOWN;
        mRssiDbm = null;
        mBand = null;
        mBandLabel = null;
        mRadioOperatorName = null;
        mTelephonyNetworkType = null;
        mSource = null;
        mTimingAdvance = null;
        mEarfcn = null;
        mDistanceFromCell = null;
        mApi = null;
        mLteBandWidth = null;
        mNrState = null;
        mNrSsRsrp = null;
        mNrSsRsrq = null;
        mNrSsSinr = null;
        mNci = null;

        // Always create an extended part, because many getters dereference it without a null
        // check.
        mRadioKpiPartExtended = new EQRadioKpiPartExtended();
    }

    /**
     * Constructor; both parameters are currently ignored.
     *
     * @param generation     Data generation.
     * @param isCaptureValid Coverage data validity.
     */
    public EQRadioKpiPart(EQNetworkGeneration generation, boolean isCaptureValid)
    {
        mTimestamp = null;
        mNetState = EQNetworkStatus.UNKNOWN;
        mDataState = EQDataStatus.UNKNOWN;
        mMnc = null;
        mMcc = null;
        mCid = null;
        mLac = null;
        mTechnology = EQNetworkType.UNKNOWN;
        mRssiDbm = null;
        mBand = null;
        mBandLabel = null;
        mRadioOperatorName = null;
        mTelephonyNetworkType = null;
        mSource = null;
        mTimingAdvance = null;
        mEarfcn = null;
        mDistanceFromCell = null;
        mApi = null;
        mLteBandWidth = null;
        mNrState = null;
        mNrSsRsrp = null;
        mNrSsRsrq = null;
        mNrSsSinr = null;
        mNci = null;

        mRadioKpiPartExtended = new EQRadioKpiPartExtended();
    }

    /**
     * This is a field-by-field copy. mId is not copied, so the clone has an id of 0, and the
     * extended part is deep-copied through its own copy constructor.
     */
    public EQRadioKpiPart(EQRadioKpiPart radioKpiPart) {
        mTimestamp = null;
        mNetState = EQNetworkStatus.UNKNOWN;
        mDataState = EQDataStatus.UNKNOWN;
        mMnc = null;
        mMcc = null;
        mCid = null;
        mLac = null;
        mTechnology = EQNetworkType.UNKNOWN;
        mRssiDbm = null;
        mBand = null;
        mBandLabel = null;
        mRadioOperatorName = null;
        mTelephonyNetworkType = null;
        mSource = null;
        mTimingAdvance = null;
        mEarfcn = null;
        mDistanceFromCell = null;
        mApi = null;
        mLteBandWidth = null;
        mNrState = null;
        mNrSsRsrp = null;
        mNrSsRsrq = null;
        mNrSsSinr = null;
        mNci = null;
        mRadioKpiPartExtended = new EQRadioKpiPartExtended();

        mTimestamp = radioKpiPart.mTimestamp;
        mNetState = radioKpiPart.mNetState;
        mDataState = radioKpiPart.mDataState;
        mMnc = radioKpiPart.mMnc;
        mMcc = radioKpiPart.mMcc;
        mCid = radioKpiPart.mCid;
        mLac = radioKpiPart.mLac;
        mTechnology = radioKpiPart.mTechnology;
        mRssiDbm = radioKpiPart.mRssiDbm;
        mBand = radioKpiPart.mBand;
        mBandLabel = radioKpiPart.mBandLabel;
        mRadioOperatorName = radioKpiPart.mRadioOperatorName;
        mTelephonyNetworkType = radioKpiPart.mTelephonyNetworkType;
        mSource = radioKpiPart.mSource;
        mTimingAdvance = radioKpiPart.mTimingAdvance;
        mEarfcn = radioKpiPart.mEarfcn;
        mDistanceFromCell = radioKpiPart.mDistanceFromCell;
        mApi = radioKpiPart.mApi;
        mLteBandWidth = radioKpiPart.mLteBandWidth;
        mNrState = radioKpiPart.mNrState;
        mNrSsRsrq = radioKpiPart.mNrSsRsrq;
        mNrSsRsrp = radioKpiPart.mNrSsRsrp;
        mNrSsSinr = radioKpiPart.mNrSsSinr;
        mNci = radioKpiPart.mNci;

        mRadioKpiPartExtended = new EQRadioKpiPartExtended(radioKpiPart.mRadioKpiPartExtended);
    }

    @Override
    public String formatKpi()
    {

        return toString();
    }

    public Integer getApi()
    {
        return mApi;
    }

    /**
     * Getter of the APN used during the data usage.
     *
     * @return APN used (empty string if unknown).
     */
    public String getApn()
    {
        // A null APN is returned as an empty string rather than null.
        return mRadioKpiPartExtended.getApn() != null ? mRadioKpiPartExtended.getApn() : "";
    }

    /**
     * Getter of current band frequency.
     *
     * @return Current band frequency.
     */
    public int getBand()
    {
        // Integer.MAX_VALUE marks "not available" for the int getters here. Cell identity, LAC,
        // MCC, MNC, RSSI and timestamp use 0 instead.
        return mBand != null ? mBand : Integer.MAX_VALUE;
    }

    public String getBandLabel()
    {
        return mBandLabel == null ? "" : mBandLabel;
    }

    /**
     * Getter of cell bandwidth frequency (LTE).
     *
     * @return Cell bandwidth frequency.
     */
    public int getBandwidth()
    {
        return mLteBandWidth != null ? mLteBandWidth : Integer.MAX_VALUE;
    }

    /**
     * Getter of cell identifier.
     *
     * @return Cell identifier.
     */
    public int getCellId()
    {
        // This returns the same value as getCid, with 0 when the cell id is unknown.
        return getCid();
    }

    /**
     * Getter of Logical Cell ID.
     *
     * @return Logical Cell ID
     */
    public int getCi()
    {

        return mRadioKpiPartExtended.getCI() != null ? mRadioKpiPartExtended.getCI().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of cell identifier.
     *
     * @return Cell identifier.
     */
    public int getCid()
    {
        return mCid != null ? mCid : 0;
    }


    /**
     * Getter of Channel Quality Indicator.
     *
     * @return Channel Quality Indicator
     */
    public int getCqi()
    {
        return mRadioKpiPartExtended.getCqi() != null ? mRadioKpiPartExtended.getCqi().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of data state.
     *
     * @return Data state.
     */
    public EQDataStatus getDataState()
    {
        return mDataState;
    }

    @Override
    public EQDataStatus getDataStatus()
    {
        return mDataState;
    }

    /**
     * Getter of the distance between user and its cell.
     *
     * @return Distance between user and its cell.
     */
    public int getDistanceFromCell()
    {
        return mDistanceFromCell != null ? mDistanceFromCell : Integer.MAX_VALUE;
    }

    /**
     * Getter of eNodeB.
     *
     * @return eNodeB.
     */
    public int getENodeB()
    {
        return mRadioKpiPartExtended.getEnodeB() != null ? mRadioKpiPartExtended.getEnodeB().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of EARFCN.
     *
     * @return EARFCN.
     */
    public int getEarfcn()
    {
        return mEarfcn != null ? mEarfcn : Integer.MAX_VALUE;
    }

    @Override
    public int getId()
    {
        return mId;
    }

    /**
     * Getter of Localisation Area Code.
     *
     * @return Localisation Area Code.
     */
    public int getLac()
    {
        return mLac != null ? mLac : 0;
    }

    /**
     * Getter of Mobile Country Code.
     *
     * @return Mobile Country Code.
     */
    public int getMcc()
    {
        return mMcc != null ? mMcc : 0;
    }

    /**
     * Getter of Mobile Network Code.
     *
     * @return Mobile Network Code.
     */
    public int getMnc()
    {
        return mMnc != null ? mMnc : 0;
    }

    /**
     * Getter of network state.
     *
     * @return Network state.
     */
    public EQNetworkStatus getNetState()
    {
        return mNetState;
    }

    /**
     * @return Network state.
     */
    @Override
    public EQNetworkStatus getNetworkStatus()
    {
        return mNetState;
    }

    /**
     * Getter of technology norm.
     *
     * @return The EQNetworkGeneration.
     */
    public EQNetworkGeneration getNetworkTechnology()
    {
        return EQManagerUtils.toGenerationFromNetworkType(getTechnology());
    }

    public Integer getNrState()
    {
        return mNrState;
    }

    public EQNrStatus getNrStatus()
    {
        // States outside 0 to 3, and a null state, give a null status.
        EQNrStatus nrstatus = null;

        Integer nrState = getNrState();
        if (nrState != null)
        {
            switch (nrState)
            {
                case 0:
                    nrstatus = EQNrStatus.NONE;
                    break;
                case 1:
                    nrstatus = EQNrStatus.RESTRICTED;
                    break;
                case 2:
                    nrstatus = EQNrStatus.NOT_RESTRICTED;
                    break;
                case 3:
                    nrstatus = EQNrStatus.CONNECTED;
                    break;
            }
        }

        return nrstatus;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Getter of operator name.
     *
     * @return Operator name.
     */
    public String getOperatorName()
    {
        return mRadioOperatorName;
    }

    /**
     * Getter of Physical Cell ID.
     *
     * @return Physical Cell ID
     */
    public int getPci()
    {
        return mRadioKpiPartExtended.getPci() != null ? mRadioKpiPartExtended.getPci().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of current band frequency.
     *
     * @return Current band frequency.
     */
    public Integer getProtoBand()
    {
        return mBand;
    }

    public String getProtoBandLabel()
    {
        return mBandLabel;
    }


    /**
     * Getter of cell identifier.
     *
     * @return Cell identifier.
     */
    public Integer getProtoCid()
    {
        return mCid;
    }

    /**
     * Getter of data state.
     *
     * @return Data state.
     */
    public EQDataStatus getProtoDataState()
    {
        // UNKNOWN is reported as null so that the proto output omits it.
        return mDataState != null && !mDataState.equals(EQDataStatus.UNKNOWN) ? mDataState : null;
    }

    /**
     * Getter of the distance between user and its cell.
     *
     * @return Distance between user and its cell.
     */
    public Integer getProtoDistanceFromCell()
    {
        return mDistanceFromCell;
    }

    /**
     * Getter of EARFCN.
     *
     * @return EARFCN.
     */
    public Integer getProtoEarfcn()
    {
        return mEarfcn;
    }

    /**
     * Getter of Localisation Area Code.
     *
     * @return Localisation Area Code.
     */
    public Integer getProtoLac()
    {
        return mLac;
    }

    /**
     * Getter of cell bandwidth frequency (LTE).
     *
     * @return Cell bandwidth frequency.
     */
    public Integer getProtoLteBandWidth()
    {
        return mLteBandWidth;
    }

    /**
     * Getter of Mobile Country Code.
     *
     * @return Mobile Country Code.
     */
    public Integer getProtoMcc()
    {
        return mMcc;
    }

    /**
     * Getter of Mobile Network Code.
     *
     * @return Mobile Network Code.
     */
    public Integer getProtoMnc()
    {
        return mMnc;
    }

    /**
     * Getter of NCI.
     *
     * @return NCI
     */
    public Long getProtoNci()
    {
        return mNci;
    }

    /**
     * Getter of network state.
     *
     * @return Network state.
     */
    public EQNetworkStatus getProtoNetState()
    {
        return mNetState != null && !mNetState.equals(EQNetworkStatus.UNKNOWN) ? mNetState : null;
    }

    /**
     * Getter of NR SS RSRP.
     *
     * @return NR SS RSRP.
     */
    public Integer getProtoNrSsRsrp()
    {
        return mNrSsRsrp;
    }

    /**
     * Getter of NR SS RSRQ.
     *
     * @return NR SS RSRQ.
     */
    public Integer getProtoNrSsRsrq()
    {
        return mNrSsRsrq;
    }

    /**
     * Getter of NR SS SINR.
     *
     * @return NR SS SINR.
     */
    public Integer getProtoNrSsSinr()
    {
        return mNrSsSinr;
    }

    /**
     * Getter of EQRadioKpiPartExtended.
     *
     * @return EQRadioKpiPartExtended.
     */
    public EQRadioKpiPartExtended getProtoRadioKpiPartExtended()
    {
        return mRadioKpiPartExtended;
    }

    /**
     * Getter of signal strength.
     *
     * @return Signal strength.
     */
    public Integer getProtoRssiDbm()
    {
        return mRssiDbm;
    }

    /**
     * Getter of served signal.
     *
     * @return Served signal.
     */
    public Float getProtoServedSignal()
    {
        return mRadioKpiPartExtended.getServedSignal();
    }

    /**
     * Getter of information source.
     *
     * @return Information source.
     */
    public Integer getProtoSource()
    {
        RawRadio.Source source = getSource();
        // The source is stored as the ordinal of RawRadio.Source. NOT_AVAILABLE is reported as
        // absent, the same as null.
        return source != null && source != RawRadio.Source.NOT_AVAILABLE ? source.ordinal() : null;
    }

    /**
     * Getter of technology key.
     *
     * @return Technology key.
     */
    public Integer getProtoTechnologyKey()
    {
        // UNKNOWN is treated like null so that the proto output omits the field instead of sending
        // a placeholder key.
        EQNetworkType networkType = mTechnology != null && !mTechnology.equals(EQNetworkType.UNKNOWN) ? mTechnology : null;
        if (networkType != null)
        {
            // Over IWLAN the generation code is reported instead of the technology key (4G keeps its key)
            if (mTelephonyNetworkType != null && mTelephonyNetworkType == EQNetworkType.IWLAN.getKey())
            {
                EQNetworkGeneration normValue;

                // These cases map EQNetworkType keys to generations. A key not listed here falls
                // to UNKNOWN, so a new technology must be added both here and in getRadioBearer.
                switch (networkType.getKey())
                {
                    case 1:  // GPRS
                    case 2:  // EDGE
                    case 4:  // CDMA
                    case 7:  // 1xRTT
                    case 11: // IDEN
                    case 16: // GSM
                        normValue = EQNetworkGeneration.NORM_2G;
                        break;
                    case 3:  // UMTS
                    case 5:  // EVDO_0
                    case 6:  // EVDO_A
                    case 8:  // HSDPA
                    case 9:  // HSUPA
                    case 10: // HSPA
                    case 12: // EVDO_B
                    case 14: // EHRPD
                    case 15: // HSPAP
                    case 30: // DUAL_CARRIER
                        normValue = EQNetworkGeneration.NORM_3G;
                        break;
                    case 13: // LTE
                    case 31: // LTE_A
                        normValue = EQNetworkGeneration.NORM_4G;
                        break;
                    case 80: // NR
                        normValue = EQNetworkGeneration.NORM_5G;
                        break;
                    default:
                        normValue = EQNetworkGeneration.UNKNOWN;
                        break;
                }
                int result;
                switch (normValue)
                {
                    case NORM_2G:
                        result = EQManagerUtils.getGenerationCode(EQNetworkGeneration.NORM_2G);
                        break;
                    case NORM_3G:
                        result = EQManagerUtils.getGenerationCode(EQNetworkGeneration.NORM_3G);
                        break;
                    case NORM_4G:
                        result = networkType.getKey();
                        break;
                    case NORM_5G:
                        result = EQManagerUtils.getGenerationCode(EQNetworkGeneration.NORM_5G);
                        break;
                    case UNKNOWN:
                    default:
                        result = EQManagerUtils.getGenerationCode(EQNetworkGeneration.UNKNOWN);

                }
                return result;
            }
            return networkType.getKey();
        }
        return null;
    }

    /**
     * Getter of technology norm.
     *
     * @return Technology norm.
     */
    public EQNetworkDetailedGeneration getProtoTechnologyNorm()
    {
        return mTechnology != null && !mTechnology.equals(EQNetworkType.UNKNOWN) ? mTechnology.getNorm() : null;
    }

    /**
     * Getter of timing advance.
     *
     * @return Timing advance.
     */
    public Double getProtoTimingAdvance()
    {
        return mTimingAdvance;
    }

    /**
     * Getter of Primary Scrambling Code.
     *
     * @return Primary Scrambling Code
     */
    public int getPsc()
    {
        return mRadioKpiPartExtended.getPsc() != null ? mRadioKpiPartExtended.getPsc().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of radio bearer.
     *
     * @return Radio bearer.
     */
    public EQRadioBearer getRadioBearer()
    {
        // Keys without a bearer, including IWLAN, return null rather than UNKNOWN. Only key 0 maps
        // to UNKNOWN.
        switch (getTechnology().getKey())
        {
            case 0:
                return EQRadioBearer.UNKNOWN;
            case 1:
                return EQRadioBearer.GPRS;
            case 2:
                return EQRadioBearer.EDGE;
            case 3:
                return EQRadioBearer.UMTS;
            case 4:
                return EQRadioBearer.CDMA;
            case 5:
                return EQRadioBearer.EVDO_0;
            case 6:
                return EQRadioBearer.EVDO_A;
            case 7:
                return EQRadioBearer._1xRTT;
            case 8:
                return EQRadioBearer.HSDPA;
            case 9:
                return EQRadioBearer.HSUPA;
            case 10:
                return EQRadioBearer.HSPA;
            case 11:
                return EQRadioBearer.IDEN;
            case 12:
                return EQRadioBearer.EVDO_B;
            case 13:
                return EQRadioBearer.LTE;
            case 14:
                return EQRadioBearer.EHRPD;
            case 15:
                return EQRadioBearer.HSPAP;
            case 16:
                return EQRadioBearer.GSM;
            case 30:
                return EQRadioBearer.DUAL_CARRIER;
            case 31:
                return EQRadioBearer.LTE_A;
            case 80:
                return EQRadioBearer.NR;
            default:
                return null;
        }
    }

    /**
     * Getter for extended radio data.
     *
     * @return Extended radio data.
     */
    public EQRadioKpiPartExtended getRadioKpiPartExtended()
    {
        // Unlike the other accessors, a null extended part gives a fresh empty instance that is
        // not stored on this object.
        return mRadioKpiPartExtended != null ? mRadioKpiPartExtended : new EQRadioKpiPartExtended();
    }

    /**
     * Getter of Radio Network Controller.
     *
     * @return Radio Network Controller.
     */
    public int getRnc()
    {
        return mRadioKpiPartExtended.getRnc() != null ? mRadioKpiPartExtended.getRnc().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of current RSSI.
     *
     * @return The current RSSI.
     */
    public int getRssi()
    {
        // This is the same value as getRssiDbm, with 0 when unknown.
        return getRssiDbm();
    }

    /**
     * Getter of signal strength.
     *
     * @return Signal strength.
     */
    public int getRssiDbm()
    {
        return mRssiDbm != null ? mRssiDbm : 0;
    }

    /**
     * Getter of served quality.
     *
     * @return Served quality.
     */
    public int getServedQuality()
    {
        return mRadioKpiPartExtended.getServedQuality() != null ? mRadioKpiPartExtended.getServedQuality().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of served signal.
     *
     * @return Served signal.
     */
    public int getServedSignal()
    {
        return mRadioKpiPartExtended.getServedSignal() != null ? mRadioKpiPartExtended.getServedSignal().intValue() : Integer.MAX_VALUE;
    }

    /**
     * Getter of Signal-to-Noise Ratio.
     *
     * @return Signal-to-Noise Ratio.
     */
    public double getSnr()
    {
        // The value is narrowed through float, so it can lose precision compared with the stored
        // value.
        return mRadioKpiPartExtended.getSnr() != null ? mRadioKpiPartExtended.getSnr().floatValue() : Double.MAX_VALUE;
    }

    /**
     * Getter of information source.
     *
     * @return Information source.
     */
    public RawRadio.Source getSource()
    {
        RawRadio.Source[] sources = RawRadio.Source.values();

        // mSource is an ordinal, and values past the end of the enum give null. A negative stored
        // value would still throw.
        return mSource != null && mSource < sources.length ? sources[mSource] : null;
    }

    public int getSsRsrp()
    {
        return mNrSsRsrp != null ? mNrSsRsrp : Integer.MAX_VALUE;
    }

    public int getSsRsrq()
    {
        return mNrSsRsrq != null ? mNrSsRsrq : Integer.MAX_VALUE;
    }

    public int getSsSinr()
    {
        return mNrSsSinr != null ? mNrSsSinr : Integer.MAX_VALUE;
    }

    /**
     * The tracking area code shares the LAC field.
     */
    public int getTac()
    {
        return getLac();
    }

    /**
     * Getter of technology.
     *
     * @return Technology.
     */
    public EQNetworkType getTechnology()
    {
        // A null technology, left by resetKpiPartWithoutCoverage or unparcelling, is lazily
        // normalised to UNKNOWN here, so this getter never returns null.
        if (null == mTechnology)
        {
            mTechnology = EQNetworkType.UNKNOWN;
        }
        return mTechnology;
    }

    /**
     * Getter of ID of Android Telephony technology
     */
    public Integer getTelephonyNetworkType()
    {
        return mTelephonyNetworkType;
    }

    /**
     * Getter of record timestamp.
     *
     * @return Record timestamp.
     */
    public long getTimestamp()
    {
        return mTimestamp != null ? mTimestamp : 0;
    }

    /**
     * Getter of timing advance.
     *
     * @return Timing advance.
     */
    public int getTimingAdvance()
    {
        // The fractional part is truncated. For example, 2.7 becomes 2.
        return mTimingAdvance != null ? mTimingAdvance.intValue() : Integer.MAX_VALUE;
    }

    /**
     * Return true if the user is under coverage
     *
     * @return boolean
     */
    public boolean isUnderCoverage()
    {
        // Ordinals of the network states that count as being under coverage
        int ordinal = mNetState.ordinal();
        // This depends on the declaration order of EQNetworkStatus, so inserting or reordering
        // constants there silently changes which states count as covered. It throws
        // NullPointerException if mNetState is null, which unparcelling can produce.
        return ordinal == 0 || ordinal == 5 || ordinal == 7 || ordinal == 9 || ordinal == 10;
    }

    /**
     * Reset data.
     */
    public void reset()
    {
        // This also clears technology, signal, MCC/MNC and LAC/CID, on top of the fields below.
        // Band, EARFCN, NR and timing values are left untouched.
        resetKpiPartWithoutCoverage();

        /* Exogen params */
        mSource = null;

        // Network properties
        mTimestamp = null;
        mNetState = EQNetworkStatus.UNKNOWN;
        mDataState = EQDataStatus.UNKNOWN;

        mRadioOperatorName = null;

        //reset specific trace
        mRadioKpiPartExtended.reset();

    }

    /**
     * Reset radio, network and cell identifier data.
     */
    public void resetKpiPartWithoutCoverage()
    {
        //Radio params
        mTechnology = null;
        mRssiDbm = null;

        //Network params
        mMcc = null;
        mMnc = null;

        //CellId params
        mLac = null;
        mCid = null;
    }

    public void setApi(Integer api)
    {
        this.mApi = api;
    }

    /**
     * Setter of current band frequency.
     *
     * @param band Current band frequency.
     */
    public void setBand(Integer band)
    {
        mBand = band;
    }

    /**
     * Setter of current band label.
     *
     * @param band Current band label.
     */
    public void setBandLabel(String band)
    {
        mBandLabel = band;
    }

    /**
     * Setter of cell identifier; ignored unless positive.
     *
     * @param cid Cell identifier.
     */
    public void setCid(Integer cid)
    {
        // Null, zero and negative cell ids are ignored and leave the previous value in place. Use
        // resetKpiPartWithoutCoverage to clear the field.
        if (cid != null && cid > 0)
        {
            mCid = cid;
        }
    }

    /**
     * Setter of data state.
     *
     * @param dataState Data state.
     */
    public void setDataState(EQDataStatus dataState)
    {
        // A null data state is stored as UNKNOWN, so the field is null only after unparcelling.
        if (dataState != null)
        {
            mDataState = dataState;
        }
        else
        {
            mDataState = EQDataStatus.UNKNOWN;
        }
    }

    /**
     * Setter of the distance between user and its cell.
     *
     * @param distanceFromCell Distance between user and its cell.
     */
    public void setDistanceFromCell(Integer distanceFromCell)
    {
        mDistanceFromCell = distanceFromCell;
    }

    /**
     * Setter of EARFCN.
     *
     * @param earfcn EARFCN.
     */
    public void setEarfcn(Integer earfcn)
    {
        mEarfcn = earfcn;
    }

    /**
     * Setter of Localisation Area Code.
     *
     * @param lac Localisation Area Code.
     */
    public void setLac(Integer lac)
    {
        mLac = lac;
    }

    /**
     * Setter of cell bandwidth frequency (LTE).
     *
     * @param lteBandWidth Cell bandwidth frequency.
     */
    public void setLteBandWidth(Integer lteBandWidth)
    {
        mLteBandWidth = lteBandWidth;
    }

    public void setMcc(Integer mcc)
    {
        mMcc = mcc;
    }

    /**
     * Setter of Mobile Network Code.
     *
     * @param mnc Mobile Network Code.
     */
    public void setMnc(Integer mnc)
    {
        mMnc = mnc;
    }

    /**
     * Setter of NCI.
     *
     * @param nci NCI
     */
    public void setNci(Long nci)
    {
        mNci = nci;
    }

    /**
     * Setter of network state.
     *
     * @param netState Network state.
     */
    public void setNetState(EQNetworkStatus netState)
    {
        // A null network state is stored as UNKNOWN, which isUnderCoverage relies on to avoid a
        // NullPointerException.
        if (netState != null)
        {
            mNetState = netState;
        }
        else
        {
            mNetState = EQNetworkStatus.UNKNOWN;
        }
    }

    /**
     * Setter of NR SS RSRP.
     *
     * @param nr_ss_rsrp NR SS RSRP.
     */
    public void setNrSsRsrp(Integer nr_ss_rsrp)
    {
        mNrSsRsrp = nr_ss_rsrp;
    }

    /**
     * Setter of NR SS RSRQ.
     *
     * @param nr_ss_rsrq NR SS RSRQ.
     */
    public void setNrSsRsrq(Integer nr_ss_rsrq)
    {
        mNrSsRsrq = nr_ss_rsrq;
    }

    /**
     * Setter of NR SS SINR.
     *
     * @param nr_ss_sinr NR SS SINR.
     */
    public void setNrSsSinr(Integer nr_ss_sinr)
    {
        mNrSsSinr = nr_ss_sinr;
    }

    public void setNrState(Integer nrState)
    {
        this.mNrState = nrState;
    }

    /**
     * Setter of EQRadioKpiPartExtended.
     *
     * @param radioKpiPartExtended EQRadioKpiPartExtended.
     */
    public void setRadioKpiPartExtended(EQRadioKpiPartExtended radioKpiPartExtended)
    {
        mRadioKpiPartExtended = radioKpiPartExtended;
    }

    /**
     * Setter of operator name.
     *
     * @param radioOperatorName Operator name.
     */
    public void setRadioOperatorName(String radioOperatorName)
    {
        mRadioOperatorName = radioOperatorName;
    }

    /**
     * Setter of signal strength.
     *
     * @param rssiDbm Signal strength.
     */
    public void setRssiDbm(Integer rssiDbm)
    {
        mRssiDbm = rssiDbm;
    }

    /**
     * Setter of information source.
     *
     * @param source Information source.
     */
    public void setSource(RawRadio.Source source)
    {
        // This throws NullPointerException on a null source. Reordering RawRadio.Source changes
        // the meaning of values already stored in the database and in parcels.
        mSource = source.ordinal();
    }

    /**
     * Setter of technology.
     *
     * @param technology Technology.
     */
    public void setTechnology(EQNetworkType technology)
    {
        // A null technology is stored as UNKNOWN.
        if (technology != null)
        {
            this.mTechnology = technology;
        }
        else
        {
            mTechnology = EQNetworkType.UNKNOWN;
        }
    }

    /**
     * Setter of TelephonyManager.NETWORK_TYPE_XXX
     */
    public void setTelephonyNetworkType(Integer networkType)
    {
        mTelephonyNetworkType = networkType;
    }

    /**
     * Setter of record timestamp.
     *
     * @param timestamp Record timestamp.
     */
    public void setTimestamp(Long timestamp)
    {
        mTimestamp = timestamp;
    }

    /**
     * Setter of timing advance.
     *
     * @param timingAdvance Timing advance.
     */
    public void setTimingAdvance(Double timingAdvance)
    {
        mTimingAdvance = timingAdvance;
    }

    @Override
    public String toString()
    {
        return "EQRadioKpiPart{" +
                "mId=" + mId +
                ", mTimestamp=" + mTimestamp +
                ", mNetState=" + mNetState +
                ", mDataState=" + mDataState +
                ", mMnc=" + mMnc +
                ", mMcc=" + mMcc +
                ", mCid=" + mCid +
                ", mLac=" + mLac +
                ", mTechnology=" + mTechnology +
                ", mRssiDbm=" + mRssiDbm +
                ", mBand=" + mBand +
                ", mBandLabel='" + mBandLabel + '\'' +
                ", mRadioOperatorName='" + mRadioOperatorName + '\'' +
                ", mTelephonyNetworkType=" + mTelephonyNetworkType +
                ", mSource=" + mSource +
                ", mTimingAdvance=" + mTimingAdvance +
                ", mEarfcn=" + mEarfcn +
                ", mDistanceFromCell=" + mDistanceFromCell +
                ", mApi=" + mApi +
                ", mLteBandWidth=" + mLteBandWidth +
                ", mNrSsRsrp=" + mNrSsRsrp +
                ", mNrSsRsrq=" + mNrSsRsrq +
                ", mNrSsSinr=" + mNrSsSinr +
                ", mNci=" + mNci +
                ", mRadioKpiPartExtended=" + mRadioKpiPartExtended +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Field order here must match the read order in the Parcel constructor exactly. Note the
        // extended part is written before the NR signal values, and RSRQ before RSRP, so any new
        // field must be added at the same position on both sides.
        dest.writeInt(this.mId);
        dest.writeValue(this.mTimestamp);
        // Enums travel as their ordinal, with -1 for null, so reordering EQNetworkStatus,
        // EQDataStatus or EQNetworkType changes the meaning of existing parcels.
        dest.writeInt(this.mNetState == null ? -1 : this.mNetState.ordinal());
        dest.writeInt(this.mDataState == null ? -1 : this.mDataState.ordinal());
        dest.writeValue(this.mMnc);
        dest.writeValue(this.mMcc);
        dest.writeValue(this.mCid);
        dest.writeValue(this.mLac);
        dest.writeInt(this.mTechnology != null ? this.mTechnology.ordinal() : -1);
        dest.writeValue(this.mRssiDbm);
        dest.writeValue(this.mBand);
        dest.writeString(this.mBandLabel);
        dest.writeString(this.mRadioOperatorName);
        dest.writeValue(this.mTelephonyNetworkType);
        dest.writeValue(this.mSource);
        dest.writeValue(this.mTimingAdvance);
        dest.writeValue(this.mEarfcn);
        dest.writeValue(this.mDistanceFromCell);
        dest.writeValue(this.mApi);
        dest.writeValue(this.mLteBandWidth);
        dest.writeParcelable(this.mRadioKpiPartExtended, flags);
        dest.writeValue(this.mNrSsRsrq);
        dest.writeValue(this.mNrSsRsrp);
        dest.writeValue(this.mNrSsSinr);
        dest.writeValue(this.mNrState);
        dest.writeValue(this.mNci);
    }

    protected EQRadioKpiPart(Parcel in)
    {
        mTimestamp = null;
        mNetState = EQNetworkStatus.UNKNOWN;
        mDataState = EQDataStatus.UNKNOWN;
        mMnc = null;
        mMcc = null;
        mCid = null;
        mLac = null;
        mTechnology = EQNetworkType.UNKNOWN;
        mRssiDbm = null;
        mBand = null;
        mBandLabel = null;
        mRadioOperatorName = null;
        mTelephonyNetworkType = null;
        mSource = null;
        mTimingAdvance = null;
        mEarfcn = null;
        mDistanceFromCell = null;
        mApi = null;
        mLteBandWidth = null;
        mNrState = null;
        mNrSsRsrp = null;
        mNrSsRsrq = null;
        mNrSsSinr = null;
        mNci = null;
        mRadioKpiPartExtended = new EQRadioKpiPartExtended();

        // Reads mirror writeToParcel one for one.
        this.mId = in.readInt();
        this.mTimestamp = (Long) in.readValue(Long.class.getClassLoader());
        int tmpNetState = in.readInt();
        EQNetworkStatus[] netStates = EQNetworkStatus.values();
        // An ordinal of -1 or one past the end of the enum yields null rather than an exception.
        // mNetState may therefore be null after unparcelling, and isUnderCoverage dereferences it.
        this.mNetState = tmpNetState == -1 || tmpNetState >= netStates.length ? null : netStates[tmpNetState];
        int tmpDataState = in.readInt();
        EQDataStatus[] dataStates = EQDataStatus.values();
        // An ordinal that is neither -1 nor in range leaves mDataState at the UNKNOWN default set
        // above, unlike the net state which becomes null.
        if (tmpDataState == -1)
        {
            this.mDataState = null;
        }
        else if (tmpDataState < dataStates.length)
        {
            this.mDataState = dataStates[tmpDataState];
        }
        this.mMnc = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mMcc = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mCid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mLac = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpTechnology = in.readInt();
        // Unlike the two states above, there is no upper bound check here. An ordinal past the end
        // of EQNetworkType throws ArrayIndexOutOfBoundsException. The value stored is an ordinal,
        // not getKey().
        this.mTechnology = tmpTechnology == -1 ? null : EQNetworkType.values()[tmpTechnology];
        this.mRssiDbm = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mBand = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mBandLabel = in.readString();
        this.mRadioOperatorName = in.readString();
        this.mTelephonyNetworkType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mSource = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTimingAdvance = (Double) in.readValue(Double.class.getClassLoader());
        this.mEarfcn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mDistanceFromCell = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mApi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mLteBandWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        // This replaces the default extended part and may be null if none was parcelled, and
        // several getters call it without a null check.
        this.mRadioKpiPartExtended = in.readParcelable(EQRadioKpiPartExtended.class.getClassLoader());
        this.mNrSsRsrq = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mNrSsRsrp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mNrSsSinr = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mNrState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mNci = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public EQRadioKpiPart clone()
    {
        // This delegates to the copy constructor, so the same field is left out as there (id).
        return new EQRadioKpiPart(this);
    }

    public static final Parcelable.Creator<EQRadioKpiPart> CREATOR = new Parcelable.Creator<EQRadioKpiPart>()
    {
        @Override
        public EQRadioKpiPart createFromParcel(Parcel source)
        {
            return new EQRadioKpiPart(source);
        }

        @Override
        public EQRadioKpiPart[] newArray(int size)
        {
            return new EQRadioKpiPart[size];
        }
    };

}
