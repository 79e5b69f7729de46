package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Device part of the boot KPI: model, OS, firmware, storage, screen, permissions and agent versions.
 */
@DatabaseTable(tableName = EQDeviceKpiPart.TABLE_NAME)
public class EQDeviceKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "device_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "device_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** model */
    @DatabaseField(columnName = "device_model")
    private String mModel;

    /** os version */
    @DatabaseField(columnName = "device_os_version")
    private String mOsVersion;

    /** os sdk version */
    @DatabaseField(columnName = "device_os_sdk_version")
    private Integer mOsSdkVersion;

    /** manufacturer */
    @DatabaseField(columnName = "device_manufacturer")
    private String mManufacturer;

    /** firmware */
    @DatabaseField(columnName = "device_firmware")
    private String mFirmware;

    /** type allocation code */
    @DatabaseField(columnName = "device_type_allocation_code")
    private String mTypeAllocationCode;

    /** device i m e i */
    @DatabaseField(columnName = "device_device_i_m_e_i")
    private String mDeviceIMEI;

    /** dqa version code */
    @DatabaseField(columnName = "device_dqa_version_code")
    private Integer mDqaVersionCode;

    /** dqa version name */
    @DatabaseField(columnName = "device_dqa_version_name")
    private String mDqaVersionName;

    /** radio layer version */
    @DatabaseField(columnName = "device_radio_layer_version")
    private String mRadioLayerVersion;

    /** internal total hdd size */
    @DatabaseField(columnName = "device_internal_total_hdd_size")
    private Double mInternalTotalHddSize;

    /** internal free hdd space */
    @DatabaseField(columnName = "device_internal_free_hdd_space")
    private Double mInternalFreeHddSpace;

    /** relative free internal hdd space */
    @DatabaseField(columnName = "device_relative_free_internal_hdd_space")
    private Double mRelativeFreeInternalHddSpace;

    /** application name */
    @DatabaseField(columnName = "device_application_name")
    private String mApplicationName;

    /** application provider */
    @DatabaseField(columnName = "device_application_provider")
    private Integer mApplicationProvider;

    /** sdk version */
    @DatabaseField(columnName = "device_sdk_version")
    private String mSdkVersion;

    /** root */
    @DatabaseField(columnName = "device_root")
    private Integer mRoot;

    /** screen height */
    @DatabaseField(columnName = "device_screen_height")
    private Integer mScreenHeight;

    /** screen width */
    @DatabaseField(columnName = "device_screen_width")
    private Integer mScreenWidth;

    /** screen density */
    @DatabaseField(columnName = "device_screen_density")
    private Integer mScreenDensity;

    /** multi app */
    @DatabaseField(columnName = "device_multi_app")
    private Integer mMultiApp;

    /** opt in */
    @DatabaseField(columnName = "device_opt_in")
    private Integer mOptIn;

    /** device number of sim slot */
    @DatabaseField(columnName = "device_device_number_of_sim_slot")
    private Integer mDeviceNumberOfSimSlot;

    /** current sim count */
    @DatabaseField(columnName = "device_current_sim_count")
    private Integer mCurrentSimCount;

    /** permissions */
    @DatabaseField(columnName = "device_permissions")
    private Long mPermissions;

    /** agreement kpi part */
    @DatabaseField(columnName = "device_agreement_kpi_part", dataType = DataType.SERIALIZABLE)
    private AgreementKpiPart mAgreementKpiPart;

    /** cluster id error */
    @DatabaseField(columnName = "device_cluster_id_error", dataType = DataType.SERIALIZABLE)
    private ClusterIdError mClusterIdError;

    /** device u i d */
    @DatabaseField(columnName = "device_device_u_i_d")
    private Integer mDeviceUID;

    /** dqa type */
    @DatabaseField(columnName = "device_dqa_type")
    private String mDqaType;

    /** config version */
    @DatabaseField(columnName = "device_config_version")
    private String mConfigVersion;

    /** os */
    @DatabaseField(columnName = "device_os")
    private Integer mOs;

    /** os build */
    @DatabaseField(columnName = "device_os_build")
    private Integer mOsBuild;

    /** kernel version */
    @DatabaseField(columnName = "device_kernel_version")
    private String mKernelVersion;

    public Integer getProtoDeviceNumberOfSimSlot() {
        return mDeviceNumberOfSimSlot;
    }

    public Integer getCurrentSimCount() {
        return mCurrentSimCount;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getDqaVersionName() {
        return mDqaVersionName;
    }

    public String getDqaType() {
        return mDqaType;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public String getDeviceIMEI() {
        return mDeviceIMEI;
    }

    public Integer getProtoOs() {
        return mOs;
    }

    public String getProtoModel() {
        return mModel;
    }

    public String getProtoOsVersion() {
        return mOsVersion;
    }

    public Integer getProtoOsBuild() {
        return mOsBuild;
    }

    public Integer getProtoOsSdkVersion() {
        return mOsSdkVersion;
    }

    public String getProtoKernelVersion() {
        return mKernelVersion;
    }

    public String getProtoRadioLayerVersion() {
        return mRadioLayerVersion;
    }

    public String getProtoManufacturer() {
        return mManufacturer;
    }

    public String getProtoFirmware() {
        return mFirmware;
    }

    public Integer getProtoRoot() {
        return mRoot;
    }

    public Integer getProtoDeviceUID() {
        return mDeviceUID;
    }

    public String getProtoDeviceIMEI() {
        return mDeviceIMEI;
    }

    public Double getProtoRelativeFreeInternalHddSpace() {
        return mRelativeFreeInternalHddSpace;
    }

    public Double getProtoInternalFreeHddSpace() {
        return mInternalFreeHddSpace;
    }

    public Double getProtoInternalTotalHddSize() {
        return mInternalTotalHddSize;
    }

    public Integer getProtoDqaVersionCode() {
        return mDqaVersionCode;
    }

    public String getProtoDqaVersionName() {
        return mDqaVersionName;
    }

    public String getProtoConfigVersion() {
        return mConfigVersion;
    }

    public String getProtoApplicationName() {
        return mApplicationName;
    }

    public Integer getProtoApplicationProvider() {
        return mApplicationProvider;
    }

    public String getProtoSdkVersion() {
        return mSdkVersion;
    }

    public Integer getProtoScreenHeight() {
        return mScreenHeight;
    }

    public Integer getProtoScreenWidth() {
        return mScreenWidth;
    }

    public Integer getProtoScreenDensity() {
        return mScreenDensity;
    }

    public String getProtoTypeAllocationCode() {
        return mTypeAllocationCode;
    }

    public Integer getProtoOptIn() {
        return mOptIn;
    }

    public Integer getProtoMultiApp() {
        return mMultiApp;
    }

    public ClusterIdError getProtoClusterIdError() {
        return mClusterIdError;
    }

    public Long getProtoPermissions() {
        return mPermissions;
    }

    public AgreementKpiPart getAgreementKpiPart() {
        return mAgreementKpiPart;
    }

    public void setModel(String pModel) {
        mModel = pModel;
    }

    public void setOsVersion(String pOsVersion) {
        mOsVersion = pOsVersion;
    }

    public void setOsBuild(Integer pOsBuild) {
        mOsBuild = pOsBuild;
    }

    public void setOsSdkVersion(Integer pOsSdkVersion) {
        mOsSdkVersion = pOsSdkVersion;
    }

    public void setKernelVersion(String pKernelVersion) {
        mKernelVersion = pKernelVersion;
    }

    public void setManufacturer(String pManufacturer) {
        mManufacturer = pManufacturer;
    }

    public void setFirmware(String pFirmware) {
        mFirmware = pFirmware;
    }

    public void setTypeAllocationCode(String pTypeAllocationCode) {
        mTypeAllocationCode = pTypeAllocationCode;
    }

    public void setDeviceIMEI(String pDeviceIMEI) {
        mDeviceIMEI = pDeviceIMEI;
    }

    public void setDqaVersionCode(Integer pDqaVersionCode) {
        mDqaVersionCode = pDqaVersionCode;
    }

    public void setDqaVersionName(String pDqaVersionName) {
        mDqaVersionName = pDqaVersionName;
    }

    public void setRadioLayerVersion(String pRadioLayerVersion) {
        mRadioLayerVersion = pRadioLayerVersion;
    }

    public void setInternalTotalHddSize(Double pInternalTotalHddSize) {
        mInternalTotalHddSize = pInternalTotalHddSize;
    }

    public void setInternalFreeHddSpace(Double pInternalFreeHddSpace) {
        mInternalFreeHddSpace = pInternalFreeHddSpace;
    }

    public void setRelativeFreeInternalHddSpace(Double pRelativeFreeInternalHddSpace) {
        mRelativeFreeInternalHddSpace = pRelativeFreeInternalHddSpace;
    }

    public void setApplicationName(String pApplicationName) {
        mApplicationName = pApplicationName;
    }

    public void setApplicationProvider(Integer pApplicationProvider) {
        mApplicationProvider = pApplicationProvider;
    }

    public void setSdkVersion(String pSdkVersion) {
        mSdkVersion = pSdkVersion;
    }

    public void setRoot(Integer pRoot) {
        mRoot = pRoot;
    }

    public void setScreenHeight(Integer pScreenHeight) {
        mScreenHeight = pScreenHeight;
    }

    public void setScreenWidth(Integer pScreenWidth) {
        mScreenWidth = pScreenWidth;
    }

    public void setScreenDensity(Integer pScreenDensity) {
        mScreenDensity = pScreenDensity;
    }

    public void setMultiApp(Integer pMultiApp) {
        mMultiApp = pMultiApp;
    }

    public void setOptIn(Integer pOptIn) {
        mOptIn = pOptIn;
    }

    public void setDeviceNumberOfSimSlot(Integer pDeviceNumberOfSimSlot) {
        mDeviceNumberOfSimSlot = pDeviceNumberOfSimSlot;
    }

    public void setCurrentSimCount(int pCurrentSimCount) {
        mCurrentSimCount = pCurrentSimCount;
    }

    public void setPermissions(Long pPermissions) {
        mPermissions = pPermissions;
    }

    public void setAgreementKpiPart(AgreementKpiPart pAgreementKpiPart) {
        mAgreementKpiPart = pAgreementKpiPart;
    }

    public void setClusterIdError(ClusterIdError pClusterIdError) {
        mClusterIdError = pClusterIdError;
    }

    public void setDeviceUID(Integer pDeviceUID) {
        mDeviceUID = pDeviceUID;
    }

    public void setDqaType(String pDqaType) {
        mDqaType = pDqaType;
    }

    public void setConfigVersion(String pConfigVersion) {
        mConfigVersion = pConfigVersion;
    }

    /**
     * Default constructor
     */
    public EQDeviceKpiPart() {
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mModel) + ";" + toDbString(mOsVersion) + ";" + toDbString(mOsSdkVersion) + ";" + toDbString(mManufacturer) + ";" + toDbString(mFirmware) + ";" + toDbString(mTypeAllocationCode) + ";" + toDbString(mDeviceIMEI) + ";" + toDbString(mDqaVersionCode) + ";" + toDbString(mDqaVersionName) + ";" + toDbString(mRadioLayerVersion) + ";" + toDbString(mInternalTotalHddSize) + ";" + toDbString(mInternalFreeHddSpace) + ";" + toDbString(mRelativeFreeInternalHddSpace) + ";" + toDbString(mApplicationName) + ";" + toDbString(mApplicationProvider) + ";" + toDbString(mSdkVersion) + ";" + toDbString(mRoot) + ";" + toDbString(mScreenHeight) + ";" + toDbString(mScreenWidth) + ";" + toDbString(mScreenDensity) + ";" + toDbString(mMultiApp) + ";" + toDbString(mOptIn) + ";" + toDbString(mDeviceNumberOfSimSlot) + ";" + toDbString(mCurrentSimCount) + ";" + toDbString(mPermissions) + ";" + toDbString(mAgreementKpiPart) + ";" + toDbString(mClusterIdError) + ";" + toDbString(mDeviceUID) + ";" + toDbString(mDqaType) + ";" + toDbString(mConfigVersion) + ";" + toDbString(mOs) + ";" + toDbString(mOsBuild) + ";" + toDbString(mKernelVersion);
    }

    @Override
    public String toString() {
        return "EQDeviceKpiPart{" + "mModel=" + mModel + ", " + "mOsVersion=" + mOsVersion + ", " + "mOsSdkVersion=" + mOsSdkVersion + ", " + "mManufacturer=" + mManufacturer + ", " + "mFirmware=" + mFirmware + ", " + "mTypeAllocationCode=" + mTypeAllocationCode + ", " + "mDeviceIMEI=" + mDeviceIMEI + ", " + "mDqaVersionCode=" + mDqaVersionCode + ", " + "mDqaVersionName=" + mDqaVersionName + ", " + "mRadioLayerVersion=" + mRadioLayerVersion + ", " + "mInternalTotalHddSize=" + mInternalTotalHddSize + ", " + "mInternalFreeHddSpace=" + mInternalFreeHddSpace + ", " + "mRelativeFreeInternalHddSpace=" + mRelativeFreeInternalHddSpace + ", " + "mApplicationName=" + mApplicationName + ", " + "mApplicationProvider=" + mApplicationProvider + ", " + "mSdkVersion=" + mSdkVersion + ", " + "mRoot=" + mRoot + ", " + "mScreenHeight=" + mScreenHeight + ", " + "mScreenWidth=" + mScreenWidth + ", " + "mScreenDensity=" + mScreenDensity + ", " + "mMultiApp=" + mMultiApp + ", " + "mOptIn=" + mOptIn + ", " + "mDeviceNumberOfSimSlot=" + mDeviceNumberOfSimSlot + ", " + "mCurrentSimCount=" + mCurrentSimCount + ", " + "mPermissions=" + mPermissions + ", " + "mAgreementKpiPart=" + mAgreementKpiPart + ", " + "mClusterIdError=" + mClusterIdError + ", " + "mDeviceUID=" + mDeviceUID + ", " + "mDqaType=" + mDqaType + ", " + "mConfigVersion=" + mConfigVersion + ", " + "mOs=" + mOs + ", " + "mOsBuild=" + mOsBuild + ", " + "mKernelVersion=" + mKernelVersion + "}";
    }

    /**
     * Outcome of the cluster id generation; stored by ordinal, so new values must be appended at
     * the end.
     */
    public enum ClusterIdError {
        SUCCESS,
        MISSING_PERMISSION,
        MISSING_ALGORITHM,
        INVALID_IMEI
    }
}
