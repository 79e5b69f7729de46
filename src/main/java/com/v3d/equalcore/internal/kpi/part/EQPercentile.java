package com.v3d.equalcore.internal.kpi.part;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.io.Serializable;

/**
 * Percentile persistance. <br/>
 *
 */
@DatabaseTable(tableName = "percentiles")
public class EQPercentile implements EQPercentileInterface, Serializable {

	//Db definition
	public static final String TABLE_NAME = "percentiles";
	/** (Primary) */
	public static final String FIELD_ID = "percentile_id";

	private static final long serialVersionUID = 1L;

    /**
     * Every loop and range check in this class assumes exactly 16 buckets; the string constructor
     * rejects longer input and populate needs an array of at least this size.
     */
    private final int SIZE_PERCENTILE = 16;

	//Primary key
	@DatabaseField(columnName = FIELD_ID, generatedId = true)
	private int mId;

	@DatabaseField(columnName = "percentile_array", dataType = DataType.SERIALIZABLE)
	private int [] mPercentile = new int[SIZE_PERCENTILE];

	/**
	 * Default constructor, for database purpose.
	 */
	public EQPercentile(){

	}

    /**
     * Map a string formatted p0;p1;p2;... to percentile map
     * @param pPercentiles percentile values separated by ";"
     */
    public EQPercentile (String pPercentiles){
        if (pPercentiles != null) {
            //Cut into array
            String[] lRawPercentiles = pPercentiles.split(";");
            //Check consistency
            if (lRawPercentiles.length > 0 && lRawPercentiles.length <= SIZE_PERCENTILE){
                int lIndex = 0;
                for (String lString : lRawPercentiles){
                    //Set only if string contains int
                    if (TextUtils.isDigitsOnly(lString)){
                        mPercentile[lIndex] = Integer.parseInt(lString);
                    }
                    lIndex++;
                }
            }
        }
    }

    /**
     * Add percentile data
     *
     * @param pDirection Direction for the current data. (UL/DL)
     * @param pValue Value to add to percentile.
     */
    public void addPerc(EQDirection pDirection, double pValue) {
        if (pDirection == EQDirection.OUTGOING) {
            addPercUl(pValue);
        } else {
            addPercDl(pValue);
        }
    }

    /**
	 * Add Download data.<br/>
	 *
	 * @param pValue download percentile. Can be null.
	 */
	public void addPercDl(Double pValue)
	{
        if (pValue != null){
            // Bucket 0 holds zero and negative values, bucket 15 everything from 21000 up; for
            // example 250 falls in bucket 3, the range 200 to 500.
            if (pValue <= 0.0) {
                mPercentile[0]++;
            } else if (pValue < 50.0) {
                mPercentile[1]++;
            } else if (pValue >= 50.0 && pValue <  200.0) {
                mPercentile[2]++;
            } else if (pValue >= 200.0 && pValue < 500.0){
                mPercentile[3]++;
            } else if (pValue >= 500.0 && pValue < 1000.0) {
                mPercentile[4]++;
            } else if (pValue >= 1000.0 && pValue < 2000.0) {
                mPercentile[5]++;
            } else if (pValue >= 2000.0 && pValue < 3000.0) {
                mPercentile[6]++;
            } else if (pValue >= 3000.0 && pValue < 4000.0) {
                mPercentile[7]++;
            } else if (pValue >= 4000.0 && pValue < 5000.0) {
                mPercentile[8]++;
            } else if (pValue >= 5000.0 && pValue < 7000.0) {
                mPercentile[9]++;
            } else if (pValue >= 7000.0 && pValue < 9000.0) {
                mPercentile[10]++;
            } else if (pValue >= 9000.0 && pValue < 11000.0) {
                mPercentile[11]++;
            } else if (pValue >= 11000.0 && pValue < 14000.0) {
                mPercentile[12]++;
            } else if (pValue >= 14000.0 && pValue < 17000.0) {
                mPercentile[13]++;
            } else if (pValue >= 17000.0 && pValue < 21000.0) {
                mPercentile[14]++;
            } else {
                mPercentile[15]++;
            }
        }
	}

	/**
	 * Add Upload data.<br/>
	 *
	 * @param pValue upload percentile. When parameter is null, then nothing is done.
	 */
	public void addPercUl(Double pValue)
	{
        if (pValue != null) {

            // Unlike the download side, only exactly zero goes to bucket 0; a negative value is
            // below 25 and lands in bucket 1.
            if (pValue == 0) {
                mPercentile[0]++;
            } else if (pValue < 25) {
                mPercentile[1]++;
            } else if (pValue >= 25 && pValue < 70) {
                mPercentile[2]++;
            } else if (pValue >= 70 && pValue < 130) {
                mPercentile[3]++;
            } else if (pValue >= 130 && pValue < 250) {
                mPercentile[4]++;
            } else if (pValue >= 250 && pValue < 400) {
                mPercentile[5]++;
            } else if (pValue >= 400 && pValue < 800) {
                mPercentile[6]++;
            } else if (pValue >= 800 && pValue < 1000) {
                mPercentile[7]++;
            } else if (pValue >= 1000 && pValue < 1500) {
                mPercentile[8]++;
            } else if (pValue >= 1500 && pValue < 2000) {
                mPercentile[9]++;
            } else if (pValue >= 2000 && pValue < 2500) {
                mPercentile[10]++;
            } else if (pValue >= 2500 && pValue < 3000) {
                mPercentile[11]++;
            } else if (pValue >= 3000 && pValue < 4000) {
                mPercentile[12]++;
            } else if (pValue >= 4000 && pValue < 5000) {
                mPercentile[13]++;
            } else if (pValue >= 5000 && pValue < 6000) {
                mPercentile[14]++;
            } else {
                mPercentile[15]++;
            }
        }
	}

	/**
	 * Add Download data.<br/>
	 *
	 * @param pInitialClick initial timestamp when a click event occurs
	 * @param pLastData last timestamp when traffic occurs
	 */
	public void addPercDl(Long pInitialClick, Long pLastData)
	{
        // Null timestamps are dropped without counting; the upload variant takes primitives,
        // so addPerc drops nulls before calling it.
        if (pInitialClick == null || pLastData == null) {
            //Wrong input, do nothing
            return;
        }
        //Compute with DateFormatter.
        double poAdd = DateFormatter.durationBetween(pInitialClick, pLastData);
        addPercDl(poAdd);
	}

	/**
	 * Add Upload data.<br/>
	 *
	 * @param pInitialClick initial timestamp when a click event occurs
	 * @param pLastData last timestamp when traffic occurs
	 */
	public void addPercUl(long pInitialClick, long pLastData)
	{
		//Compute with DateFormatter.
		double poAdd = DateFormatter.durationBetween(pInitialClick, pLastData);
        addPercUl(poAdd);
	}

	/**
	 * Add Upload or Download, based on input pDirection.<br/>
	 *
	 * @param pDirection Direction for the current data. (UL/DL)
	 * @param pInitialClick initial timestamp when a click event occurs
	 * @param pLastData last timestamp when traffic occurs
	 */
	public void addPerc(EQDirection pDirection, Long pInitialClick, Long pLastData)
	{
		if(pDirection == EQDirection.OUTGOING)
		{
			if (pInitialClick != null && pLastData != null) {
				addPercUl(pInitialClick, pLastData);
			}
		}
		else
		{
			addPercDl(pInitialClick, pLastData);
		}
	}

	/**
	 * Compute a new percentile values (with result count).<br/>
	 * Add or keep value, based on the current values.<br/>
	 * @param pPercentile Percentile data to add, can be null.
	 */
	public void computeNewPercentile(EQPercentile pPercentile){
		if (pPercentile != null) {
			for (int i = 0; i < SIZE_PERCENTILE; i++) {
				// Counts are added bucket by bucket, so merging two parts yields the combined
				// histogram; the argument is left unchanged.
				mPercentile[i] += pPercentile.getPercentile(i);
			}
		}
	}

	/**
	 * @return the mPercentile
	 */
	public int [] getPercentile()
	{
		return mPercentile;
	}

	/**
	 * @return specific index of percentile
	 */
	public int  getPercentile(int pIndex)
	{
		// Returns -1 when the array is null, but an index outside 0 to 15 still throws;
		// getProtoPercentile instead returns null for an out-of-range index.
		return mPercentile != null ? mPercentile[pIndex] : -1;
	}

	public Integer  getProtoPercentile(int pIndex)
	{
		return mPercentile != null && mPercentile.length > pIndex ? mPercentile[pIndex] : null;
	}

	/**
	 * Populate input pOutArray array with current percentile values<br/>
	 * Size of pOutArray should be >= to 16
	 * @param pOutArray array to populate
	 */
	public void populate(long pOutArray[])
	{
		// A target shorter than 16 is silently left untouched; values are added to the existing
		// contents, not copied over them.
		if(pOutArray.length >= SIZE_PERCENTILE)
		{
            for (int i = 0; i < SIZE_PERCENTILE; i++) {
                pOutArray[i] += mPercentile[i];
            }
		}
	}

	/**
	 * Set mPercentile index to pValue
	 * @param pIndex index to set
	 * @param pValue value to set
	 */
	public void setPercDlAtIndex(int pIndex, int pValue)
	{
		// Upload and download share one array, so both setters write the same bucket; a negative
		// index still throws.
		if(mPercentile.length > pIndex)
		{
			mPercentile[pIndex] = pValue;
		}
	}

	/**
	 * Set mPercentile index to pValue
	 * @param pIndex index to set
	 * @param pValue value to set
	 */
	public void setPercUlAtIndex(int pIndex, int pValue)
	{
		if(mPercentile.length > pIndex)
		{
			mPercentile[pIndex] = pValue;
		}
	}

	/**
	 * Return the human readable string.<br/>
	 * @return string saved on database : int1;int2;int3...
	 */
    public String toString(){
        StringBuilder lBuilder = new StringBuilder();
        // Always produces 16 fields separated by 15 semicolons, so the string constructor can read
        // it back; a null array gives 15 empty fields.
        if (mPercentile != null){
            for (int i = 0; i < SIZE_PERCENTILE; i++) {
                lBuilder.append(mPercentile[i]);
                if (i < SIZE_PERCENTILE - 1){
                    lBuilder.append(";");
                }
            }
        } else {
            //Append empty
            for (int i = 0; i < SIZE_PERCENTILE-1; i++) {
                lBuilder.append(";");
            }
        }
        return lBuilder.toString();

    }
}
