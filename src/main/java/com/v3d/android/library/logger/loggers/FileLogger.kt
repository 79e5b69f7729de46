/*
 * Writes log lines to one current file and, when a line would push it past maxFileSize, moves that
 * file into a "rolled" subfolder under a unique name. The shared state is the lazily opened
 * writer: write appends through it, while close and rollOver close it and set it to null, so the
 * next access reopens the current file in append mode.
 */
package com.v3d.android.library.logger.loggers

import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

internal class FileLogger internal constructor(
    logLevel: Logger.LogLevel,
    logFolder: File,
    private val maxFileSize: Long,
    private val prefix: String
) : Logger(logLevel) {

    companion object {
        const val ZERO = 0
        /**
         * SimpleDateFormat is not thread-safe and these are shared by every instance, so each use
         * locks the format itself; write and rollOver are synchronized per instance only.
         */
        private val timestampFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US)
        private val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US)
        private val random = Random()
    }

    private val logFileName = "${prefix}current_log.log"

    private val rolledFolder = File(logFolder, "rolled")
    private val currentFile = File(logFolder, logFileName)

    /**
     * The getter opens the file on first use after construction, close or rollOver, so no caller
     * has to reopen it.
     */
    private var writer: FileWriter? = null
        get() {
            if (field == null) {
                field = FileWriter(currentFile, true)
            }
            return field
        }

    override fun close() {
        writer?.close()
        writer = null
    }

    override fun formatEntry(logFlag: LogFlag, tag: String?, message: String): String {
        val timestamp = System.currentTimeMillis()
        val formatted = synchronized(timestampFormat) { timestampFormat.format(Date(timestamp)) }
        // Produces epoch milliseconds, the formatted time, the flag code and an optional tag, each
        // bracketed, followed by the parent's formatting of the message.
        return "[$timestamp | $formatted][${logFlag.code}]" +
            (if (tag != null) "[$tag] " else "") +
            super.formatEntry(logFlag, tag, message)
    }

    @Synchronized
    override fun write(logFlag: LogFlag, tag: String?, message: String) {
        // Example: with maxFileSize 100, a 90-byte file and a 20-character message, 110 > 100, so
        // the file is rolled first. If rollOver returns false, the line still goes to the current
        // file.
        if (currentFile.length() + message.length > maxFileSize) {
            rollOver()
        }
        writer?.append(message)?.appendln()
        writer?.flush()
    }

    @Synchronized
    fun rollOver(): Boolean {
        writer?.close()
        writer = null

        val rollFolderExists = rolledFolder.exists() || rolledFolder.mkdirs()
        // An empty current file is never renamed, so no empty file is archived.
        val canRollOver = currentFile.length() > ZERO && rollFolderExists

        return canRollOver &&
            File(
                rolledFolder,
                "$prefix${synchronized(fileNameFormat) { fileNameFormat.format(Date()) }}_${Math.abs(random.nextLong())}.log"
            )
                .let(currentFile::renameTo)
    }
}
