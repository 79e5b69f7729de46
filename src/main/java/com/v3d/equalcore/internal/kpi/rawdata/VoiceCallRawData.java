package com.v3d.equalcore.internal.kpi.rawdata;

import com.v3d.equalcore.internal.kpi.EQRawDataBase;

/**
 * Mutable voice call sample. State and number have defaults (0 and empty text), and durations
 * start at 0.
 */
public class VoiceCallRawData extends EQRawDataBase {

    /**
     * Step codes run 100 STARTED, 200 STATE_CHANGED, 300 DURATION_UPDATED and 400 ENDED, which
     * follows the order of a call.
     */
    public static final int STEP_PROGRESS_CALL_DURATION_UPDATED = 300;
    public static final int STEP_PROGRESS_CALL_ENDED = 400;
    public static final int STEP_PROGRESS_CALL_STARTED = 100;
    public static final int STEP_PROGRESS_CALL_STATE_CHANGED = 200;

    /**
     * Serial Version
     */
    private static final long serialVersionUID = 1L;


    /**
     * phone number
     */
    private String mPhoneNumber = "";

    /**
     * Call state
     */
    private int mState = 0;

    /**
     * Call duration
     */
    private long mDuration;

    /**
     * Current duration of the call
     */
    private long mCurrentDuration;

    @Override
    public int getId() {
        return -1;
    }

    /**
     * @return the currentDuration
     */
    public long getCurrentDuration() {
        return mCurrentDuration;
    }

    /**
     * Gets the duration of the phone call
     *
     * @return the duration in ms
     */
    public long getDuration()
    {
        return mDuration;
    }

    /**
     * Gets the phone number of this voice call
     *
     * @return Phone number
     */
    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    /**
     * Gets the state of this voice call
     *
     * @return call state
     */
    public int getState()
    {
        // An initial state of 0 means the state was never set, unless a caller passes 0 on
        // purpose.
        return mState;
    }

    /**
     * @param pCurrentDuration the currentDuration to set
     */
    public void setCurrentDuration(long pCurrentDuration) {
        mCurrentDuration = pCurrentDuration;
    }

    /**
     * Sets the duration of the phone call
     *
     * @param pDuration duration in ms
     */
    public void setDuration(long pDuration)
    {
        mDuration = pDuration;
    }

    /**
     * Sets the phone number of this voice call
     *
     * @param pPhoneNumber Phone number
     */
    public void setPhoneNumber(String pPhoneNumber)
    {
        // A null value is stored as given and replaces the empty-text default, so the getter can
        // return null.
        mPhoneNumber = pPhoneNumber;
    }

    /**
     * Sets the state of this voice call
     *
     * @param pState call state
     */
    public void setState(int pState)
    {
        mState = pState;
    }

    @Override
    public String toString() {
        // The output includes the phone number in clear text.
        return "VoiceCallRawData{" +
                "mPhoneNumber='" + mPhoneNumber + '\'' +
                ", mState=" + mState +
                ", mDuration=" + mDuration +
                ", mCurrentDuration=" + mCurrentDuration +
                '}';
    }
}
