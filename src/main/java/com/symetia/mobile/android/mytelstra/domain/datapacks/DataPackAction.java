/*
 * String constants for data pack actions, with checks of whether a given string names one of them;
 * the private constructor prevents instantiation.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class DataPackAction implements Serializable {

    public static final String UPGRADE = "UPGRADE";
    public static final String DOWNGRADE = "DOWNGRADE";
    public static final String PURCHASE = "PURCHASE";
    /**
     * REMOVE's value is "CANCEL", so the string "REMOVE" itself fails both checks.
     */
    public static final String REMOVE = "CANCEL";
    public static final String CANNOT_CANCEL = "CANNOT_CANCEL";

    private DataPackAction() {
    }

    /**
     * True only for "CANCEL" or "CANNOT_CANCEL". Matching is exact and case-sensitive, and null
     * gives false.
     */
    public static boolean isACurrentlyAppliedDataPackAction(String action) {
        List<String> actionList = Arrays.asList(REMOVE, CANNOT_CANCEL);
        return actionList.contains(action);
    }

    public static boolean isValidAction(String action) {
        List<String> actionList = Arrays.asList(UPGRADE, DOWNGRADE, PURCHASE, REMOVE, CANNOT_CANCEL);
        return actionList.contains(action);
    }

}
