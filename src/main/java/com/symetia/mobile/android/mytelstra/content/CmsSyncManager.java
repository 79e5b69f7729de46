/*
 * Keeps CMS content (text copies, feature toggles, service outage messages, links and deep-link
 * mappings) in step with the server by comparing content hashes. checkAndSyncWithCms takes a
 * comma-separated list of type/hash entries. Each entry's sync method compares the incoming hash
 * with the one saved in the default SharedPreferences and, on a mismatch, starts a background
 * fetch unless a fetch of that type is already running. Each fetch sets a per-type in-progress
 * flag; its callback passes the response to a handler that stores attributes or pushes toggles and
 * links into the ServiceContext, saves the new hash and informs the listener, and the flag is
 * cleared when the callback ends. resetHashValues and syncAllCmsServices force a refresh, and the
 * cache methods read stored responses, falling back to the server for deep links and outage
 * messages when the cached value is null.
 */
package com.symetia.mobile.android.mytelstra.content;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.symetia.mobile.android.mytelstra.domain.service.Attribute;
import com.symetia.mobile.android.mytelstra.domain.attributes.CmsAttributeData;
import com.symetia.mobile.android.mytelstra.domain.customersupport.CmsLinks;
import com.symetia.mobile.android.mytelstra.domain.customersupport.Link;
import com.symetia.mobile.android.mytelstra.domain.deeplink.UrlMappingsData;
import com.symetia.mobile.android.mytelstra.domain.serviceoutage.CmsServiceOutageMessage;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.CmsLinksService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceOutageService;
import com.symetia.mobile.android.mytelstra.services.rx.TextCopiesService;
import com.symetia.mobile.android.mytelstra.services.rx.DeepLinkMappingsRequest;
import com.symetia.mobile.android.mytelstra.services.rx.FeatureTogglesService;
import com.symetia.mobile.android.mytelstra.services.rx.HdbEntriesService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import java.util.HashMap;

import app.strings.RxSubscriptions;
import app.analytics.KeyProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CmsSyncManager {
    /**
     * Single shared instance, created lazily by getInstance; every caller shares its flags and
     * preferences.
     */
    private static CmsSyncManager instance;
    /**
     * Placeholder hash written by resetHashValues. Because it is a stored non-null value,
     * isHashAvailable reports true for it. Any incoming hash other than "unknown" (ignoring case)
     * fails the comparison in the sync methods and triggers a fetch.
     */
    public static String UNKNOWN_HASH = "unknown";
    /**
     * Per-type in-progress flags: each retrieve-from-server method sets its flag before
     * subscribing, its callbacks clear it, and the matching sync method skips the fetch while it
     * is set. Example: for "links/a,links/b" the first entry starts a fetch and sets
     * getLinksCallInProgress, so the second entry is skipped.
     */
    private boolean getLinksCallInProgress;
    private boolean serviceOutageMessageCallInProgress;
    private boolean textCopyCallInProgress = false;
    private boolean hdbCopyCallInProgress = false;
    private boolean hdbToggleCallInProgress = false;
    private boolean deepLinkCallInProgress = false;
    private boolean featureToggleCallInProgress;
    /**
     * Context the whole manager works through: it supplies the Android context and app settings,
     * receives feature toggles via setHeaders and links via setLinks, and is handed to every
     * service request.
     */
    private ServiceContext app;
    /**
     * Default shared preferences holding the last saved hash for each content type, keyed by names
     * such as links, textcopies and deeplinks.
     */
    private SharedPreferences preferences;

    /**
     * Optional prefix passed to TextCopiesService; while null, the two-argument constructor is
     * used instead.
     */
    private String textCopiesPrefix;

    /**
     * Reads the client and its preferences once; the singleton keeps both for its whole life.
     */
    private CmsSyncManager() {
        app = ServiceLocator.getClient();
        preferences = PreferenceManager.getDefaultSharedPreferences(app.getContext());
    }

    /**
     * Handles one type/hash entry, which must contain a slash because items[1] is read
     * unconditionally; otherwise an ArrayIndexOutOfBoundsException is thrown. Example: "
     * links/def" trims to type links and hash def and goes to syncUrlLinksIfRequired. Types match
     * ignoring case except deeplinks, which must be exact lower case. Beacons entries share the
     * text copies sync, and a type with no branch is ignored.
     */
    private void checkFilterAndHashValues(String key) {
        if (key != null) {
            String[] items = key.split("/");
            String type = items[0].trim();
            String hash = items[1].trim();
            // With the dashboard check false, control goes to the type chain below, so an
            // hdbcopies entry matches no branch and starts nothing.
            if (isHomeDashboardApp()) {
                if ("hdbcopies".equalsIgnoreCase(type)) {
                    syncHDBContentIfRequired(hash);
                    syncHDBToggleIfRequired(hash);
                }
            } else if ("textcopies".equalsIgnoreCase(type) || "beacons".equalsIgnoreCase(type)) {
                syncTextCopiesIfRequired(hash);
            } else if ("featuretoggles".equalsIgnoreCase(type)) {
                syncFeatureTogglesIfRequired(hash);
            } else if ("serviceoutagemessages".equalsIgnoreCase(type)) {
                syncServiceOutageMessageIfRequired(hash);
            } else if ("links".equalsIgnoreCase(type)) {
                syncUrlLinksIfRequired(hash);
            }else if("deeplinks".equals(type)){
                syncDeepLinkIfRequired(hash);
            }
        }
    }

    public boolean isHomeDashboardApp() {
       // The app settings are read, but home dashboard mode always resolves to false.
       app.getAppSettings();
       app.getAppSettings();
       return false;
    }

    /**
     * Lazily creates the instance on the first call; later calls return the same object.
     */
    public static CmsSyncManager getInstance() {
        if (instance == null) {
            instance = new CmsSyncManager();
        }
        return instance;
    }

    /**
     * Stores every attribute name/value pair through CmsAttributeStore under the given type. It
     * records the content hash only when the hash is non-blank. Null data or an empty attribute
     * list stores nothing and saves no hash; the listener hears every answer, an empty one as an
     * empty map.
     */
    private void handleAttributeServiceSuccess(CmsAttributeData data, CmsSyncCallback responseListener, String type) {
        HashMap<String, String> dataToStore = new HashMap<>();
        if (data != null && data.getAttributeList() != null && data.getAttributeList().size() > 0) {
            String hashName = "";
            for (Attribute att : data.getAttributeList()) {
                // Duplicate attribute names collapse to the last value in list order.
                dataToStore.put(att.getName(), att.getValue());
            }

            CmsAttributeStore attributeStore = new CmsAttributeStore();
            attributeStore.storeAttributes(app.getContext(), dataToStore,type);

            String hash = data.getCmsHashValue();
            if (hash != null && !hash.trim().equalsIgnoreCase("")) {
                // The type check ignores case. With the dashboard check false, TEXT_COPIES saves
                // under textcopies and every other type, FEATURE_TOGGLES included, under
                // featuretoggles.
                if (type.equalsIgnoreCase("TEXT_COPIES")) {
                    hashName = isHomeDashboardApp() ? "hdbcopies" : "textcopies";
                } else {
                    hashName =isHomeDashboardApp()? "hdbcopies" :"featuretoggles";
                }
                saveHash(hashName, hash);
            }

            // Toggles become the app's headers only inside this non-empty branch, so an empty
            // answer makes no setHeaders call.
            if(type.equalsIgnoreCase("FEATURE_TOGGLES")){
                app.setHeaders(dataToStore);
            }
        }
        // The listener runs after storing and saving the hash, so it can already read the new hash
        // through getHash.
        if (responseListener != null)
            responseListener.onSuccess(dataToStore);
    }

    /**
     * Only forwards the failure; clearing the in-progress flag is left to each caller's callback.
     */
    private void handleServiceFailure(ServiceFailure e, CmsSyncCallback responseListener) {
        if (responseListener != null)
            responseListener.onFailure(e);
    }

    /**
     * The hash is saved only when the list is non-empty. Null or empty data saves nothing; the
     * listener hears every answer, an empty one with its empty (or null) list.
     */
    private void handleServiceOutageMessageServiceSuccess(CmsServiceOutageMessage data, CmsSyncCallback responseListener) {
        if (data != null && data.getServiceOutageMessageList() != null && data.getServiceOutageMessageList().size() > 0) {
            String hash = data.getCmsHashValue();
            if (hash != null && !hash.trim().equalsIgnoreCase("")) {
                saveHash("serviceoutagemessages", hash);
            }
        }
        if (responseListener != null)
            responseListener.onSuccess(data != null ? data.getServiceOutageMessageList() : null);
    }

    /**
     * Indexes links by link type, so a later link of the same type replaces an earlier one. Only a
     * non-empty list reaches setLinks. Null or empty data makes no setLinks call, and the listener
     * gets an empty map.
     */
    private void handleUrlLinkServiceSuccess(CmsLinks data, CmsSyncCallback responseListener) {

        HashMap<String, Link> dataToStore = new HashMap<>();
        if (data != null && data.getLinkList() != null && data.getLinkList().size() > 0) {
            for (Link att : data.getLinkList()) {
                dataToStore.put(att.getLinkType(), att);
            }
            String hash = data.getCmsHashValue();
            if (hash != null && !hash.trim().equalsIgnoreCase("")) {
                saveHash("links", hash);
            }
            app.setLinks(dataToStore);
        }
        if (responseListener != null)
            responseListener.onSuccess(dataToStore);
    }

    /**
     * Entry point for a comma-separated list of type/hash entries; for example,
     * "textcopies/abc,links/def" yields two checks. Null input does nothing. Entries are handled
     * in order, and each may start its own background fetch.
     */
    public void checkAndSyncWithCms(String cmsHashString) {
        if (cmsHashString != null) {
            String[] cmsHashes = cmsHashString.split(",");
            for (String cmsHash : cmsHashes) {
                checkFilterAndHashValues(cmsHash);
            }
        }
    }

    /**
     * Returns null when no hash has been saved under the name, which the sync methods treat as a
     * mismatch.
     */
    public String getHash(String hashName) {
        return preferences.getString(hashName, null);
    }

    /**
     * data must be non-null because getMappingData is called on it directly, and both callers
     * check that first. It stores no mapping data itself: it only saves the hash and passes the
     * whole UrlMappingsData to the listener.
     */
    public void handleUrlMappingSuccess(UrlMappingsData data, final CmsSyncCallback responseListener) {

        if (data.getMappingData() != null && data.getMappingData().size() > 0) {
            String hash = data.getCmsHashValue();
            if (hash != null && !hash.trim().equalsIgnoreCase("")) {
                saveHash("deeplinks", hash);
            }
        }
        if(responseListener != null){
            responseListener.onSuccess(data);
        }
    }

    /**
     * Any stored value counts, UNKNOWN_HASH included, so after resetHashValues this reports true.
     */
    public boolean isHashAvailable(String key) {
        String result = preferences.getString(key, null);
        return result != null;
    }


    /**
     * Without a saved links hash the links come from the server; otherwise they come from the
     * cached response. Both paths end in handleUrlLinkServiceSuccess, which puts them into the
     * app, and neither passes a listener. After resetHashValues the cache path is taken.
     */
    public void loadAllUrlLinksToMemory() {
        if (!isHashAvailable("links")) {
            retrieveUrlLinksFromServer(null);
        } else {
            retrieveUrlLinksFromCache(null);
        }
    }


    /**
     * Overwrites five saved hashes with UNKNOWN_HASH so that the next incoming hash for each one
     * mismatches; the deeplinks hash is left as it is.
     */
    public void resetHashValues() {
        saveHash("serviceoutagemessages", CmsSyncManager.UNKNOWN_HASH);
        saveHash("links", CmsSyncManager.UNKNOWN_HASH);
        saveHash("textcopies", CmsSyncManager.UNKNOWN_HASH);
        saveHash("featuretoggles", CmsSyncManager.UNKNOWN_HASH);
        saveHash("hdbcopies", CmsSyncManager.UNKNOWN_HASH);
    }

    /**
     * On a non-empty response the toggles are stored as FEATURE_TOGGLES attributes and set as
     * headers, and a non-blank hash is saved under featuretoggles.
     */
    public void retrieveAllFeatureToggles(final CmsSyncCallback responseListener) {
        featureToggleCallInProgress = true;


        FeatureTogglesService retrieveAllCmsFeatureToggleRequest = new FeatureTogglesService(app, new OmnitureData("SYNC_MANAGER", "FEATURE_TOGGLES"));

        RxSubscriptions.subscribeInBackground(retrieveAllCmsFeatureToggleRequest.buildObservable(), new ServiceCallback<CmsAttributeData>() {
                    @Override
                    public void onError(ServiceFailure serviceFailure) {
                        handleServiceFailure(serviceFailure, responseListener);
                        // Cleared only after the listener has run, so a toggle sync started from
                        // inside the listener still sees the fetch as running and is skipped.
                        featureToggleCallInProgress = false;
                    }

                    @Override
                    public void onSuccess(CmsAttributeData data) {

                        handleAttributeServiceSuccess(data, responseListener, "FEATURE_TOGGLES");
                        featureToggleCallInProgress = false;

                    }
                }
        );
    }

    /**
     * Fetches the SERVICE_ATTRIBUTES group and stores it as TEXT_COPIES, so with the dashboard
     * check false its hash lands under textcopies.
     */
    public void retrieveAllHDBCopies(final CmsSyncCallback responseListener) {
        hdbCopyCallInProgress = true;


        HdbEntriesService hdbEntriesService =  new HdbEntriesService(app, new OmnitureData("SYNC_MANAGER", "hdbcopies"));
        hdbEntriesService.setAttributeGroup("SERVICE_ATTRIBUTES");

        RxSubscriptions.subscribeInBackground(hdbEntriesService.buildObservable(),

                new ServiceCallback<CmsAttributeData>() {
                    @Override
                    public void onError(ServiceFailure serviceFailure) {
                        handleServiceFailure(serviceFailure, responseListener);
                        hdbCopyCallInProgress = false;
                    }

                    @Override
                    public void onSuccess(CmsAttributeData data) {
                        handleAttributeServiceSuccess(data, responseListener, "TEXT_COPIES");
                        hdbCopyCallInProgress = false;
                    }
                });


    }

    /**
     * Fetches the FEATURE_TOGGLES group from the same HDB service; storing it as FEATURE_TOGGLES
     * also replaces the app headers on a non-empty response.
     */
    public void retrieveAllHDBToggle(final CmsSyncCallback responseListener) {
        hdbToggleCallInProgress = true;


        HdbEntriesService hdbEntriesService = new HdbEntriesService(app, new OmnitureData("SYNC_MANAGER", "hdbcopies"));
        hdbEntriesService.setAttributeGroup("FEATURE_TOGGLES");

        RxSubscriptions.subscribeInBackground(hdbEntriesService.buildObservable(),
                new ServiceCallback<CmsAttributeData>() {
                    @Override
                    public void onError(ServiceFailure serviceFailure) {
                        handleServiceFailure(serviceFailure, responseListener);
                        hdbToggleCallInProgress = false;
                    }

                    @Override
                    public void onSuccess(CmsAttributeData data) {
                        handleAttributeServiceSuccess(data, responseListener, "FEATURE_TOGGLES");
                        hdbToggleCallInProgress = false;
                    }
                });


    }

    /**
     * The prefix is read when the call starts, so setTextCopiesPrefix affects only later calls.
     */
    public void retrieveAllTextCopies(final CmsSyncCallback responseListener) {
        textCopyCallInProgress = true;

        OmnitureData data = new OmnitureData("SYNC_MANAGER", "TEXT_COPIES");

        TextCopiesService  textCopiesServiceRequestNew;
        if(textCopiesPrefix!=null)
              textCopiesServiceRequestNew = new TextCopiesService(app,data,textCopiesPrefix);
        else
              textCopiesServiceRequestNew = new TextCopiesService(app,data);

        TextCopiesService  finalTextCopiesServiceRequestNew = textCopiesServiceRequestNew;
        RxSubscriptions.subscribeInBackground(finalTextCopiesServiceRequestNew.buildObservable(), new ServiceCallback<CmsAttributeData>() {

                    @Override
                    public void onError(ServiceFailure serviceFailure) {
                        handleServiceFailure(serviceFailure, responseListener);
                        textCopyCallInProgress = false;
                    }

                    @Override
                    public void onSuccess(CmsAttributeData data) {
                        handleAttributeServiceSuccess(data, responseListener, "TEXT_COPIES");
                        textCopyCallInProgress = false;
                    }
                });
    }

    /**
     * Reads the stored deep-link response on an IO thread and delivers it on the main thread. A
     * null value or null mapping list falls back to a server fetch with the same listener. An
     * empty but non-null list goes to handleUrlMappingSuccess, which then saves no hash. Errors
     * reach the listener wrapped in a ServiceFailure.
     */
    public void retrieveDeepLinkUrlMappingsFromCache(final CmsSyncCallback responseListener) {
        DeepLinkMappingsRequest deepLinkMappingsRequest = new DeepLinkMappingsRequest(app,new OmnitureData("SYNC_MANAGER","DEEPLINK_URLMAPPING"));
        deepLinkMappingsRequest.getCachedResponse(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UrlMappingsData>() {
                            @Override
                            public void call(UrlMappingsData data) {
                                if(data!=null && data.getMappingData()!=null) {
                                    handleUrlMappingSuccess(data, responseListener);
                                }else{
                                    retrieveDeepLinkUrlMappingsFromServer(responseListener);
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleServiceFailure(new ServiceFailure(throwable),responseListener);
                            }
                        }
                );

    }

    /**
     * A response counts only when its mapping data is present and non-empty; otherwise the
     * listener receives a failure with the message "empty response object" instead of onSuccess.
     */
    public void retrieveDeepLinkUrlMappingsFromServer(final CmsSyncCallback responseListener) {
        deepLinkCallInProgress = true;


        DeepLinkMappingsRequest deepLinkMappingsService= new DeepLinkMappingsRequest(app, new OmnitureData("SYNC_MANAGER", "LIVE_PERSON_ROUTING"));

        RxSubscriptions.subscribeInBackground(deepLinkMappingsService.buildObservable(),new ServiceCallback<UrlMappingsData>() {
            @Override
            public void onError(ServiceFailure serviceFailure) {
                // Here the flag is cleared before the listener runs, so a deep-link sync started
                // from the listener is not skipped.
                deepLinkCallInProgress = false;
                handleServiceFailure(serviceFailure, responseListener);
            }

            @Override
            public void onSuccess(UrlMappingsData data) {
                if(data!=null && !KeyProvider.isCollectionEmpty(data.getMappingData()) && data.getMappingData().size() > 0){

                    int size = data.getMappingData().size();

                handleUrlMappingSuccess(data, responseListener);
                deepLinkCallInProgress = false;
                }else{
                    deepLinkCallInProgress = false;
                    handleServiceFailure(new ServiceFailure("empty response object"), responseListener);
                }

            }
        });


    }

    /**
     * Same hash check as the other syncs, against the deeplinks key. The callback discards the
     * outcome, so the fetch matters only for the hash that handleUrlMappingSuccess saves.
     */
    private void syncDeepLinkIfRequired(String hash) {
        String savedHash = getHash("deeplinks");
        if ((savedHash == null || !savedHash.equalsIgnoreCase(hash))
                && !deepLinkCallInProgress) {
             retrieveDeepLinkUrlMappingsFromServer(new CmsSyncCallback() {
                 @Override
                 public void onSuccess(Object result) {}
                 @Override
                 public void onFailure(ServiceFailure e) { e.getMessage();}});
        }
    }

    /**
     * Fetches only when the saved featuretoggles hash is missing or differs ignoring case; for
     * example, saved "ABC" and incoming "abc" start nothing.
     */
    private void syncFeatureTogglesIfRequired(String hash) {
        String savedHash = getHash("featuretoggles");
        if ((savedHash == null || !savedHash.equalsIgnoreCase(hash))
                && !featureToggleCallInProgress) {
             retrieveAllFeatureToggles(new CmsSyncCallback() {
                 @Override
                 public void onSuccess(Object result) {}
                 @Override
                 public void onFailure(ServiceFailure e) { e.getMessage();}});
        }
    }

    /**
     * Reads the shared hdbcopies key, as syncHDBToggleIfRequired does, so one hdbcopies hash can
     * start both HDB fetches, each guarded by its own flag.
     */
    public void syncHDBContentIfRequired(String hash) {
        String savedHash = getHash("hdbcopies");
        if (!hdbCopyCallInProgress && (savedHash == null || !savedHash.equalsIgnoreCase(hash))
              ) {
            retrieveAllHDBCopies(new CmsSyncCallback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailure(ServiceFailure e) {
                    e.getMessage();
                }
            });
        }
    }

    public void syncHDBToggleIfRequired(String hash) {
        String savedHash = getHash("hdbcopies");
        if (!hdbToggleCallInProgress && (savedHash == null || !savedHash.equalsIgnoreCase(hash))
                ) {
            retrieveAllHDBToggle(new CmsSyncCallback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailure(ServiceFailure e) {
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Also reached for beacons entries, which compare against the same textcopies hash.
     */
    private void syncTextCopiesIfRequired(String hash) {
        String savedHash = getHash("textcopies");
        if ((savedHash == null || !savedHash.equalsIgnoreCase(hash))
                && !textCopyCallInProgress) {
            retrieveAllTextCopies(new CmsSyncCallback() {
                @Override
                public void onSuccess(Object result) {}
                @Override
                public void onFailure(ServiceFailure e) { e.getMessage();}});
        }

    }

    /**
     * Same cache-then-server pattern as the deep-link cache read: a null value or null list goes
     * to the server, and a non-null empty list reaches the handler without saving a hash.
     */
    public void retrieveServiceOutageMessagesFromCache(final CmsSyncCallback responseListener) {
        ServiceOutageService service = new ServiceOutageService(app,new OmnitureData("SYNC_MANAGER", "SERVICE_OUTAGE_MSGS"));
        service.getCachedResponse(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CmsServiceOutageMessage>() {
                            @Override
                            public void call(CmsServiceOutageMessage serviceOutages) {
                                if (serviceOutages != null && serviceOutages.getServiceOutageMessageList() != null) {
                                    handleServiceOutageMessageServiceSuccess(serviceOutages, responseListener);
                                }else{
                                    retrieveServiceOutageMessagesFromServer(responseListener);
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleServiceFailure(new ServiceFailure(throwable),responseListener);
                            }
                        }
                );

    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so
     * getHash sees the new value immediately.
     */
    public void saveHash(String hashName, String hash) {
        preferences.edit().putString(hashName, hash).apply();
    }

    /**
     * Applies to the next retrieveAllTextCopies call; passing null returns to the default request.
     */
    public void setTextCopiesPrefix(String prefix) {
        textCopiesPrefix = prefix;
    }

    /**
     * Forces a refresh: hashes are reset first, then, because the dashboard check is false, four
     * server fetches start with no listener. Deep-link mappings are not fetched here. Each fetch
     * sets its flag, so sync checks arriving meanwhile skip those types. Each non-empty response
     * with a non-blank hash then replaces its UNKNOWN_HASH placeholder.
     */
    public void syncAllCmsServices() {
        resetHashValues();
        if (isHomeDashboardApp()) {

            retrieveAllHDBCopies(null);
            retrieveAllHDBToggle(null);


            } else {

                retrieveServiceOutageMessagesFromServer(null);

                retrieveUrlLinksFromServer(null);

                retrieveAllTextCopies(null);

                retrieveAllFeatureToggles(null);

            }
        }




    /**
     * Reads the cached links response. Unlike the deep-link and outage cache reads, it has no
     * server fallback, so a null cached value reaches the handler as empty and the listener gets
     * an empty map. It neither checks nor sets getLinksCallInProgress.
     */
    public void retrieveUrlLinksFromCache(final CmsSyncCallback responseListener) {
        CmsLinksService cmsLinksEndpointService = new CmsLinksService(app,new OmnitureData("SYNC_MANAGER", "LINKS"));
         RxSubscriptions.subscribeInBackground(cmsLinksEndpointService.getCachedResponse(true),
                 new ServiceCallback<CmsLinks>() {
                     @Override
                     public void onError(ServiceFailure serviceFailure) {
                         handleServiceFailure(serviceFailure, responseListener);
                     }

                     @Override
                     public void onSuccess(CmsLinks data) {
                         handleUrlLinkServiceSuccess(data, responseListener);
                     }
                 });

    }

    /**
     * Sets getLinksCallInProgress so that syncUrlLinksIfRequired skips until this callback
     * finishes.
     */
    public void retrieveUrlLinksFromServer(final CmsSyncCallback responseListener) {
        getLinksCallInProgress = true;
        CmsLinksService cmsLinksEndpointService = new CmsLinksService(app, new OmnitureData("CMS_SYNC", "LINKS"));


        RxSubscriptions.subscribeInBackground(cmsLinksEndpointService.buildObservable(),new ServiceCallback<CmsLinks>() {
            @Override
            public void onError(ServiceFailure serviceFailure) {
                handleServiceFailure(serviceFailure, responseListener);
                getLinksCallInProgress = false;
            }

            @Override
            public void onSuccess(CmsLinks data) {

                handleUrlLinkServiceSuccess(data, responseListener);
                getLinksCallInProgress = false;
            }
        });




    }

    /**
     * The result type depends on the call: a String map for attribute fetches, a Link map keyed by
     * link type for links, the outage message list (possibly null) for outages, and the
     * UrlMappingsData for deep links.
     */
    public interface CmsSyncCallback {
        void onSuccess(Object result);
        void onFailure(ServiceFailure e);
    }

    /**
     * Guarded by serviceOutageMessageCallInProgress; the outcome is dropped, and only the saved
     * hash remains.
     */
    private void syncServiceOutageMessageIfRequired(String hash) {
        String savedHash = getHash("serviceoutagemessages");
        if ((savedHash == null || !savedHash.equalsIgnoreCase(hash))
                && !serviceOutageMessageCallInProgress) {
            retrieveServiceOutageMessagesFromServer(new CmsSyncCallback() {
                @Override
                public void onSuccess(Object result) {}
                @Override
                public void onFailure(ServiceFailure e) { e.getMessage();}});
        }
    }

    /**
     * On a mismatch the refetched links replace the app's links through the handler; the callback
     * itself ignores the result.
     */
    private void syncUrlLinksIfRequired(String hash) {
        String savedHash = getHash("links");
        if ((savedHash == null || !savedHash.equalsIgnoreCase(hash))
                && !getLinksCallInProgress) {
            retrieveUrlLinksFromServer(new CmsSyncCallback() {
                @Override
                public void onSuccess(Object result) {
                }
                @Override
                public void onFailure(ServiceFailure e) { e.getMessage(); }});
        }
    }

    /**
     * Every response, even a null one, goes to the handler, which saves the hash only for a
     * non-empty list; the flag is cleared afterwards.
     */
    public void retrieveServiceOutageMessagesFromServer(final CmsSyncCallback responseListener) {
        serviceOutageMessageCallInProgress = true;
        ServiceOutageService  cmsServiceOutageEndpointService = new ServiceOutageService(app,new OmnitureData("SYNC_MANAGER", "SERVICE_OUTAGE_MSGS"));
        RxSubscriptions.subscribeInBackground(cmsServiceOutageEndpointService.buildObservable(),  new ServiceCallback<CmsServiceOutageMessage>() {
            @Override
            public void onError(ServiceFailure serviceFailure) {
                handleServiceFailure(serviceFailure, responseListener);
                serviceOutageMessageCallInProgress = false;
            }

            @Override
            public void onSuccess(CmsServiceOutageMessage data) {
                // A null response or a null list counts as size 0; the handler runs either way.
                int size = (data != null && data.getServiceOutageMessageList() != null) ? data.getServiceOutageMessageList().size() : 0;
                handleServiceOutageMessageServiceSuccess(data, responseListener);
                serviceOutageMessageCallInProgress = false;
            }
        });


    }
}
