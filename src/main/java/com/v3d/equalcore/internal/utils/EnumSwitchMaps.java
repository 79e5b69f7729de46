/*
 * Builds seventeen int tables, one per enum type, that turn a constant's slot in its enum into a
 * small case number, so switch code in the package can branch on a plain int. Every table is a
 * static final field filled once, by the single static initializer, the first time the class is
 * initialized; the JVM runs that initializer only once, so readers see finished tables. For each
 * enum the initializer first calls values(), then allocates the table and stores one case number
 * per listed slot, each store in its own try block. Slots never written keep 0, a value no listed
 * constant receives.
 */
package com.v3d.equalcore.internal.utils;

import com.v3d.abstractgls.activity.ActivityDetection;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQLocationProvider;
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQRadioBearer;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;

/**
 * Enum ordinal to case index tables used by switch statements in this package.
 */

/* package */ class EnumSwitchMaps {
    /**
     * Eight slots for ActivityDetection.ActivityType, all written with case numbers 1 to 8; slot 4
     * is stored last and gets 8 rather than 5.
     */
    static final int[] $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType;
    /**
     * Ten slots for EQNetworkDetailedGeneration holding case numbers 1 to 9; slot 0 is the only
     * slot never written, so it reads 0.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration;
    /**
     * Seven slots for EQNetworkGeneration, each written once with a number from 1 to 7, in an
     * order unlike slot order (slot 5 gets 1, slot 0 gets 7).
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration;
    /**
     * Eight slots for EQActivityType; here each store reads its named constant first, so a
     * constant absent at run time leaves only its own slot at 0.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType;
    /**
     * Twenty-nine slots for EQNetworkType with case numbers 1 to 28; slot 27 is never written and
     * reads 0.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType;
    /**
     * Twenty slots for EQRadioBearer with case numbers 1 to 19; slot 17 is never written and reads
     * 0.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer;
    /**
     * Nine slots for LineType, all written; slot 2 gets 1 and slot 0 gets the last number, 9.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType;
    /**
     * Six slots for EQSimStatus, each holding its own index plus one, so slot 0 reads 1 and slot 5
     * reads 6.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus;
    /**
     * Six slots for HandsFreeType, each holding its index plus one, from 1 to 6.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType;
    /**
     * Three slots for ProximityType, each holding its index plus one.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$ProximityType;
    /**
     * Three slots for HandsFreeVoiceStatus, each holding its index plus one.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeVoiceStatus;
    /**
     * Three slots for HandsFreeVoiceKit, each holding its index plus one.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$internal$handsfreedetection$enums$HandsFreeVoiceKit;
    /**
     * Five slots for EQWiFiStatus, each holding its index plus one.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus;
    /**
     * Eleven slots for EQNetworkStatus, each holding its index plus one, so slot 10 reads 11.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus;
    /**
     * Ten slots for EQLocationStatus; slots 1 to 9 read their own index and slot 0 reads 10.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus;
    /**
     * Seven slots for EQLocationProvider; slots 0 to 4 read 1 to 5, slots 5 and 6 read 0.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider;
    /**
     * Seven slots for EQDataStatus, each holding its index plus one. The final modifier fixes only
     * the array references; the slots stay writable, and the static block is the only code in this
     * class that stores into them.
     */
    static final int[] $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus;

    static {
        // Calling values() and discarding the result makes sure ActivityDetection.ActivityType is
        // initialized before its table is built; the same step comes before every table below.
        ActivityDetection.ActivityType.values();
        // The length and all slot numbers that follow are literals, not values().length or
        // ordinal() calls, so this table agrees with the enum only while the enum keeps its
        // current constants in their current order; reordering or adding constants means editing
        // these numbers by hand.
        $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType = new int[8];
        try {
            // Slots 0 to 3 take case numbers 1 to 4 in order; the sequence then passes over slot 4
            // and resumes at slot 5.
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 5 takes 5, the number slot 4 would have in a plain index-plus-one layout; slots
            // 6 and 7 then take 6 and 7.
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 4, filled last, gets 8, so all eight slots end with distinct numbers from 1 to
            // 8 and none stays 0.
            $SwitchMap$com$v3d$abstractgls$activity$ActivityDetection$ActivityType[4] = 8;
        } catch (NoSuchFieldError e) {}
        // Initializes EQNetworkDetailedGeneration before its table, as done for the enum above.
        EQNetworkDetailedGeneration.values();
        // Ten slots but only nine stores follow; slot 0 is never assigned and keeps the int
        // default of 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration = new int[10];
        try {
            // Slot 8 receives the first case number, 1; slots 1 to 6 then get 2 to 7 in order.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 9 gets 8 before slot 7 gets 9, so numbers follow the order of the stores, not
            // slot order. Example: a constant at slot 7 reads 9.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[9] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkDetailedGeneration[7] = 9;
        } catch (NoSuchFieldError e) {}
        EQNetworkGeneration.values();
        // Seven slots and seven stores, so each slot ends up with one number from 1 to 7.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration = new int[7];
        try {
            // Slot 5 is stored first and gets 1; slot 0 is stored last and gets 7.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 6 gets 5 and slot 4 gets 6, swapped relative to slot order.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkGeneration[0] = 7;
        } catch (NoSuchFieldError e) {}
        EQActivityType.values();
        // Eight slots and eight stores; the case numbers follow the alphabetical order of the
        // constant names below, from IN_BICYCLE as 1 to WALKING as 8.
        $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType = new int[8];
        try {
            // Reading the constant into a local ties this store to IN_BICYCLE: if that constant is
            // absent at run time, the read throws NoSuchFieldError before the store, the catch
            // swallows it, and slot 2 stays 0 instead of class initialization failing.
            EQActivityType type = EQActivityType.IN_BICYCLE;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // IN_VEHICLE is placed at slot 1 and gets 2; slot numbers here are literals, so they
            // match the enum only while its declaration order stays as it is.
            EQActivityType type = EQActivityType.IN_VEHICLE;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EQActivityType type = EQActivityType.ON_FOOT;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EQActivityType type = EQActivityType.RUNNING;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // STILL is placed at slot 6 and TILTING at slot 5, so their numbers 5 and 6 run
            // opposite to their slots.
            EQActivityType type = EQActivityType.STILL;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EQActivityType type = EQActivityType.TILTING;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN sits at slot 0 yet gets 7, because numbering follows name order rather than
            // slot order.
            EQActivityType type = EQActivityType.UNKNOWN;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[0] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            EQActivityType type = EQActivityType.WALKING;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQActivityType[7] = 8;
        } catch (NoSuchFieldError e) {}
        EQNetworkType.values();
        // Twenty-nine slots but twenty-eight stores numbered 1 to 28; slot 27 is the one left at
        // 0, so a constant at that position reads a number no listed constant has.
        $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType = new int[29];
        try {
            // GSM is placed at slot 16 and gets 1; each store below reads its constant first, so a
            // constant missing at run time leaves only its own slot at 0 while the remaining
            // stores still run.
            EQNetworkType type = EQNetworkType.GSM;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[16] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.GSM_RAT;
            // GSM_RAT and TYPE_2G, at slots 22 and 23, take 2 and 3, grouped with GSM although
            // their slots are far from it.
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[22] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.TYPE_2G;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[23] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.GPRS;
            // From GPRS at slot 1 through EVDO_B at slot 12 the numbers run 4 to 15, each slot's
            // index plus three. Example: HSDPA at slot 8 reads 11.
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.EDGE;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.UMTS;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.CDMA;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[4] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.EVDO_0;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[5] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.EVDO_A;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[6] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType._1xRTT;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[7] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.HSDPA;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.HSUPA;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[9] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.HSPA;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[10] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.IDEN;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[11] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.EVDO_B;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[12] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 13 is passed over here; EHRPD at slot 14 and HSPAP at slot 15 take 16 and 17.
            EQNetworkType type = EQNetworkType.EHRPD;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[14] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.HSPAP;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[15] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.TD_SCDMA;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // DUAL_CARRIER at slot 19 reads 19 and TYPE_3G at slot 24 reads 20, closing the group
            // after TD_SCDMA at slot 17 with 18.
            EQNetworkType type = EQNetworkType.DUAL_CARRIER;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[19] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.TYPE_3G;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[24] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.LTE;
            // LTE's slot 13, passed over in the run above, is filled here with 21, next to LTE_A
            // at slot 28 with 22 and TYPE_4G at slot 25 with 23.
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[13] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.LTE_A;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[28] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.TYPE_4G;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[25] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.NR;
            // NR at slot 18 takes 24 and TYPE_5G at slot 26 takes 25, then WIFI at slot 20 takes
            // 26.
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[18] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.TYPE_5G;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[26] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.WIFI;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[20] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.UNKNOWN;
            // UNKNOWN at slot 0 and UNSUPPORTED at slot 21 take the two highest numbers, 27 and
            // 28.
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[0] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            EQNetworkType type = EQNetworkType.UNSUPPORTED;
            $SwitchMap$com$v3d$equalcore$internal$kpi$enums$EQNetworkType[21] = 28;
        } catch (NoSuchFieldError e) {}
        EQRadioBearer.values();
        // Twenty slots, nineteen stores numbered 1 to 19; slot 17 is never written and reads 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer = new int[20];
        try {
            // Slots 0 to 13 get their index plus one, 1 to 14.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 14 is passed over and filled later; slots 15 and 16 read 15 and 16, equal to
            // their index.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[15] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[16] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 18 gets 17, jumping over slot 17, which no store touches.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[18] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 14 receives 18 only after the higher slots, so its number is out of step with
            // its position.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[14] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 19 gets 19, the last number in this table.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQRadioBearer[19] = 19;
        } catch (NoSuchFieldError e) {}
        LineType.values();
        // Nine slots and nine stores, so each slot gets exactly one of the numbers 1 to 9.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType = new int[9];
        try {
            // Slots 2 and 4 to 8 take 1 to 6, then slots 1, 3 and 0 take 7, 8 and 9. Example: slot
            // 3 reads 8.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[3] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$LineType[0] = 9;
        } catch (NoSuchFieldError e) {}
        EQSimStatus.values();
        // Six slots, each written with its index plus one, from slot 0 reading 1 to slot 5 reading
        // 6; no slot stays 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus = new int[6];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQSimStatus[5] = 6;
        } catch (NoSuchFieldError e) {}
        HandsFreeType.values();
        // Six slots, each written with its index plus one; no slot stays 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType = new int[6];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeType[5] = 6;
        } catch (NoSuchFieldError e) {}
        ProximityType.values();
        // Three slots, each written with its index plus one.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$ProximityType = new int[3];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$ProximityType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$ProximityType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$ProximityType[2] = 3;
        } catch (NoSuchFieldError e) {}
        HandsFreeVoiceStatus.values();
        // Three slots, each written with its index plus one.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeVoiceStatus = new int[3];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeVoiceStatus[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeVoiceStatus[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$HandsFreeVoiceStatus[2] = 3;
        } catch (NoSuchFieldError e) {}
        HandsFreeVoiceKit.values();
        // Three slots, each written with its index plus one.
        $SwitchMap$com$v3d$equalcore$internal$handsfreedetection$enums$HandsFreeVoiceKit = new int[3];
        try {
            $SwitchMap$com$v3d$equalcore$internal$handsfreedetection$enums$HandsFreeVoiceKit[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$internal$handsfreedetection$enums$HandsFreeVoiceKit[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$internal$handsfreedetection$enums$HandsFreeVoiceKit[2] = 3;
        } catch (NoSuchFieldError e) {}
        EQWiFiStatus.values();
        // Five slots, each written with its index plus one, so slot 4 reads 5.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus = new int[5];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQWiFiStatus[4] = 5;
        } catch (NoSuchFieldError e) {}
        EQNetworkStatus.values();
        // Eleven slots, each written with its index plus one; no slot stays 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus = new int[11];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQNetworkStatus[10] = 11;
        } catch (NoSuchFieldError e) {}
        EQLocationStatus.values();
        // Ten slots, all written; slots 1 to 9 read their own index, and slot 0, filled last,
        // reads 10.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus = new int[10];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 0 is stored after all the others and so gets the top number, 10.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationStatus[0] = 10;
        } catch (NoSuchFieldError e) {}
        EQLocationProvider.values();
        // Seven slots but five stores; slots 0 to 4 read 1 to 5, and slots 5 and 6 keep 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider = new int[7];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQLocationProvider[4] = 5;
        } catch (NoSuchFieldError e) {}
        EQDataStatus.values();
        // Seven slots, each written with its index plus one, so slot 6 reads 7 and none stays 0.
        $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus = new int[7];
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Last store of the static block; once it returns, class initialization completes and
            // all seventeen tables hold their final contents.
            $SwitchMap$com$v3d$equalcore$external$manager$result$enums$EQDataStatus[6] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
