package com.v3d.equalcore.internal.spooler;

import android.os.Looper;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerPostProcessorChain;
import com.v3d.equalcore.internal.spooler.postprocessing.suffix.SuffixResolver;
import com.v3d.equalcore.internal.upload.KpiService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * One sending pass of the spooler: each KPI file of the outbox, oldest retries first, goes through
 * the post-processing chain (compression, encryption, Base64) and is posted to the KPI web service;
 * the server's answer decides whether the file is deleted, kept for a retry, or renamed. The
 * outcome is handed to the {@link SpoolerCallback} on the given looper.
 */
public class SpoolerCore {

    private static final String TAG = "V3D-EQ-SPOOLER";

    /** Form field that carries the processed KPI file. */
    private static final String DATA_FIELD = "data";

    private final SpoolerHandler handler;
    private final KpiService endpoint;
    private final File outboxFolder;
    private final SpoolerPostProcessorChain postProcessor;
    private final SuffixResolver suffixResolver;
    private final String extension;
    private final SpoolFileUtils fileUtils = new SpoolFileUtils();
    private final SpoolFileProcessor fileProcessor;

    /** Set by {@link #clear(SpoolerCore)}: the pass stops before the next file. */
    private volatile boolean cancelled;

    public SpoolerCore(SpoolerCallback callback, KpiService endpoint, File outboxFolder,
                       SpoolerPostProcessorChain postProcessor, SuffixResolver suffixResolver,
                       String extension, Looper looper, KpiSpoolFolders spoolStorage) {
        this.handler = new SpoolerHandler(callback, looper);
        this.endpoint = endpoint;
        this.outboxFolder = outboxFolder;
        this.postProcessor = postProcessor;
        this.suffixResolver = suffixResolver;
        this.extension = extension;
        this.fileProcessor = new SpoolFileProcessor(spoolStorage);
    }

    /**
     * Stops the pass of the given spooler before its next file.
     */
    public static void clear(SpoolerCore core) {
        core.cancelled = true;
    }

    /**
     * Sends the outbox files. The callback gets the duration of the pass when at least one file
     * was accepted by the server, 0 when none was, or the technical error that stopped the pass.
     */
    public void run() {
        long start = System.currentTimeMillis();
        boolean sent = false;
        File workFolder = new File(outboxFolder, "processing");
        try {
            for (File file : listFiles()) {
                if (cancelled) {
                    break;
                }
                if (!workFolder.exists() && !workFolder.mkdirs()) {
                    throw new IOException("Can't create " + workFolder);
                }
                SpoolerFile processed;
                try {
                    processed = postProcessor.process(workFolder, file);
                } catch (SpoolerPostProcessingException e) {
                    LogUtil.warning(TAG, "Can't process " + file.getName() + " (" + e.getMessage() + ")");
                    continue;
                }
                HttpResponse2 response = endpoint.postKpi(buildRequest(file, processed));
                boolean accepted = !response.isError();
                SpoolResult result = fileProcessor.handleResponse(response, file);
                sent |= accepted && !file.exists();
                if (!result.getRetry()) {
                    break;
                }
            }
            handler.obtainMessage(10, sent ? Math.max(1L, System.currentTimeMillis() - start) : 0L).sendToTarget();
        } catch (IOException e) {
            LogUtil.warning(TAG, "Sending KPIs failed (" + e + ")");
            handler.obtainMessage(20, new EQTechnicalException(5000, "Network error", e)).sendToTarget();
        } catch (Exception e) {
            // The server's answer could not be read.
            LogUtil.warning(TAG, "Sending KPIs failed (" + e + ")");
            handler.obtainMessage(20, new EQTechnicalException(6000, "Parsing error", e)).sendToTarget();
        } finally {
            postProcessor.cleanup();
        }
    }

    /**
     * @return the form posted for one file: the processed content and its size, format, hash and
     * IV (the last two only when the file was encrypted)
     */
    KpiService.KpiRequestBuilder buildRequest(File file, SpoolerFile processed) {
        KpiService.KpiRequestBuilder request = new KpiService.KpiRequestBuilder();
        request.setKpiName(file.getName())
                .setFormat(suffixResolver.suffixFor(processed))
                .setSize(processed.size > 0 ? processed.size : processed.file.length());
        if (processed.hash != null) {
            request.setHash(processed.hash);
        }
        if (processed.ivHex != null) {
            request.setIv(processed.ivHex);
        }
        request.addFilePart(DATA_FIELD, processed.file);
        return request;
    }

    /**
     * @return the outbox files with this spooler's extension, retries first, then oldest first
     */
    @SuppressWarnings("unchecked")
    List<File> listFiles() {
        File[] files = outboxFolder.listFiles(new KpiFileFilter(this, fileUtils, extension));
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new SpoolFileSorter().new RetryFirstComparator());
        return list;
    }
}
