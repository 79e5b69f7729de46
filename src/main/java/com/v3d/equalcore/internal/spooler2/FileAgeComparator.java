/*
 * Orders files by last-modified time, oldest first, through one shared stateless instance. Equal
 * times return SpoolerManager.DEFAULT_VALUE (0), so sorting keeps their input order. The trimming
 * code in SpoolerManager uses this order to delete the oldest files first.
 */
package com.v3d.equalcore.internal.spooler2;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator using the last modification date of two files.
 *
 */
public final class FileAgeComparator implements Comparator
{
    /**
     * Single shared instance; the class keeps no state, so the same object can be passed to every
     * sort.
     */
    public static final FileAgeComparator INSTANCE = new FileAgeComparator();

    /**
     * Private constructor of this class.
     */
    private FileAgeComparator() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int compare(final Object object1, final Object object2)
    {
        int returnValue = SpoolerManager.DEFAULT_VALUE;
        // The Comparator is raw, so any argument that is not a File fails here with a
        // ClassCastException.
        final File file1 = (File) object1;
        final File file2 = (File) object2;

        // Example: times 1000 and 2000 give -1, 2000 and 1000 give 1, and two equal times fall
        // through to 0.
        if (file1.lastModified() < file2.lastModified())
        {
            returnValue = -1;
        }
        else
        {
            if (file1.lastModified() > file2.lastModified())
            {
                returnValue = 1;
            }
        }

        return returnValue;
    }
}
