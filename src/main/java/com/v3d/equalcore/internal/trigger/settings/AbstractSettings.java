package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;

import java.util.HashMap;
import java.util.Map;

abstract class AbstractSettings implements State {

    /**
     * Checks only that every key in records also appears in otherRecords with an equal record. Extra
     * keys in otherRecords are ignored, so the check goes one way: an empty records matches anything.
     */
    boolean matchesAll(final HashMap<String, CellRecord> records, final HashMap<String, CellRecord> otherRecords) {

        for (Map.Entry<String, CellRecord> entry : records.entrySet()) {

            CellRecord record = otherRecords.get(entry.getKey());
            if (record == null)
                return false;

            if (!entry.getValue().isSameAs(record))
                return false;
        }

        return true;
    }
}
