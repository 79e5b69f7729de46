/*
 * Routes one comma-separated result line to a row parser, chosen by the tag in its first column.
 * "ILS" goes to the v2 parser and "IFS" to the v1 parser. Empty input, a line with fewer than two
 * fields and an unknown tag all give null.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.results;

import android.text.TextUtils;

import com.v3d.equalcore.internal.scenario.step.shooter.results.mscore.v1.MscoreV1RowParser;
import com.v3d.equalcore.internal.scenario.step.shooter.results.mscore.v2.MscoreV2RowParser;

public class ShooterResultDispatcher {

    private final MscoreV1RowParser ifsParser         = new MscoreV1RowParser();
    private final MscoreV2RowParser ilsParser         = new MscoreV2RowParser();

    public ShooterResultMap parseLine(String pLine) {
        if (TextUtils.isEmpty(pLine)) {
            return null;
        }
        // A limit of -1 keeps trailing empty fields, so "IFS,a,," splits into 4 fields.
        String[] l_splittedLine = pLine.trim().split(",", -1);
        if (l_splittedLine.length < 2) {
            return null;
        }
        // The first column gives the line format
        String l_testGroup = l_splittedLine[0];
        // The match is exact and case-sensitive, so "ifs,..." gives null.
        switch (l_testGroup) {
            case "ILS":
                return ilsParser.parse(l_splittedLine);
            case "IFS":
                return ifsParser.parse(l_splittedLine);
            default:
                return null;
        }
    }
}
