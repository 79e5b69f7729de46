/*
 * Renames and deletes spool files and parses their names, splitting on both dots and underscores.
 * A plain name has three parts before the extension. A retried name inserts "retry" and a count
 * before the extension; getRetryCount reads that count and buildRetryName increments it, so the
 * processor can track how often a file was resent.
 */
package com.v3d.equalcore.internal.spooler;

import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.IOException;

class SpoolFileUtils
{
    File renameFile(final File file, final File destination) throws IOException {
        // Never overwrites: an existing destination throws IOException before any rename is tried,
        // and so does a failed File.renameTo.
        if (destination.exists()) {
            final StringBuilder message = StringBuilderUtils.create("Can't rename file ");
            message.append(file.getAbsolutePath());
            message.append(" to ");
            message.append(destination);
            message.append(", the file ");
            message.append(destination.getAbsolutePath());
            message.append(" already exist.");
            throw new IOException(message.toString());
        }
        if (file.renameTo(destination)) {
            return destination;
        }
        final StringBuilder message = StringBuilderUtils.create("Can't rename file ");
        message.append(file.getAbsolutePath());
        message.append(" to ");
        message.append(destination.getAbsolutePath());
        throw new IOException(message.toString());
    }
    
    boolean deleteFile(final File file) {
        final boolean delete = file.delete();
        // A failed delete is scheduled for JVM exit through deleteOnExit, and false is still
        // returned.
        if (!delete) {
            file.deleteOnExit();
            final StringBuilder sb = new StringBuilder();
            sb.append(file.getName());
            sb.append(" will be deleted");
            LogUtil.verbose("ACME-EQ-SPOOLER", sb.toString());
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append(file.getName());
            sb.append(" is deleted");
            LogUtil.verbose("ACME-EQ-SPOOLER", sb.toString());
        }
        return delete;
    }
    
    int getRetryCount(final File file) {
        final String name = file.getName();
        final String[] nameParts = name.replace(".", "_").split("_");
        int retryCount = 0;
        // Only names containing "retry" with more than four parts carry a count, read from part 4;
        // a non-numeric part throws NumberFormatException. For example, "T_1000_55_retry_2.kpi"
        // gives 2 and "T_1000_55.kpi" gives 0.
        if (name.contains("retry")) {
            if (nameParts.length > 4) {
                retryCount = Integer.parseInt(nameParts[4]);
            }
        }
        return retryCount;
    }
    
    long getTimestamp(final File file) {
        final String underscoredName = file.getName().replace(".", "_");
        final String[] nameParts = underscoredName.split("_");
        long timestamp;
        try {
            // Reads the third part from the end, which for a plain "T_1000_55.kpi" is the second
            // part (1000). Any parse or index failure is logged and yields 0.
            timestamp = Long.parseLong(nameParts[nameParts.length - 3]);
        }
        catch (NumberFormatException | ArrayIndexOutOfBoundsException cause) {
            final StringBuilder message = StringBuilderUtils.createJoined("Failed to parse file timestamp from : ", underscoredName, " for reason : ");
            message.append(cause.getMessage());
            LogUtil.warning("ACME-EQ-SPOOLER", message.toString());
            timestamp = 0L;
        }
        return timestamp;
    }
    
    String buildRetryName(final File file) {
        final int nextRetry = this.getRetryCount(file) + 1;
        final String underscoredName = file.getName().replace(".", "_");
        final String[] nameParts = underscoredName.split("_");
        final StringBuilder sb = new StringBuilder();
        sb.append(nameParts[0]);
        sb.append("_");
        sb.append(nameParts[1]);
        sb.append("_");
        sb.append(nameParts[2]);
        sb.append("_");
        // For example, "T_1000_55.kpi" becomes "T_1000_55_retry_1.kpi". "T_1000_55_retry_1.kpi"
        // becomes "T_1000_55_retry_2.kpi" by reusing part 3 and the extension at part 5. Names
        // with too few parts throw ArrayIndexOutOfBoundsException.
        if (underscoredName.contains("retry")) {
            if (nameParts.length > 3) {
                sb.append(nameParts[3]);
                sb.append("_");
            }
            sb.append(nextRetry);
            sb.append(".");
            sb.append(nameParts[5]);
        }
        else {
            sb.append("retry");
            sb.append("_");
            sb.append(nextRetry);
            sb.append(".");
            sb.append(nameParts[3]);
        }
        return sb.toString();
    }
}
