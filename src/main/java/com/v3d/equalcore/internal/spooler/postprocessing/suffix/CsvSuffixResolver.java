/*
 * Picks the CSV output suffix: "crypt" once the encryption processor has tagged the file,
 * otherwise "csv".
 */
package com.v3d.equalcore.internal.spooler.postprocessing.suffix;

import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;

public class CsvSuffixResolver implements SuffixResolver {

    @Override
    public String suffixFor(SpoolerFile spoolerFile) {
        // .csv or .crypt
        return spoolerFile.tags.contains("encryption") ? "crypt" : "csv";
    }
}
