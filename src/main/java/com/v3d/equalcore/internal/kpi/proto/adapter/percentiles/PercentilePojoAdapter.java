/*
 * Converts percentile thresholds between the internal EQPercentile object and the protocol buffer
 * Percentile message, one slot per threshold from th_0 to th_15. The direction fixed at
 * construction decides, on decoding, whether the thresholds go into the download or the upload
 * slots of EQPercentile. Encoding reads slots 0 to 15 through getProtoPercentile, wraps each with
 * ProtocolBufferWrapper.getValue and builds the message. The direction is the only state an
 * instance holds, so one adapter can serve any number of conversions in either direction of
 * translation.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

import com.v3d.equalcore.internal.kpi.part.EQPercentile;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;

import fr.v3d.model.proto.Percentile;

public class PercentilePojoAdapter implements PercentileProtoAdapter<EQPercentile, Percentile> {

    /**
     * Dir indicator
     */
    private final int mDirection;


    /**
     * Constructor
     * @param pDir : direction
     */
    public PercentilePojoAdapter(int pDir) {
        // Any int is accepted here, but only 1 and 2 make decoding fill slots; any other value
        // makes every decoded EQPercentile come back with no slot set.
        mDirection = pDir;
    }


    /**
     * Decodes one message into a fresh EQPercentile, copying each threshold to the slot whose
     * index matches its th_ suffix.
     */
    @Override
    public EQPercentile generatePercentileFromProtocolBuffer(Percentile pProtoObject) {
        //Create the percentile field
        final EQPercentile perc = new EQPercentile();
        // A null message yields an empty EQPercentile instead of null, so callers always receive
        // an object.
        if(pProtoObject == null) {
            return perc;
        } else {

            //Filled depending on the direction (2: incoming, 1: outgoing)
            if(mDirection == 2) {
                // A null th_ field means the threshold is absent from the message, so its slot
                // keeps whatever default EQPercentile gives it. For example, with th_3 holding 12
                // and th_4 null, slot 3 of the download side becomes 12 and slot 4 is left
                // untouched.
                if (pProtoObject.th_0 != null) perc.setPercDlAtIndex(0, pProtoObject.th_0.value);
                if (pProtoObject.th_1 != null) perc.setPercDlAtIndex(1, pProtoObject.th_1.value);
                if (pProtoObject.th_2 != null) perc.setPercDlAtIndex(2, pProtoObject.th_2.value);
                if (pProtoObject.th_3 != null) perc.setPercDlAtIndex(3, pProtoObject.th_3.value);
                if (pProtoObject.th_4 != null) perc.setPercDlAtIndex(4, pProtoObject.th_4.value);
                if (pProtoObject.th_5 != null) perc.setPercDlAtIndex(5, pProtoObject.th_5.value);
                if (pProtoObject.th_6 != null) perc.setPercDlAtIndex(6, pProtoObject.th_6.value);
                if (pProtoObject.th_7 != null) perc.setPercDlAtIndex(7, pProtoObject.th_7.value);
                if (pProtoObject.th_8 != null) perc.setPercDlAtIndex(8, pProtoObject.th_8.value);
                if (pProtoObject.th_9 != null) perc.setPercDlAtIndex(9, pProtoObject.th_9.value);
                if (pProtoObject.th_10 != null) perc.setPercDlAtIndex(10, pProtoObject.th_10.value);
                if (pProtoObject.th_11 != null) perc.setPercDlAtIndex(11, pProtoObject.th_11.value);
                if (pProtoObject.th_12 != null) perc.setPercDlAtIndex(12, pProtoObject.th_12.value);
                if (pProtoObject.th_13 != null) perc.setPercDlAtIndex(13, pProtoObject.th_13.value);
                if (pProtoObject.th_14 != null) perc.setPercDlAtIndex(14, pProtoObject.th_14.value);
                if (pProtoObject.th_15 != null) perc.setPercDlAtIndex(15, pProtoObject.th_15.value);
            } else if(mDirection == 1) {
                // Same index mapping as the download branch, written to the upload side instead.
                if (pProtoObject.th_0 != null) perc.setPercUlAtIndex(0, pProtoObject.th_0.value);
                if (pProtoObject.th_1 != null) perc.setPercUlAtIndex(1, pProtoObject.th_1.value);
                if (pProtoObject.th_2 != null) perc.setPercUlAtIndex(2, pProtoObject.th_2.value);
                if (pProtoObject.th_3 != null) perc.setPercUlAtIndex(3, pProtoObject.th_3.value);
                if (pProtoObject.th_4 != null) perc.setPercUlAtIndex(4, pProtoObject.th_4.value);
                if (pProtoObject.th_5 != null) perc.setPercUlAtIndex(5, pProtoObject.th_5.value);
                if (pProtoObject.th_6 != null) perc.setPercUlAtIndex(6, pProtoObject.th_6.value);
                if (pProtoObject.th_7 != null) perc.setPercUlAtIndex(7, pProtoObject.th_7.value);
                if (pProtoObject.th_8 != null) perc.setPercUlAtIndex(8, pProtoObject.th_8.value);
                if (pProtoObject.th_9 != null) perc.setPercUlAtIndex(9, pProtoObject.th_9.value);
                if (pProtoObject.th_10 != null) perc.setPercUlAtIndex(10, pProtoObject.th_10.value);
                if (pProtoObject.th_11 != null) perc.setPercUlAtIndex(11, pProtoObject.th_11.value);
                if (pProtoObject.th_12 != null) perc.setPercUlAtIndex(12, pProtoObject.th_12.value);
                if (pProtoObject.th_13 != null) perc.setPercUlAtIndex(13, pProtoObject.th_13.value);
                if (pProtoObject.th_14 != null) perc.setPercUlAtIndex(14, pProtoObject.th_14.value);
                if (pProtoObject.th_15 != null) perc.setPercUlAtIndex(15, pProtoObject.th_15.value);
            }
        }
        // A direction other than 1 or 2 reaches this point with nothing copied.
        return perc;
    }


    /**
     * Encoding does not consult mDirection, so which side's values end up in the message depends
     * entirely on what getProtoPercentile returns for each index.
     */
    @Override
    public Percentile generateProtocolBufferFromPercentile(EQPercentile pObject) {
        // Slot i always goes to th_i for i from 0 to 15. A null argument fails with a
        // NullPointerException at the first getProtoPercentile call, before any builder field is
        // set.
        return new Percentile.Builder()
                .th_0(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(0)))
                .th_1(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(1)))
                .th_2(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(2)))
                .th_3(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(3)))
                .th_4(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(4)))
                .th_5(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(5)))
                .th_6(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(6)))
                .th_7(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(7)))
                .th_8(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(8)))
                .th_9(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(9)))
                .th_10(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(10)))
                .th_11(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(11)))
                .th_12(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(12)))
                .th_13(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(13)))
                .th_14(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(14)))
                .th_15(ProtocolBufferWrapper.getValue(pObject.getProtoPercentile(15))).build();

    }

}
