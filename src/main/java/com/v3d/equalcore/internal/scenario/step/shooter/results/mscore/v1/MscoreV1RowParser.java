package com.v3d.equalcore.internal.scenario.step.shooter.results.mscore.v1;

import com.v3d.equalcore.internal.scenario.step.shooter.constants.ShooterResultColumns;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;
import com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts.UrlQueryParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns one V1 CSV row into a ShooterResultMap tied to a single shared V1 mapper.
 */
public class MscoreV1RowParser extends UrlQueryParser implements ShooterResultColumns {

    /**
     * MScore V1 result mapper
     */
    private final MscoreV1ResultMapper mMscoreV1ResultMapper;


    /**
     * One mapper instance is created per parser and handed to every map this parser returns.
     */
    public MscoreV1RowParser() {
        mMscoreV1ResultMapper = new MscoreV1ResultMapper();
    }


    /**
     * Build the map holding all fields available from the row (columns and URL fields) and wrap it in a ShooterResultMap
     *
     * @param csv Csv row
     * @return ShooterResultMap (wrapper of HashMap of MScore V1 fields)
     */
    public ShooterResultMap parse(String[] csv) {
        // Create hash map
        int fieldsLength = Math.min(csv.length - 1, columnNames.length);
        // The last cell is never mapped to a column name, and a row shorter than columnNames fills
        // only the leading names. A row with fewer than 2 cells throws on the version lookup
        // below.
        HashMap<String, String> fields = new HashMap<>();

        // Attach columns fields
        for (int i = 0; i < fieldsLength; i++) {
            // Values are trimmed; a null cell would throw here.
            fields.put(columnNames[i], csv[i].trim());
        }

        // MScore version is the second to last column
        fields.put("MSCORE_VERSION", csv[csv.length - 2]);

        /**
         * Add the fields parsed from the URL column, keys in upper case
         */
        Map<String, String> fieldsMap = parseQuery((String) fields.get("URL"));
        // Query keys are upper-cased so they match the column-style keys the mapper reads; a key
        // equal to a column name replaces that column's value.
        for (Map.Entry<String, String> curr : fieldsMap.entrySet()) {
            // A fixed locale is used, so case mapping does not differ by device locale.
            fields.put(curr.getKey().toUpperCase (Locale.US), curr.getValue());
        }

        // Return kpi map part
        return new ShooterResultMap(fields, mMscoreV1ResultMapper);
    }


}
