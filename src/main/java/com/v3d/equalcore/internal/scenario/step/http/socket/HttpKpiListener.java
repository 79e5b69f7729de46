package com.v3d.equalcore.internal.scenario.step.http.socket;

import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;

/**
 * Callbacks a socket HTTP task fires to report the progress and outcome of each part, keyed by
 * task ID.
 */
public interface HttpKpiListener
{
    /**
     * Called when the beginning of the part is returned.
     *
     * @param taskId    the ID of the task which generate the HTTP data.
     * @param httpPart  HTTP data
     */
    void onPartBegin(int taskId, EQHttpKpiPart httpPart);

    /**
     * Called when the end of the part is returned.
     *
     * @param taskId the ID of the task which generate the HTTP data
     */
    void onPartEnd(int taskId);

    /**
     * Called when the part is updated
     *
     * @param taskId   the ID of the task which generate the HTTP data.
     * @param httpPart HTTP data
     */
    void onPartUpdate(int taskId, EQHttpKpiPart httpPart);

    /**
     * Called when the part is aborted
     *
     * @param taskId the ID of the task which generate the HTTP data
     */
    void onPartAbort(int taskId);

    /**
     * Fire an event when the transfer data step of the part starts.
     *
     * @param taskId the ID of the task which generate the HTTP data.
     */
    void onTransferStarted(int taskId);

    /**
     * Event when Http part finished
     *
     * @param taskId the ID of the task which generate the HTTP data.
     * @param task   HTTP data.
     */
    void onPartFinish(int taskId, EQHttpKpiPart task);

    /**
     * Event when the Http part exit with an error
     *
     * @param taskId the ID of the task which generate the HTTP data.
     */
    void onPartError(int taskId);

    /**
     * Event when the timeout is reached for a part
     *
     * @param taskId           the ID of the task which generate the HTTP data.
     * @param sha1ServerFailed HTTP data.
     */
    void onPartTimeout(int taskId, EQHttpKpiPart sha1ServerFailed);
}
