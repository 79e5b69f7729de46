package lib.core.android.gateway.logging.appender.file;

import java.io.File;

/**
 * Appender of the gateway library's log that writes into a file of the given folder: entries of
 * the given level and above go to the file named with the given prefix.
 */
public class FileAppender {

    public final File mFolder;
    public final int mLevel;
    public final File mFile;

    public FileAppender(File folder, int level, String prefix) {
        mFolder = folder;
        mLevel = level;
        // The folder is made at once so the file can be opened whenever an entry comes.
        folder.mkdirs();
        mFile = new File(folder, prefix + "current_log.log");
    }
}
