package com.v3d.equalcore.internal.provider.impl.sms;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.survey.SurveyHandler;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;
import com.v3d.equalcore.internal.trigger.settings.CellMapState;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Passive SMS monitoring: watches the SMS store of the device, follows each message through its
 * states (queued, outbox, sent, failed, received) with a {@link SmsKpiAggregator}, and hands the SMS
 * KPI on, with its location, once the message has left or arrived.
 */
public class SmsKpiProvider extends KpiProvider<CellMapState> implements SurveyHandler {

    private static final String TAG = "APP-EQ-SMS-SLM";

    private static final String[] SMS_PERMISSIONS = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    /** The SMS store, {@code Telephony.Sms.CONTENT_URI}. */
    private static final Uri SMS_URI = Uri.parse("content://sms");

    /** {@code Telephony.TextBasedSmsColumns} message types. */
    private static final int TYPE_INBOX = 1;
    private static final int TYPE_SENT = 2;
    private static final int TYPE_DRAFT = 3;
    private static final int TYPE_OUTBOX = 4;
    private static final int TYPE_FAILED = 5;
    private static final int TYPE_QUEUED = 6;

    private final AnonymousFilterSet anonymousFilterSet;
    private final KpiProviderService kpiService;
    private final ManagerRegistry surveyManagerHolder;
    private final ContentObserver smsObserver;

    /** Messages followed until they are transferred, by SMS id. */
    private final SparseArray<SmsKpiAggregator> pendingMessages = new SparseArray<>();

    /** Highest SMS id read so far; only newer rows and the pending ones are read again. */
    private int lastSmsId = -1;

    public SmsKpiProvider(Context context,
                          CellMapState settings,
                          AnonymousFilterSet anonymousFilterSet,
                          ConfigurationManager configurationManager,
                          PermissionChecker permissionChecker,
                          KpiProviderService.SnapshotListener snapshotListener,
                          KpiProviderService kpiService,
                          LocationClient locationClient,
                          Looper looper,
                          ManagerRegistry surveyManagerHolder) {
        super(context, settings, configurationManager, permissionChecker, kpiService, locationClient, looper, snapshotListener, 3);
        this.anonymousFilterSet = anonymousFilterSet;
        this.kpiService = kpiService;
        this.surveyManagerHolder = surveyManagerHolder;
        this.smsObserver = new ContentObserver(new Handler(looper)) {
            @Override
            public void onChange(boolean selfChange) {
                readSmsStore();
            }
        };
    }

    @Override
    public String[] getPermissions() {
        return SMS_PERMISSIONS;
    }

    @Override
    protected boolean isSupported() {
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        boolean smsCapable = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || (telephonyManager != null && telephonyManager.isSmsCapable());
        return smsCapable && EQManagerUtils.hasTelephony(getContext());
    }

    @Override
    public void onStart() {
        LogUtil.info(TAG, "alertPermissionsChange()");
        // Permissions changed: the provider runs only with its setting and every SMS permission.
        if (getSettings().isEnabled() && helper.hasAllPermissions(SMS_PERMISSIONS)) {
            if (!started.get()) {
                onEnable();
            }
        } else {
            onDisable();
        }
    }

    @Override
    public synchronized void onEnable() {
        if (started.get() || !isConfigEnabled() || !isSupported()) {
            return;
        }
        if (!isLocationAvailable()) {
            LogUtil.warning(TAG, "Missing Required Permission");
            return;
        }
        // Messages already in the store are not monitored.
        lastSmsId = readHighestId();
        getContext().getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
        try {
            EQSurveyImplManager surveyImplManager = surveyManagerHolder.getSurveyManager();
            if (surveyImplManager != null) {
                surveyImplManager.addSurveyConsumerInterface(EQServiceFactory.getServiceInternal(EQService.SMS).getConfigName(), this);
            }
        } catch (EQFunctionalException e) {
            LogUtil.debug(TAG, "Can't add surveyConsumerInterface : " + e);
        }
        started.set(true);
    }

    @Override
    public synchronized void onDisable() {
        started.set(false);
        try {
            EQSurveyImplManager surveyImplManager = surveyManagerHolder.getSurveyManager();
            if (surveyImplManager != null) {
                surveyImplManager.unregisterSurveyConsumerInterface(EQServiceFactory.getServiceInternal(EQService.SMS).getConfigName());
            }
        } catch (EQFunctionalException e) {
            LogUtil.debug(TAG, "Can't unregister surveyConsumerInterface : " + e);
        }
        getContext().getContentResolver().unregisterContentObserver(smsObserver);
        pendingMessages.clear();
    }

    private int readHighestId() {
        try (Cursor cursor = getContext().getContentResolver().query(SMS_URI, new String[]{"_id"}, null, null, "_id DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (SecurityException e) {
            LogUtil.warning(TAG, "Can't read the SMS store: " + e.getMessage());
        }
        return -1;
    }

    /**
     * Reads the rows added since the last read and the rows of the messages still followed, and
     * gives each of them to the aggregator of its message.
     */
    synchronized void readSmsStore() {
        if (!started.get()) {
            return;
        }
        StringBuilder selection = new StringBuilder("_id > ?");
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(String.valueOf(lastSmsId));
        for (int i = 0; i < pendingMessages.size(); i++) {
            selection.append(" OR _id = ?");
            arguments.add(String.valueOf(pendingMessages.keyAt(i)));
        }
        String[] projection = {"_id", "address", "body", "type", "sub_id"};
        try (Cursor cursor = getContext().getContentResolver().query(SMS_URI, projection, selection.toString(),
                arguments.toArray(new String[0]), "_id ASC")) {
            if (cursor == null) {
                return;
            }
            int subIdColumn = cursor.getColumnIndex("sub_id");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int type = cursor.getInt(3);
                int subscriptionId = (subIdColumn >= 0 && !cursor.isNull(subIdColumn)) ? cursor.getInt(subIdColumn) : -1;
                lastSmsId = Math.max(lastSmsId, id);
                if (type == TYPE_DRAFT) {
                    continue;
                }
                EQSmsEvent event = new EQSmsEvent(EQSmsEvent.Provider.DATABASE, id, System.currentTimeMillis(),
                        cursor.getString(1), cursor.getString(2), toState(type), toDirection(type), null,
                        subscriptionId, getContext(), kpiService, anonymousFilterSet);
                onSmsEvent(id, event);
            }
        } catch (SecurityException | IllegalArgumentException | SQLiteException e) {
            LogUtil.warning(TAG, "Can't read the SMS store: " + e.getMessage());
        }
    }

    private void onSmsEvent(int id, EQSmsEvent event) {
        SmsKpiAggregator aggregator = pendingMessages.get(id);
        if (aggregator == null) {
            aggregator = new SmsKpiAggregator(id, anonymousFilterSet);
            pendingMessages.put(id, aggregator);
        }
        aggregator.addEvent(event);
        if (aggregator.isTransferred()) {
            pendingMessages.remove(id);
            EQSmsKpi kpi = aggregator.buildKpi();
            if (kpi != null) {
                LogUtil.debug(TAG, "SMS " + id + " done: " + kpi);
                collectGps(kpi);
            }
        }
    }

    private static EQSmsEvent.State toState(int type) {
        switch (type) {
            case TYPE_INBOX:
            case TYPE_SENT:
                return EQSmsEvent.State.TRANSFERED;
            case TYPE_OUTBOX:
                return EQSmsEvent.State.TRANSFERING;
            case TYPE_FAILED:
                return EQSmsEvent.State.FAILED;
            case TYPE_QUEUED:
                return EQSmsEvent.State.WAITING;
            default:
                return EQSmsEvent.State.UNKNOWN;
        }
    }

    private static EQDirection toDirection(int type) {
        switch (type) {
            case TYPE_INBOX:
                return EQDirection.INCOMING;
            case TYPE_SENT:
            case TYPE_OUTBOX:
            case TYPE_FAILED:
            case TYPE_QUEUED:
                return EQDirection.OUTGOING;
            default:
                return EQDirection.UNKNOWN;
        }
    }

    @Override
    public void saveSurvey(EQSurveyImpl surveyImpl, EQSurveyORM surveyORM, int statusCode) {
        EQSurveyImplManager surveyImplManager = surveyManagerHolder.getSurveyManager();
        if (surveyImplManager != null) {
            surveyImplManager.fillSurveyKpiWithoutServices(surveyImpl, surveyORM);
        } else {
            LogUtil.warning(TAG, "No Survey Worker found");
        }
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        return false;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        return new ArrayList<>();
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        return kpi;
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        return false;
    }
}
