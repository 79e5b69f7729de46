/*
 * Picks the protobuf suffix from processor tags: "encryption" with "compression" gives
 * "protozipcrypt", each alone gives its own suffix, and no such tag or null tags give "protobuf".
 * Other tags such as "base64" have no effect.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.suffix;

import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;

import java.util.ArrayList;

public class ProtobufSuffixResolver implements SuffixResolver {
    @Override
    public String suffixFor(SpoolerFile spoolerFile) {
        // .protobuf, .protozip, .protocrypt, or .protozipcrypt
        ArrayList<String> tags = spoolerFile.tags;
        if (tags != null) {
            if (tags.contains("encryption") && tags.contains("compression")) return "protozipcrypt";
            if (tags.contains("encryption")) return "protocrypt";
            if (tags.contains("compression")) return "protozip";
        }
        return "protobuf";
    }
}
