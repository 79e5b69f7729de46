/*
 * Settles a spool file after an upload attempt. handleResponse turns the HTTP outcome into a
 * status for processFile. processFile updates the shared pending-KPI counter, then deletes, keeps
 * or renames the file and returns a SpoolResult.
 */
package com.v3d.equalcore.internal.spooler;

import com.v3d.equalcore.internal.http.HttpResponse2;

import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

class SpoolFileProcessor
{
    private final SpoolFileUtils fileUtils;
    private final KpiSpoolFolders folders;
    
    SpoolFileProcessor(final KpiSpoolFolders folders) {
        this.fileUtils = new SpoolFileUtils();
        this.folders = folders;
    }
    
    SpoolResult handleResponse(final HttpResponse2 httpResponse, final File file) throws Exception {
        final StringBuilder message = StringBuilderUtils.create("response code: ");
        message.append(httpResponse.getCode());
        LogUtil.verbose("ACME-EQ-SPOOLER", message.toString());
        if (httpResponse.isError()) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Failed to send KPIs (");
            sb.append(file);
            sb.append(")");
            LogUtil.warning("ACME-EQ-SPOOLER", sb.toString());
            // An HTTP error takes the status 2 path: the file leaves the pending set but stays on
            // disk under its current name.
            return this.processFile(2, file);
        }
        final InputStream bodyStream = httpResponse.getBodyStream();
        // A non-error body is parsed as XML, and parse errors propagate to the caller. Only a root
        // element with status="ok" counts as delivered; any other answer returns false without
        // touching the file.
        final Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bodyStream).getDocumentElement();
        if (documentElement != null && documentElement.hasAttribute("status") && "ok".equals(documentElement.getAttribute("status"))) {
            return this.processFile(0, file);
        }
        return new SpoolResult(false);
    }
    
    SpoolResult processFile(final int status, final File file) {
        final PendingKpiCounter pendingKpis = this.folders.getPendingKpis();
        // Status 0 removes the pending entry and deletes the delivered file.
        if (status == 0) {
            pendingKpis.removePending(file.getName());
            this.fileUtils.deleteFile(file);
            return new SpoolResult(true);
        }
        if (status == 1 || status == 2) {
            pendingKpis.removePending(file.getName());
            return new SpoolResult(true);
        }
        // A status outside 0 to 3 changes nothing and returns false.
        if (status != 3) {
            return new SpoolResult(false);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long weekMillis = 604800000L;
        // a file is retried unless it reached 30 retries and is older than a week
        boolean retry = true;
        // For example, a file at retry 30 whose second name part is 1000 is more than 604800000 ms
        // (7 days) old, so it is given up. At retry 29 it is always renamed again. A one-part name
        // counts as created at 0, and a non-numeric second part throws NumberFormatException.
        if (this.fileUtils.getRetryCount(file) >= 30) {
            final String[] split = file.getName().replace(".", "_").split("_");
            long createdAt;
            if (split.length > 1) {
                createdAt = Long.parseLong(split[1]);
            }
            else {
                createdAt = 0L;
            }
            if (currentTimeMillis - weekMillis - createdAt >= 0L) {
                retry = false;
            }
        }
        if (retry) {
            try {
                final String parent = file.getParent();
                final String retryName = this.fileUtils.buildRetryName(file);
                final File retryFile = new File(parent, retryName);
                // The pending entry is renamed before the file, to the name built by
                // buildRetryName.
                pendingKpis.renamePending(file.getName(), retryFile.getName());
                this.fileUtils.renameFile(file, retryFile);
                return new SpoolResult(false);
            }
            catch (IOException ex2) {
                return new SpoolResult(false);
            }
            catch (Exception ex3) {
                final StringBuilder message = StringBuilderUtils.create("Unknown error while renaming file : ");
                message.append(ex3.getLocalizedMessage());
                LogUtil.debug("ACME-EQ-SPOOLER", message.toString());
                this.fileUtils.deleteFile(file);
                return new SpoolResult(false);
            }
        }
        try {
            final String parent = file.getParent();
            final StringBuilder sb = new StringBuilder();
            // A given-up file gets a fresh name: its first part, the current millis, nanoTime,
            // then the old extension, so the retry count is dropped. The method returns true even
            // if the rename throws IOException. When the extension part is missing, the name ends
            // in ".null".
            sb.append(file.getName().replace(".", "_").split("_")[0]).append("_").append(System.currentTimeMillis()).append("_").append(System.nanoTime()).append(".");
            final String underscoredName = file.getName().replace(".", "_");
            final String[] nameParts = underscoredName.split("_");
            String extension;
            // A retry name keeps its extension at part 5, a plain name at part 3.
            if (underscoredName.contains("retry")) {
                if (nameParts.length > 5) {
                    extension = nameParts[5];
                }
                else {
                    extension = null;
                }
            }
            else if (nameParts.length > 3) {
                extension = nameParts[3];
            }
            else {
                extension = null;
            }
            sb.append(extension);
            final File renamedFile = new File(parent, sb.toString());
            pendingKpis.renamePending(file.getName(), renamedFile.getName());
            this.fileUtils.renameFile(file, renamedFile);
            return new SpoolResult(true);
        }
        catch (IOException ex) {
            return new SpoolResult(true);
        }
    }
}
