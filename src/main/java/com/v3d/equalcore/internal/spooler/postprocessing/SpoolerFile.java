/*
 * Holds one file as it moves through the spooler post-processing chain: the current file plus the
 * hash, IV in hex, size and tags that processors add. Instances come from a Builder, either fresh
 * from a file or seeded from an existing SpoolerFile through toBuilder, so each processor carries
 * earlier metadata forward and changes only its own fields.
 */
package com.v3d.equalcore.internal.spooler.postprocessing;

import java.io.File;
import java.util.ArrayList;

public class SpoolerFile {

    public final String hash;

    public final File file;

    public final String ivHex;

    public final long size;

    public final ArrayList<String> tags;

    SpoolerFile(Builder builder) {
        hash = builder.hash;
        file = builder.file;
        ivHex = builder.ivHex;
        size = builder.size;
        tags = builder.tags;
    }

    public static Builder toBuilder(SpoolerFile spoolerFile) {
        Builder builder = new Builder(spoolerFile.file);
        builder.hash = spoolerFile.hash;
        builder.file = spoolerFile.file;
        builder.ivHex = spoolerFile.ivHex;
        builder.size = spoolerFile.size;
        // The builder takes the same tags list object, not a copy, so tags added through it also
        // appear in the source SpoolerFile's list.
        builder.tags = spoolerFile.tags;
        return builder;
    }

    public static final class Builder {
        private String hash;
        private File file;
        private String ivHex;
        private long size;
        private ArrayList<String> tags;

        /**
         * Defaults for a file no processor has touched yet: empty hash, null IV, size 0 and an
         * empty tag list.
         */
        Builder(File file) {
            this.hash = "";
            this.file = file;
            this.ivHex = null;
            this.size = 0L;
            this.tags = new ArrayList<>();
        }

        public Builder setSize(long size){
            this.size = size;
            return this;
        }

        public Builder setFile(File file){
            this.file = file;
            return this;
        }

        public Builder addTag(String tag){
            tags.add(tag);
            return this;
        }

        public SpoolerFile build(){
            return new SpoolerFile(this);
        }

        public Builder setHash(String hash){
            this.hash = hash;
            return this;
        }

        public Builder setIvHex(String ivHex){
            this.ivHex = ivHex;
            return this;
        }
    }
}
