package com.v3d.equalcore.internal.kpi.postprocessing;

import android.content.Context;
import android.os.Bundle;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPojoAdapterFactory;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ScoringKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ShooterKpiPojoAdapter;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.Int32Value;
import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.Mscore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k.e.b.a.log.LogUtil;

/**
 * Runs the post processors of a tracker file and sends the resulting KPI to the spooler.
 */
public class KpiPostProcessorEngine
{

    private static final String TAG = "V3D-KPI-POSTPROCESSING";

    private final ThreadPoolExecutor mThreadPoolExecutor;

    private final Context mContext;

    private KpiPostProcessorCallback mKpiPostProcessorCallback = new KpiPostProcessorCallback()
    {
        @Override
        public void onPostProcessMaxAttemptsExceeded(KpiPostProcessingTrackerFile trackerFile)
        {
            LogUtil.verbose(TAG, "Max attempts reached, delete tracker file");
            sendKpiToSpooler(trackerFile);
            deleteTrackerFile(trackerFile.getFile());
        }


        @Override
        public void onPostProcessStepCompleted(KpiPostProcessingTrackerFile trackerFile,KpiPostProcessorConfiguration config, KpiPostProcessor processor)
        {

            LogUtil.info(TAG, "Did complete " + config);
            /**
             * Synchronizing here because POST-PROCESSOR Callbacks may be fired from different Threads.
             * */
            synchronized (LOCK)
            {
                // The retry count is incremented before saving, so the written file already holds
                // the incremented count.
                trackerFile.incrementRetry(config);

                saveFollowUp(trackerFile);
            }
        }

        @Override
        public void onPostProcessSucceeded(List<KpiPostProcessorResult> resultList)
        {
            LogUtil.info(TAG, "onPostProcessSucceeded : " + resultList);
            for (KpiPostProcessorResult result : resultList)
            {
                Kpi serializedKpi = result.getKpiPostProcessingTrackerFile().getPostProcessingTracker().kpi;
                //Retrieve tracker file
                KpiPostProcessingTrackerFile kpiPostProcessingTrackerFile = result.getKpiPostProcessingTrackerFile();

                //Retrieve config
                KpiPostProcessorConfiguration config = result.getKpiPostProcessorConfiguration();

                // A result whose processor still wants to run is left in place, so its tracker
                // file is kept for a later run.
                boolean shouldRun = config.shouldRun(serializedKpi);
                if (shouldRun)
                {
                    //Nothing to do yet.
                } else
                {
                    // Once retries are exhausted, the KPI is cleared (updateKpi with null) before
                    // sending; sendKpiToSpooler posts nothing when the tracker holds no KPI.
                    if (hasExceededMaxRetries(config))
                    {
                        config.updateKpi(kpiPostProcessingTrackerFile,null);
                    }
                    sendKpiToSpooler(kpiPostProcessingTrackerFile); //send to spooler (potentially null)
                    deleteTrackerFile(kpiPostProcessingTrackerFile.getFile()); //delete file
                }
            }
        }
    };

    /**
     * Lock object used to synchronize file save operation.
     */
    private static final Object LOCK = new Object();
    private AnonymousFilterSet mKpiAnonymousFilter;
    private final ManagerRegistry mManagerRegistry;
    private List<Future<KpiPostProcessorResult>> mFutures;

    /**
     * Construct a new engine with the given callback
     *
     * @param threadPoolExecutor  thread pool executor dedicated to this task
     * @param context             {@link Context}
     * @param kpiAnonymousFilter  anonymous filter needed for anonymization
     * @param managerRegistry     registry used to post envelopes.
     * @param callback            callback notified of post processing events
     */
    KpiPostProcessorEngine(ThreadPoolExecutor threadPoolExecutor, Context context, AnonymousFilterSet kpiAnonymousFilter, final KpiPostProcessorCallback callback, ManagerRegistry managerRegistry)
    {
        this.mThreadPoolExecutor = threadPoolExecutor;
        this.mContext = context;
        this.mKpiAnonymousFilter = kpiAnonymousFilter;
        // This constructor replaces the default callback, so callers get the notifications instead
        // of the built-in send-and-delete behaviour.
        this.mKpiPostProcessorCallback = callback;
        this.mManagerRegistry = managerRegistry;
    }

    /**
     * Construct a new engine
     *
     * @param threadPoolExecutor  thread pool executor dedicated to this task
     * @param context             {@link Context}
     * @param kpiAnonymousFilter  anonymous filter needed for anonymization
     * @param managerRegistry     registry used to post envelopes.
     */
    public KpiPostProcessorEngine(ThreadPoolExecutor threadPoolExecutor, Context context, AnonymousFilterSet kpiAnonymousFilter, ManagerRegistry managerRegistry)
    {
        // The default inline callback is kept, so its results are sent to the spooler and the
        // tracker files deleted.
        this.mThreadPoolExecutor = threadPoolExecutor;
        this.mContext = context;
        this.mKpiAnonymousFilter = kpiAnonymousFilter;
        this.mManagerRegistry = managerRegistry;
    }

    /**
     * Delete trackerFile, or mark it to be deleted on exit if deletion fails.
     *
     * @param trackerFile file to delete
     */
    private void deleteTrackerFile(File trackerFile)
    {
        LogUtil.verbose(TAG, "Will delete Tracker File : " + trackerFile);
        boolean succeedToDelete = trackerFile.delete();

        if (!succeedToDelete)
        {
            LogUtil.warning(TAG, "Failed to delete file");
            // The file may then stay on disk until the process exits, so a later run can pick it
            // up again.
            trackerFile.deleteOnExit();
        }
    }

    /**
     * Send Kpi set in file parameter
     *
     * @param file tracker file holding the Kpi
     */
    private void sendKpiToSpooler(KpiPostProcessingTrackerFile file)
    {
        LogUtil.debug(TAG, "No more post processing task to execute");
        Kpi serializedKpi = file.getPostProcessingTracker().kpi;
        // The storage id stays null when the tracker has none; the scoring and shooter adapters
        // receive that null.
        Integer storageId = null;
        if (file.getPostProcessingTracker().storage_id != null)
        {
            storageId = file.getPostProcessingTracker().storage_id.value;
        }
        if (serializedKpi != null)
        {
            String className = serializedKpi.kpi_type;
            Mscore mscore = serializedKpi.mscore;
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("isResult", true);
            mBundle.putSerializable("isSpoolerEnabled", true);

            // A KPI with an mscore must be a scoring or shooter type to be sent; any other type
            // with an mscore is dropped without a log.
            if (mscore != null)
            {
                // The type is matched by substring of kpi_type against the service name, so the
                // SCORING check wins if a name contains both.
                if (className.contains(EQService.SCORING.name()))
                {
                    //Scoring is specific
                    ScoringKpiPojoAdapter scoringKpiPojoAdapter = new ScoringKpiPojoAdapter();
                    ScoringKpi scoringKpi = scoringKpiPojoAdapter.generateKpiFromProtocolBuffer(serializedKpi, storageId);
                    PostProcessingTracker pprocc = file.getPostProcessingTracker();
                    PostProcessingTracker.Builder nr_pprocc = pprocc.newBuilder();
                    // The rebuilt tracker carrying the new storage id is never stored or written,
                    // so the file on disk keeps its old storage id.
                    nr_pprocc.storage_id = new Int32Value.Builder().value(scoringKpi.getId()).build();
                    PostProcessingTracker modifiedPprocc = nr_pprocc.build();
                    KpiEnvelopePoster.postEnvelope(new KpiEnvelope(scoringKpi, mBundle), mManagerRegistry);

                } else if (className.contains(EQService.SHOOTER.name()))
                {
                    //Shooter is specific
                    ShooterKpiPojoAdapter shooterKpiPojoAdapter = new ShooterKpiPojoAdapter();
                    ShooterKpi shooterKpi = shooterKpiPojoAdapter.generateKpiFromProtocolBuffer(serializedKpi, storageId);
                    PostProcessingTracker pprocc = file.getPostProcessingTracker();
                    PostProcessingTracker.Builder nr_pprocc = pprocc.newBuilder();
                    nr_pprocc.storage_id = new Int32Value.Builder().value(shooterKpi.getId()).build();
                    PostProcessingTracker modifiedPprocc = nr_pprocc.build();
                    KpiEnvelopePoster.postEnvelope(new KpiEnvelope(shooterKpi, mBundle), mManagerRegistry);
                }

            } else
            {
                // Without an mscore, the KPI is rebuilt through the generic factory only when a
                // storage id exists; otherwise nothing is posted.
                if (file.getPostProcessingTracker().storage_id != null)
                {
                    EQKpiBase kpi = (EQKpiBase) KpiPojoAdapterFactory.getInstance().generateKpiFromProtocolBuffer(serializedKpi, file.getPostProcessingTracker().storage_id.value);
                    PostProcessingTracker pprocc = file.getPostProcessingTracker();
                    PostProcessingTracker.Builder nr_pprocc = pprocc.newBuilder();
                    nr_pprocc.storage_id = new Int32Value.Builder().value(kpi.getId()).build();
                    PostProcessingTracker modifiedPprocc = nr_pprocc.build();
                    KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, mBundle), mManagerRegistry);
                }
            }
        }
    }

    /**
     * Sum each processor's timeout value.
     *
     * @return processors timeouts sum.
     */
    int getSumOfTimeoutsValueFromProcessorsConfigurations(List<KpiPostProcessorConfiguration<? extends KpiPostProcessor<?, ?>>> kpiPostProcessorConfigurationList)
    {
        int timeoutValueSum = 0;
        for (KpiPostProcessorConfiguration<?> kpiPostProcessorConfiguration : kpiPostProcessorConfigurationList)
        {
            timeoutValueSum += kpiPostProcessorConfiguration.getTimeOutMillis();
        }
        // Worked example: two processors with 10000 and 20000 ms give 30000 + 5000 = 35000 ms. The
        // sum is an int, so very large per-processor timeouts could overflow it.
        timeoutValueSum += 5000; //5s margin
        return timeoutValueSum;
    }

    boolean hasExceededMaxRetries(KpiPostProcessorConfiguration<?> config)
    {
        return config.hasExceededMaxRetries();
    }


    public void interrupt()
    {
        LogUtil.warning(TAG, "Will Interrupt post processing tasks...");
        // The list is read into a local once, so a concurrent run() replacing mFutures cannot
        // change it mid-loop; only futures from the latest invokeAll are cancelled.
        List<Future<KpiPostProcessorResult>> futures = mFutures;
        if (futures != null)
        {
            for (Future<KpiPostProcessorResult> future : futures)
            {
                // Passing true interrupts running processors, which makes invokeAll or get in
                // run() throw and still deliver partial results.
                future.cancel(true);
            }
        }
    }


    /**
     * Launch post processors that should be executed.
     *
     * @param file : file to run
     * @return true if operation was submitted
     */
    public synchronized boolean run(KpiPostProcessingTrackerFile file)
    {
        LogUtil.info(TAG, "Did call run for file " + file.getFile().getName());
        LogUtil.info(TAG, "With Kpi in it :" + file.getPostProcessingTracker().kpi);
        // didRun is true as soon as one processor is submitted, whatever the outcome of its task.
        boolean didRun = false;
        boolean hasFinishedProcessor = false;
        boolean hasExceededProcessor = false;
        List<Callable<KpiPostProcessorResult>> postProcessorsCallable = new ArrayList<>();
        List<KpiPostProcessorResult> postProcessorResultListList = new ArrayList<>();
        List<KpiPostProcessorConfiguration<? extends KpiPostProcessor<?,?>>> kpiPostProcessorConfigurationList =  file.getKpiPostProcessorConfigurations();

        //Now get post processing time out sum
        int postProcessingTaskTimeOutSum = getSumOfTimeoutsValueFromProcessorsConfigurations(kpiPostProcessorConfigurationList);

        for (KpiPostProcessorConfiguration<? extends KpiPostProcessor<?,?>> postProcessorConfiguration: kpiPostProcessorConfigurationList)
        {
            //Init post processors
            final Kpi serializedKpi = file.getPostProcessingTracker().kpi;
            LogUtil.verbose(TAG, "Found Kpi to post process : " + serializedKpi);

            final KpiPostProcessor<?,?> processor = postProcessorConfiguration.getPostProcessor(mContext, file, mKpiPostProcessorCallback, mKpiAnonymousFilter);
            final boolean shouldRun = postProcessorConfiguration.shouldRun(serializedKpi);
            if (shouldRun)
            {
                postProcessorsCallable.add(processor.getCallable());
                didRun = true;
            }  else
            {
                boolean hasExceeded = hasExceededMaxRetries(postProcessorConfiguration);
                if (hasExceeded)
                {
                    // The current KPI is written back unchanged before the max-attempts callback,
                    // which sends it and deletes the file once, after the loop.
                    postProcessorConfiguration.updateKpi(file, file.getPostProcessingTracker().kpi);
                    hasExceededProcessor = true;
                } else
                {
                    // A processor that neither should run nor has exhausted its retries is treated
                    // as finished. The file is sent and deleted once, after the loop, when no
                    // other processor is still pending.
                    hasFinishedProcessor = true;
                }
            }
        }

        if (hasExceededProcessor && postProcessorsCallable.isEmpty())
        {
            mKpiPostProcessorCallback.onPostProcessMaxAttemptsExceeded(file);
        } else if (hasFinishedProcessor && postProcessorsCallable.isEmpty())
        {
            sendKpiToSpooler(file); //send to spooler (potentially null)
            deleteTrackerFile(file.getFile()); //delete file
        }

        //Execute all post processors
        try
        {
            if(postProcessorsCallable.size()>0)
            {
                LogUtil.verbose(TAG, "Found " + postProcessorsCallable.size() + " Kpis to  post process : ");
                //Will block until all post Processors have finished or timed out.
                mFutures = mThreadPoolExecutor.invokeAll(postProcessorsCallable, postProcessingTaskTimeOutSum, TimeUnit.MILLISECONDS);
                LogUtil.verbose(TAG, "InvokeAll exited");

                if(mFutures.size()>0)
                {
                    for (Future<KpiPostProcessorResult> future : mFutures)
                    {
                        LogUtil.verbose(TAG, "Task is done: " + future.isDone() + " / canceled: " + future.isCancelled());
                        // Cancelled futures are skipped because get() on them would throw
                        // CancellationException and drop every result after them.
                        if (!future.isCancelled())
                            postProcessorResultListList.add(future.get(500, TimeUnit.MILLISECONDS));
                    }
                    mKpiPostProcessorCallback.onPostProcessSucceeded(postProcessorResultListList);
                }
            }
        } catch (InterruptedException | ExecutionException | TimeoutException | CancellationException e)
        {
            LogUtil.warning(TAG, "Exception while waiting for result : " + e.toString());
            // The catch still reports the results collected before the exception, so earlier
            // processors are not lost when a later one fails.
            mKpiPostProcessorCallback.onPostProcessSucceeded(postProcessorResultListList);
        }

        return didRun;
    }


    /**
     * Save follow up
     *
     * @param file file to follow up
     */
    public void saveFollowUp(KpiPostProcessingTrackerFile file)
    {
        LogUtil.verbose(TAG, "saveFollowUp() : " + file.getKpiPostProcessorConfigurations());
        try
        {
            LogUtil.verbose(TAG, "Will write to file : " + file.getFile());
            // The stream is opened in truncating mode, so a failed encode leaves the tracker file
            // empty rather than holding the old content.
            FileOutputStream fileOutputStream = new FileOutputStream(file.getFile()); //overwrites the file
            saveFollowUp(fileOutputStream, file.getPostProcessingTracker());
        } catch (FileNotFoundException e)
        {
            LogUtil.warning(TAG, e.getMessage());
        }
    }



    /**
     * Save follow up, with known stream and KpiPostProcessingTracker
     *
     * @param fileOutputStream                {@link FileOutputStream} used to write bytes of PostProcessingTracker
     * @param kpiPostProcessingTracker {@link PostProcessingTracker} (protobuf class)
     */
    void saveFollowUp(FileOutputStream fileOutputStream, PostProcessingTracker kpiPostProcessingTracker)
    {
        try
        {
            LogUtil.verbose(TAG, "Will write tracker file with Kpi : " + kpiPostProcessingTracker.kpi);
            // The whole tracker is encoded in one call, so the file holds a single message and no
            // partial records from earlier writes.
            fileOutputStream.write(PostProcessingTracker.ADAPTER.encode(kpiPostProcessingTracker));
        } catch (IOException e)
        {
            LogUtil.warning(TAG, e.getMessage());
        } finally
        {
            //Close always
            try
            {
                // The stream is closed even when the write fails, so the file handle is not
                // leaked.
                fileOutputStream.close();
            } catch (IOException e)
            {
                LogUtil.warning(TAG, e.getMessage());
            }
        }
    }

}
