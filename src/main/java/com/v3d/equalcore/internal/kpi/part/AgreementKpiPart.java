package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Dates and versions of the privacy policy and licence the user accepted, sent with the device part.
 */
@DatabaseTable(tableName = AgreementKpiPart.TABLE_NAME)
public class AgreementKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "agreement_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "agreement_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** privacy date */
    @DatabaseField(columnName = "agreement_privacy_date")
    private Long mPrivacyDate;

    /** privacy version */
    @DatabaseField(columnName = "agreement_privacy_version")
    private String mPrivacyVersion;

    /** license date */
    @DatabaseField(columnName = "agreement_license_date")
    private Long mLicenseDate;

    /** license version */
    @DatabaseField(columnName = "agreement_license_version")
    private String mLicenseVersion;

    /**
     * Default constructor
     */
    public AgreementKpiPart() {
    }

    @Override
    public int getId() {
        return mId;
    }

    public Long getProtoPrivacyDate() {
        return mPrivacyDate;
    }

    public String getProtoPrivacyVersion() {
        return mPrivacyVersion;
    }

    public Long getProtoLicenseDate() {
        return mLicenseDate;
    }

    public String getProtoLicenseVersion() {
        return mLicenseVersion;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mPrivacyDate) + ";" + toDbString(mPrivacyVersion) + ";" + toDbString(mLicenseDate) + ";" + toDbString(mLicenseVersion);
    }

    @Override
    public String toString() {
        return "AgreementKpiPart{" + "mPrivacyDate=" + mPrivacyDate + ", " + "mPrivacyVersion=" + mPrivacyVersion + ", " + "mLicenseDate=" + mLicenseDate + ", " + "mLicenseVersion=" + mLicenseVersion + "}";
    }

    /**
     * Constructor with the dates (in seconds) and versions of the accepted privacy policy and
     * licence
     */
    public AgreementKpiPart(Long pPrivacyDate, String pPrivacyVersion, Long pLicenseDate, String pLicenseVersion) {
        mPrivacyDate = pPrivacyDate;
        mPrivacyVersion = pPrivacyVersion;
        mLicenseDate = pLicenseDate;
        mLicenseVersion = pLicenseVersion;
    }
}
