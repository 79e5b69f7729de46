/*
 * Shows data usage for one service tied to the signed-in account, or an error or no-usage message
 * in place of it. The session comes from UserAccountManager in onCreate, and the cached service
 * from ServiceManager. onViewReady installs an error view and, if needed, fetches the service.
 * loadUsage then runs the usage request off the main thread, and bindUsage fills the service
 * title, usage display and last-updated text. A parent fragment can push fresh credential details
 * through onSuccess or an error key through onFailure. WOW credentials skip loading entirely and
 * get a fixed no-usage message.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.strings.ConnectivityUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.UsageMapper;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.ServiceManager;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceType;
import com.symetia.mobile.android.mytelstra.domain.usage.Usage;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseRxService;
import com.symetia.mobile.android.mytelstra.services.rx.UsageService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.ProgressWrapperView;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;
import com.symetia.mobile.android.mytelstra.view.UsageDisplayView;
import com.symetia.mobile.android.mytelstra.viewmodel.ServiceViewModel;
import com.symetia.mobile.android.mytelstra.viewmodel.ServiceViewModelType;
import com.symetia.mobile.android.mytelstra.viewmodel.UsageData;

import java.text.SimpleDateFormat;
import java.util.Date;

import logging.core.Logger2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UsageFragment extends LoginBaseFragment implements ActivationResultListener {

    @InjectView(R.id.usage_view)
    CardView usageView;

    @InjectView(R.id.service_id)
    ServiceTitleView serviceView;

    @InjectView(R.id.data_usage_display_view)
    UsageDisplayView dataUsageDisplayView;

    @InjectView(R.id.progress_wrapper)
    ProgressWrapperView progressWrapperView;

    @InjectView(R.id.last_updated_time)
    TextView lastUpdatedTime;

    /**
     * The service whose usage is shown. It is set from ServiceManager in onCreate or after
     * loadService, and bindUsage reads it directly, so it must be non-null whenever a usage
     * request runs.
     */
    private Service service;

    /**
     * Account loaded in onCreate. It stays null when no account exists, and every path that needs
     * a service id checks it first.
     */
    private SurrogateUserAccount session;

    /**
     * Credential details that decide between the WOW message and a usage load. They are taken from
     * the session in onViewReady and replaced by onSuccess; when null, loadUsage hides the usage
     * card.
     */
    private SurrogateCacheDetails cacheDetails;

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        if(session != null) {
            cacheDetails = session.getCacheDetails();
        }
        // The error layout is inflated with no parent and then handed to progressWrapperView,
        // which shows it when showError is called.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_usage_error, null);
        LinearLayout utErrorLayout = (LinearLayout) ButterKnife.findById(v, R.id.usage_error_layout);

        // Moves the error content up by 30dp converted to pixels and rounded down. At density 2.0
        // that is 30 * 2.0 + 0.5 = 60.5, truncated to 60 px.
        float offset = utErrorLayout.getContext().getResources().getDisplayMetrics().density;
        float heightDpi = (int) (30 * offset + 0.5f);
        utErrorLayout.setY(utErrorLayout.getY() - heightDpi);
        progressWrapperView.setErrorView(v);
        // A service already cached by onCreate skips the network fetch. WOW credentials never
        // fetch, because they only ever get the no-usage message.
        if (service == null && !WifiActivationUtils.isWowCredential(cacheDetails)) {
            loadService();
        }

    }

    /**
     * Loads the service for the cached service id, stores it and then loads its usage.
     */
    private void loadService() {
        // Requires both the session's service id and a non-empty cached service id. Otherwise
        // nothing is requested, and the view keeps whatever state it already shows.
        if (session != null && session.hasServiceId() && !TextUtils.isEmpty(cacheDetails.getServiceId())) {
            // The lookup runs on the io scheduler and delivers on the main thread. bindToLifecycle
            // ends the subscription with the fragment, so the callbacks do not touch views after
            // teardown.
            WifiActivationUtils.getServicesMatching(getApp(), session,
                    cacheDetails.getServiceId(), new OmnitureData("main", "usage")).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Service>() {
                        @Override
                        public void call(Service service) {
                            if (service != null) {
                                // The fetched service is saved first and then read back through
                                // the session's service id. this.service therefore holds the
                                // stored copy, and loadUsage works from that.
                                ServiceManager.getInstance(getApp()).saveService(service);
                                UsageFragment.this.service = ServiceManager.getInstance(getApp()).getService(session.getServiceId());
                                loadUsage();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger2.debug("No Skyline Hotspot service available. What do we do? show usage error ?");
                            progressWrapperView.showError(getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TITLE", R.string.error_no_usage_available_title), getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TEXT", R.string.error_general_usage));
                        }
                    });
        }
    }

    @Override
    protected String getTrackingName() {
        return "usage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usage;
    }

    /**
     * Runs before the view exists, so session and service are ready by the time onViewReady
     * inspects them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = UserAccountManager.getInstance(getApp()).loadAccount();
        if (session != null && session.hasServiceId()) {
            service = ServiceManager.getInstance(getApp()).getService(session.getServiceId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // CMS content is requested again on each resume for the WOW, generic and unprefixed key
        // groups. onCmsLoaded below acts on the loaded content, either showing the WOW text or
        // reloading usage.
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getWowPrefix(), CmsConstants.SymetiaAir.getGenericPrefix(), CmsConstants.SymetiaAir.getNoPrefix());
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsReader) throws CmsKeyNotAvailableException {
        if (WifiActivationUtils.isWowCredential(cacheDetails)) {
            progressWrapperView.showError(getCmsString("IWIFI_TA_WOW_NO_USAGE_INFO_TEXT", R.string.error_no_usage_yet_title), getCmsString("IWIFI_TA_WOW_NO_USAGE_DESCRIPTION", R.string.error_no_usage_desc_wow));

        } else {
            loadUsage();
        }
    }

    @Override
    public void onSuccess(SurrogateCacheDetails cacheDetails) {
        this.cacheDetails = cacheDetails;
        if (WifiActivationUtils.isWowCredential(cacheDetails)) {
            progressWrapperView.showError(getCmsString("IWIFI_TA_WOW_NO_USAGE_INFO_TEXT", R.string.error_no_usage_yet_title), getCmsString("IWIFI_TA_WOW_NO_USAGE_DESCRIPTION", R.string.error_no_usage_desc_wow));

        } else {
            loadService();
        }
    }

    @Override
    public void onFailure(String errorCodeKey) {
        String errorMesg = CmsAttributeReader.getCmsValue(getApp(), cmsReader, errorCodeKey, R.string.unable_to_refresh);
        ActivityHelper.showToast(errorMesg, getActivity());

    }

    private void loadUsage() {
        // Hiding the card does not stop the method; the service checks below still run and may
        // show an error.
        if(cacheDetails == null)
        {
            ViewUtils.hide(usageView);
        }
        // A hidden service is treated the same as a missing one: generic error plus a
        // no_default_acc analytics event.
        if (service == null || service.isHidden()) {
            Logger2.warn("No default service found");
            progressWrapperView.showError(getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TITLE", R.string.error_no_usage_available_title), getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TEXT", R.string.error_general_usage));
            AnalyticsTracker.trackAction("usage:error:no_default_acc", null);
        }
        else {
            // Connectivity is checked before any request, so offline users get the no-internet
            // texts instead of a failed call.
            if (!ConnectivityUtils.isConnected(getActivity())) {
                Logger2.warn("Not connected to network .. showing error");
                progressWrapperView.showError(getCmsString("IWIFI_TA_NO_INTERNET_USAGE_ERROR_TITLE", R.string.error_no_internet_title), getCmsString("IWIFI_TA_NO_INTERNET_USAGE_ERROR_TEXT", R.string.no_internet_usage_error));
                AnalyticsTracker.trackAction("usage:error:no_internet", null);

            } else {
                // The request is built from the current service; the loading state is shown just
                // before subscribing so it covers the whole request.
                BaseRxService<Usage> usageRequest = new UsageService(getApp(), null, service);
                progressWrapperView.showLoading(null);
                usageRequest.buildObservable().compose(this.<Usage>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UsageCallback(this), new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed usage request shows the same generic usage error as a
                                // failed service lookup.
                                progressWrapperView.showError(getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TITLE", R.string.error_no_usage_available_title), getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TEXT", R.string.error_general_usage));
                            }
                        });
            }
        }
    }

    /**
     * Binds service and usage to respective views.
     */
    private static class UsageCallback implements Action1<Usage> {
        /**
         * Holds the fragment so the static callback can reach its views and service through
         * bindUsage.
         */
        private UsageFragment usageFragment;

        UsageCallback(UsageFragment usageFragment) {
            this.usageFragment = usageFragment;
        }
        @Override
        public void call(Usage usage) {
            bindUsage(usageFragment, usage);
        }
    }

    /**
     * Must run on the main thread, with fragment.service non-null and the views bound. loadUsage
     * guarantees all three before its request delivers a result.
     */
    static void bindUsage(UsageFragment fragment, Usage usage) {
        Service service = fragment.service;
        ServiceViewModel.Builder serviceViewModelBuilder = new ServiceViewModel.Builder();

        serviceViewModelBuilder.setCustomName(service.getCustomName());
        ServiceType serviceType = service.getServiceType();
        ServiceViewModelType viewModelType;
        if (serviceType != null) {
            ServiceSubType serviceSubType = service.getServiceSubType();
            // Maps by ServiceType declaration position, not by constant, so reordering that enum
            // changes the view type shown. Ordinals above 7 become OTHER, and a null service type
            // leaves the view model type null.
            switch (serviceType.ordinal()) {
                case 0:
                    // Ordinal 0 splits on subtype: SYMETIA_SMART_HOME gets its own type, and
                    // everything else is INTERNET.
                    viewModelType = ServiceSubType.SYMETIA_SMART_HOME.equals(serviceSubType)
                            ? ServiceViewModelType.SYMETIA_SMART_HOME : ServiceViewModelType.INTERNET;
                    break;
                case 1:
                    viewModelType = ServiceViewModelType.MOBILE;
                    break;
                case 2:
                    viewModelType = ServiceViewModelType.FIXED_LINE;
                    break;
                case 3:
                    viewModelType = ServiceViewModelType.PAY_TV;
                    break;
                case 4:
                    viewModelType = ServiceViewModelType.PAY_TV_ON_TBOX;
                    break;
                case 5:
                    viewModelType = ServiceViewModelType.TELECARD;
                    break;
                case 6:
                    viewModelType = ServiceViewModelType.SUPPORT;
                    break;
                case 7:
                    viewModelType = ServiceViewModelType.SYMETIA_GAMING;
                    break;
                default:
                    viewModelType = ServiceViewModelType.OTHER;
                    break;
            }
        } else {
            viewModelType = null;
        }
        serviceViewModelBuilder.setServiceType(viewModelType);
        serviceViewModelBuilder.setDataOnly(service.isDataOnly());
        // The false passed here and to getFormattedServiceId below is the same flag value the
        // service title is built with.
        serviceViewModelBuilder.setSubtitle(service.getSubTitleSubTypeText(false));
        serviceViewModelBuilder.setSilentLineEnabled(service.isSilentLineEnabled());
        serviceViewModelBuilder.setFormattedServiceId(service.getFormattedServiceId(false));
        serviceViewModelBuilder.setPrepaid(service.isPrepaidServiceSubType());
        ServiceViewModel serviceViewModel = serviceViewModelBuilder.build();

        fragment.serviceView.bindService(serviceViewModel, false);

        // Usage is normalized before mapping, and the normalized value is also the source of the
        // last-updated time below.
        usage = usage.normalize();
        UsageData usageViewModel = UsageMapper.toUsageViewModel(usage);
        fragment.dataUsageDisplayView.updateUsage(usageViewModel);

        // The pattern gives day, abbreviated month, four-digit year, the literal "at", then
        // 12-hour time with an am/pm marker. It uses the default locale, and getLastUpdated is
        // read as epoch milliseconds by Date.
        final String usageUpdate = "dd MMM yyyy 'at' h:mma";
        SimpleDateFormat format = new SimpleDateFormat(usageUpdate);
        fragment.lastUpdatedTime.setText(fragment.getString(R.string.usage_last_updated,
                format.format(new Date(usage.getLastUpdated()))));

        // Content is shown only after all three views are filled, so a failure part way leaves the
        // loading state on screen.
        fragment.progressWrapperView.showContent();

        Logger2.debug("Asking 24x7 to clear internet usage cache");
        // Broadcasts an action asking listeners to drop their cached internet usage after new
        // figures are shown.
        fragment.getActivity().sendBroadcast(new Intent("com.symetia.mobile.android.mytesltra.ACTION_CLEAR_INTERNET_USAGE"));

    }
}
