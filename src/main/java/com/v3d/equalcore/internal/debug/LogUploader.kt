/*
 * Collects and uploads debug logs on a background task. run makes sure an "outbox" folder exists
 * under the log folder. It then zips the files from the "rolled" folder into archives of at most
 * five files each, deleting the originals, and uploads every file in the outbox one at a time. The
 * byte total or the exception is reported through a DebugHandler on the given looper. Zipping runs
 * before sending so that new archives go out in the same run, and files left in the outbox by
 * earlier runs are sent as well. Cancellation stops further zipping and sending.
 */
package com.v3d.equalcore.internal.debug

import android.os.Handler
import android.os.Looper
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.equalcore.internal.exception.EQTechnicalException
import com.v3d.equalcore.internal.upload.TraceUploadRequest
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase
import k.e.b.a.log.LogUtil
import java.io.File
import java.io.IOException

internal class LogUploader(
    listener: LogReceiveListener,
    private val mTraceEndPoint: TraceUploadRequest?,
    private val mLogFolder: File,
    looper: Looper
) :
    AsyncTaskBase() {
    /**
     * Delivers the result messages built in run to the listener on the given looper.
     */
    private val handler: DebugHandler = DebugHandler(listener, looper)

    @Throws(IOException::class)
    fun sendFile(toSend: File): Long {
        LogUtil.info(TAG, "Send the file $toSend")
        val params =
            TraceUploadRequest.TraceParams()
        params.addFormField("application", "com.v3d.equalcore")
        params.addFormField("version", "9.6.1.6")
        params.addFilePart("file", toSend)
        val endPoint = mTraceEndPoint ?: throw IOException("TraceEndPoint is null")
        val response = endPoint.upload(params)
        return if (response.isError || !response.bodyString.startsWith("OK")) {
            0
        } else {
            // The length is read before the delete, because File.length reports 0 for a file that
            // no longer exists.
            val len = toSend.length()
            if (!toSend.delete()) {
                LogUtil.info(TAG, "Can't delete $toSend")
            }
            len
        }
    }

    @Throws(EQTechnicalException::class)
    fun zipLogFiles(rolledFolder: File, outbox: File?): Long {
        LogUtil.debug(TAG, "zipLogsFiles")
        var totalFileSize: Long = 0
        val zipC: ArrayList<File> = ArrayList()
        val baseFiles = rolledFolder.listFiles()
        // The filtered listing is taken only when the folder lists at least one entry.
        val toArchive =
            if (baseFiles == null || baseFiles.size <= 0) null else rolledFolder.listFiles(LogFileFilters.ZIP_FILES_FILTER)
        if (toArchive != null) {
            var i = 0
            while (i < toArchive.size) {
                zipC.add(toArchive[i])

                // Should we zip it ?
                if (!isCancelled && (zipC.size >= MAX_FILES_WHEN_ZIPPING || i == toArchive.size - 1)) {
                    LogUtil.verbose(
                        TAG,
                        "Compress " + zipC.size + " file(s) in " + outbox.toString()
                    )
                    if (zipC.isNotEmpty()) {
                        // Find a name
                        var dst: File
                        // A name built from the current time is retried until no file with that
                        // name exists, so two batches written in the same millisecond never
                        // overwrite each other.
                        do {
                            dst = File(
                                outbox,
                                System.currentTimeMillis().toString() + "-logs.zip"
                            )
                        } while (dst.exists())

                        // Do zip
                        try {
                            DateFormatter.zipFiles(
                                zipC,
                                dst
                            )
                        } catch (e: Exception) {
                            LogUtil.debug(TAG, e.message)
                            // A zip failure ends the whole method. The current batch's source
                            // files are not deleted, and archives from earlier batches stay in the
                            // outbox.
                            throw EQTechnicalException(
                                6001,
                                "Error during the zip process",
                                e
                            )
                        }

                        // Remove old one
                        for (ff in zipC) {
                            if (!ff.delete()) {
                                LogUtil.warning(TAG, "Can't delete file $ff")
                            }
                        }
                        LogUtil.info(TAG, "All logs are zipped")
                        totalFileSize += dst.length()
                    }
                    zipC.clear()
                }
                i++
            }
        }
        return totalFileSize
    }

    @Throws(EQTechnicalException::class)
    fun sendLogFiles(outbox: File): Long {
        var totalFileSize: Long = 0

        // List all files to send
        val toSend = outbox.listFiles()
        if (toSend == null || toSend.size == 0) {
            LogUtil.verbose(TAG, "Can't be send logs, files is null or empty")
        } else {
            // Send all files one by one
            for (ff in toSend) {
                try {
                    if (!isCancelled) {
                        totalFileSize += sendFile(ff)
                    }
                } catch (e: IOException) {
                    LogUtil.debug(TAG, "Failed to send file $ff($e)")
                }
            }

            // Check at least one has been sent
            if (totalFileSize == 0L) {
                throw EQTechnicalException(
                    5000,
                    "Failed to send log files"
                )
            }
        }
        return totalFileSize
    }

    override fun run() {
        Thread.currentThread().name = "ASYNCTASK_LogLoader_" + System.currentTimeMillis()
        val h: Handler = handler
        val outbox = File(mLogFolder, "outbox")
        val ok =
            if (outbox.exists()) {
                true
            } else {
                // Try to create the folder
                outbox.mkdir()
            }
        if (!ok) {
            h.sendMessage(
                h.obtainMessage(
                    20,
                    EQTechnicalException(
                        6001,
                        "Failed to create outbox folder"
                    )
                )
            )
        } else {
            try {
                // Zip errors are ignored so that archives already in the outbox still get sent.
                zipLogFiles(
                    File(mLogFolder, "rolled"),
                    outbox
                )
            } catch (e: EQTechnicalException) {
                // Do nothing
            }
            try {
                // Message 10 carries the total number of bytes sent; message 20 carries the
                // exception from sendLogFiles.
                h.sendMessage(h.obtainMessage(10, sendLogFiles(outbox)))
            } catch (e: EQTechnicalException) {
                LogUtil.debug(TAG, e.message)
                h.sendMessage(h.obtainMessage(20, e))
            }
        }
    }

    companion object {
        private const val TAG = "V3D-EQ-LOG"

        /**
         * Max files to insert into one zip file
         */
        private const val MAX_FILES_WHEN_ZIPPING = 5
    }
}
