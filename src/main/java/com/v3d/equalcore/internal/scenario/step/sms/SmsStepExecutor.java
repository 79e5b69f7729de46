package com.v3d.equalcore.internal.scenario.step.sms;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.pause.PauseHandler;
import com.v3d.equalcore.internal.scenario.pause.PauseListener;
import com.v3d.equalcore.internal.scenario.step.sms.model.EQSMSEvent;
import com.v3d.equalcore.internal.scenario.step.sms.model.SmsKpiBuilder;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Runs one SMS step: sends the configured text to the configured number through the telephony
 * SmsManager, records an event per part when it is handed over, sent (or failed) and delivered,
 * and fills the SMS KPI through {@link SmsKpiBuilder}. The step ends when every part is
 * delivered, when a part fails, on the configured timeout or on cancellation; it then finishes on
 * the looper through {@link PauseHandler} (message 10).
 * End ids: 1 sent, 2 failed, 4 timeout before every part was sent, 5 cancelled or rejected.
 */
public class SmsStepExecutor extends EQBaseStepExecutor<SmsStepConfig> implements PauseListener {

    private static final String TAG = "V3D-EQ-SMS-SSM";

    /** Message of the pause handler that ends the step */
    private static final int MESSAGE_END = 10;

    /** Extra holding the index of the part a sent or delivery report is about */
    private static final String EXTRA_PART = "part";

    private final String actionSent;
    private final String actionDelivered;
    private final PauseHandler handler;
    private final Handler looperHandler;
    private final PermissionChecker permissionChecker;

    private EQSmsKpi kpi;
    private SmsKpiBuilder builder;
    private BroadcastReceiver reportReceiver;
    private int partCount;
    private int partsSent;
    private int partsDelivered;
    private boolean finished = true;

    /** Ends the step when the timeout is reached */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.verbose(TAG, "Time's up!");
            // Every part sent but not all delivered still counts as a sent message.
            if (partsSent == partCount) {
                end(1, null);
            } else {
                end(4, "TimeOut");
            }
        }
    };

    public SmsStepExecutor(Context context, SmsStepConfig config, AnonymousFilterSet stepFilter, ScenarioKpiChecker kpiChecker,
                           ManagerRegistry managerRegistry, KpiProviderService providerManager, Looper looper,
                           PermissionChecker permissionChecker) {
        super(context, config, kpiChecker, managerRegistry, providerManager, stepFilter, looper);
        this.handler = new PauseHandler(this, looper);
        this.looperHandler = new Handler(looper);
        this.permissionChecker = permissionChecker;
        this.actionSent = context.getPackageName() + ".internal.scenario.sms.SENT";
        this.actionDelivered = context.getPackageName() + ".internal.scenario.sms.DELIVERED";
    }

    @Override
    public String[] getRequiredPermissions(EQServiceMode mode) {
        return new String[]{Manifest.permission.SEND_SMS};
    }

    @Override
    protected ArrayList<Resource> getResources() {
        ArrayList<Resource> resources = new ArrayList<>();
        resources.add(Resource.RADIO);
        return resources;
    }

    @Override
    public void executeTest(EQServiceMode mode, long offset, int stepId) {
        LogUtil.info(TAG, "Start step sms");
        kpi = new EQSmsKpi(mode);
        stepFilter.applyGpsStatus(kpi);
        KpiPopulator.getInstance().fillStart(kpi, System.currentTimeMillis(), offset, stepId, providerManager);
        if (config.getGps().isEnabled()) {
            attachLocationUpdates(kpi);
        }
        String content = config.getContent() != null ? config.getContent() : "";
        kpi.getSmsKpiPart().setPhoneNumber(config.getNumber());
        kpi.getSmsKpiPart().setSize(content.length());
        kpi.getSmsKpiPart().setDirection(EQDirection.OUTGOING.getKey());
        builder = new SmsKpiBuilder();
        builder.setConfig(config);
        partsSent = 0;
        partsDelivered = 0;
        finished = false;

        if (!permissionChecker.hasPermission(Manifest.permission.SEND_SMS)) {
            end(2, "Missing permission " + Manifest.permission.SEND_SMS);
            return;
        }

        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts;
        try {
            parts = smsManager.divideMessage(content);
        } catch (UnsupportedOperationException e) {
            // A device without SMS (no telephony messaging) fails the step instead of the looper.
            end(2, e.getMessage());
            return;
        }
        partCount = parts.size();
        ArrayList<PendingIntent> sentIntents = new ArrayList<>(partCount);
        ArrayList<PendingIntent> deliveryIntents = new ArrayList<>(partCount);
        for (int i = 0; i < partCount; i++) {
            sentIntents.add(reportIntent(actionSent, i));
            deliveryIntents.add(reportIntent(actionDelivered, i));
        }
        registerReportReceiver();
        looperHandler.postDelayed(timeoutRunnable, config.getTimeout() * 1000L);

        long now = System.currentTimeMillis();
        for (int i = 0; i < partCount; i++) {
            builder.addEvent(new EQSMSEvent(now, i, EQSMSEvent.Provider.BROADCAST, EQSMSEvent.State.TRANSFERING));
        }
        try {
            if (partCount > 1) {
                smsManager.sendMultipartTextMessage(config.getNumber(), null, parts, sentIntents, deliveryIntents);
            } else {
                smsManager.sendTextMessage(config.getNumber(), null, content, sentIntents.get(0), deliveryIntents.get(0));
            }
        } catch (RuntimeException e) {
            LogUtil.warning(TAG, "Could not send the sms (" + e + ")");
            builder.addEvent(new EQSMSEvent(System.currentTimeMillis(), 0, EQSMSEvent.Provider.BROADCAST, EQSMSEvent.State.FAILED));
            end(2, e.getMessage());
        }
    }

    private PendingIntent reportIntent(String action, int part) {
        Intent intent = new Intent(action).setPackage(getContext().getPackageName()).putExtra(EXTRA_PART, part);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(getContext(), part, intent, flags);
    }

    private void registerReportReceiver() {
        reportReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReport(intent.getAction(), intent.getIntExtra(EXTRA_PART, 0), getResultCode());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionSent);
        filter.addAction(actionDelivered);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(reportReceiver, filter, null, looperHandler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(reportReceiver, filter, null, looperHandler);
        }
    }

    /**
     * Handles a sent or delivery report of one part, on the looper.
     */
    void onReport(String action, int part, int resultCode) {
        if (finished) {
            return;
        }
        long now = System.currentTimeMillis();
        if (actionSent.equals(action)) {
            if (resultCode == Activity.RESULT_OK) {
                partsSent++;
                builder.addEvent(new EQSMSEvent(now, part, EQSMSEvent.Provider.BROADCAST, EQSMSEvent.State.TRANSFERED));
            } else {
                builder.addEvent(new EQSMSEvent(now, part, EQSMSEvent.Provider.BROADCAST, EQSMSEvent.State.FAILED));
                end(2, "Error " + resultCode);
            }
        } else if (actionDelivered.equals(action)) {
            partsDelivered++;
            builder.addEvent(new EQSMSEvent(now, part, EQSMSEvent.Provider.BROADCAST, EQSMSEvent.State.ACKNOWLEDGE));
            if (partsDelivered == partCount) {
                builder.setE2eTimestamp(now);
                end(1, null);
            }
        }
    }

    /**
     * Fills the KPI once and hands the end of the step to the looper.
     */
    private void end(int endId, String code) {
        if (finished) {
            return;
        }
        finished = true;
        looperHandler.removeCallbacks(timeoutRunnable);
        if (reportReceiver != null) {
            try {
                getContext().unregisterReceiver(reportReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            reportReceiver = null;
        }
        builder.setPartsSuccess(partsSent);
        kpi.getSmsKpiPart().setEndId(endId);
        if (code != null) {
            kpi.getSmsKpiPart().setTerminaisonCode(code);
        }
        // The builder fills the timings and retries; it may lower the result to a timeout (end id 4)
        // when the delivery came later than the timeout.
        builder.fillKpi(kpi);
        LogUtil.info(TAG, "Sms step ended with end id " + endId);
        handler.sendEmptyMessage(MESSAGE_END);
    }

    @Override
    public boolean doCancel(String reason) {
        if (kpi != null && !finished) {
            end(5, reason);
            return true;
        }
        return false;
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long offset, int stepId, String error) {
        return createEndedKpi(mode, offset, stepId, error);
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long offset, int stepId, String error) {
        return createEndedKpi(mode, offset, stepId, error);
    }

    /**
     * Builds a KPI for a step that did not run, with end id 5 and the reason.
     */
    private EQKpiBase createEndedKpi(EQServiceMode mode, long offset, int stepId, String error) {
        EQSmsKpi endedKpi = new EQSmsKpi(mode);
        KpiPopulator.getInstance().fillStart(endedKpi, System.currentTimeMillis(), offset, stepId, providerManager);
        KpiPopulator.getInstance().pushEnd(endedKpi, providerManager);
        endedKpi.getSmsKpiPart().setPhoneNumber(config.getNumber());
        endedKpi.getSmsKpiPart().setEndId(5);
        endedKpi.getSmsKpiPart().setTerminaisonCode(error);
        return endedKpi;
    }

    /**
     * Runs on the looper once the step has ended.
     */
    @Override
    public void onPauseEnd() {
        KpiPopulator.getInstance().pushEnd(kpi, providerManager);
        finishKpi(kpi, config.getGps().isEnabled(), System.currentTimeMillis());
        LogUtil.info("V3D-EQ-SCENARIO", "Sms step finished");
    }
}
