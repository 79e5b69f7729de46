package com.v3d.equalcore.internal.scenario.mail;

import javax.activation.FileDataSource;

import java.io.File;

/**
 * File source of a mail attachment
 */
class AttachmentFile extends FileDataSource
{
    AttachmentFile(File file) {
        // Wraps the given file unchanged as a data source for the attachment.
        super(file);
    }
}
