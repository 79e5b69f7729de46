package com.v3d.equalcore.internal.scenario.step.shooter.results.mscore.v2;

import com.v3d.equalcore.internal.scenario.step.shooter.constants.ShooterExtendedResultColumns;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;
import com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts.UrlQueryParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns one V2 CSV row into a ShooterResultMap tied to a shared V2 mapper.
 */
public class MscoreV2RowParser extends UrlQueryParser implements ShooterExtendedResultColumns {

    private final MscoreV2ResultMapper mMscoreV2ResultMapper;


    public MscoreV2RowParser() {
        mMscoreV2ResultMapper = new MscoreV2ResultMapper();
    }


    /**
     * Build the map holding all fields available from the row (columns and HOST fields) and wrap it in a ShooterResultMap
     *
     * @param csv Csv row
     * @return Map of QS_V2 fields
     */
    public ShooterResultMap parse(String[] csv) {
        // Create hash map
        int fieldsLength = Math.min(csv.length - 1, extendedColumnNames.length);
        // The last cell is never given a column name. Rows need at least 3 cells or the
        // fixed-position reads below throw.
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();

        // Attach columns fields
        for (int i = 0; i < fieldsLength; i++) {
            // Cells are trimmed before storing.
            fields.put(extendedColumnNames[i], csv[i].trim());
        }

        // MScore version and DA fields are the second and third to last columns
        fields.put("MSCORE_VERSION", csv[csv.length - 2]);
        // Stored after the column loop, so it overwrites any column that is also named DA_FIELDS.
        fields.put("DA_FIELDS", csv[csv.length - 3]);

        /**
         * Add the fields parsed from the HOST column, keys in upper case
         */
        Map<String, String> fieldsMap = parseQuery((String) fields.get("HOST"));
        // Keys from the HOST query are upper-cased and can overwrite column values with the same
        // name.
        for (Map.Entry<String, String> curr : fieldsMap.entrySet()) {
            // Upper-casing uses a fixed locale, so results do not vary by device locale.
            fields.put(curr.getKey().toUpperCase (Locale.US), curr.getValue());
        }

        return new ShooterResultMap(fields, mMscoreV2ResultMapper);
    }

}
