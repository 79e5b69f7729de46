/*
 * Routes KPI events from providers to registered receivers. addProviders maps each event to a
 * provider name, and registerCallback checks a receiver's events against that map before it
 * creates one EQKpiProviderHandler per event on the caller's looper. Each onSnapshot call stores
 * the latest snapshot for its event in the snapshot registry, then posts it to every live handler
 * for that event, and registerCallback replays the stored entry to each new handler. addProviders
 * must run before receivers register, because registering a non-radio event with no provider name
 * throws.
 */
package com.v3d.equalcore.internal.provider;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.snapshot.SnapshotEntry;
import com.v3d.equalcore.internal.provider.snapshot.SnapshotRegistry;
import com.v3d.equalcore.internal.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import k.e.b.a.log.LogUtil;

class KpiProviderHost implements KpiProviderService.SnapshotListener {
    /**
     * Passed to KpiPopulator to fill a snapshot when onSnapshot receives none.
     */
    private final KpiProviderService kpiProviderService;
    /**
     * Keeps the last snapshot entry per event; onSnapshot writes it and registerCallback reads it
     * to prime new handlers.
     */
    private final SnapshotRegistry kpiStore;
    /**
     * Used with context only for the internal broadcast of three event kinds in onSnapshot.
     */
    private final BroadcastSender inpcServer;
    private final Context context;

    /*
     * we need to use a map to save the name of the provider that can send each event
     */
    private final ConcurrentHashMap<EQKpiEvents, String> providerNames = new ConcurrentHashMap<>();

    /**
     * Per-event handler lists, with one handler per registration; a handler leaves its list
     * through unregisterCallback or is pruned in onSnapshot once its receiver is null. Every read
     * and write synchronizes on this map itself.
     */
    private final WeakHashMap<EQKpiEvents, ArrayList<EQKpiProviderHandler>> handlersByEvent = new WeakHashMap<>();


    KpiProviderHost(Context context, SnapshotRegistry kpiStore, BroadcastSender inpcServer, KpiProviderService kpiProviderService) {
        this.context = context;
        this.kpiStore = kpiStore;
        this.inpcServer = inpcServer;
        this.kpiProviderService = kpiProviderService;
    }

    /**
     * Runs on the caller's thread, and each handler then gets the event through its own message
     * queue. Handlers are copied out under the lock and messaged after it is released, so
     * sendMessage never runs while the lock is held.
     */
    @Override
    public void onSnapshot(final EQKpiEvents key, final EQKpiEventInterface event, final long timestamp, EQSnapshotKpi snapshot) {
        LogUtil.verbose("ACME-EQ-KPI-PROVIDER", "send a new KpiPart: " + event);

        /**
         * Create and fill a snapshot when none is given
         */
        if (snapshot == null) {
            // The same snapshot reference is handed to the stored entry and to each PendingEvent
            // below.
            snapshot = new EQSnapshotKpi();
            KpiPopulator.getInstance().fillSnapshot(snapshot, kpiProviderService);
        }

        final EQSnapshotKpi finalSnapshotKpi = snapshot;
        // Stored before dispatch, so a receiver that registers right after this call gets this
        // entry as its initial message.
        kpiStore.putSnapshot(key, new SnapshotEntry(event, timestamp, finalSnapshotKpi));

        final ArrayList<EQKpiProviderHandler> send = new ArrayList<>();
        // This read and the pruning below run under the lock that register and unregister take
        // on this map.
        synchronized (handlersByEvent) {
            ArrayList<EQKpiProviderHandler> handlers = handlersByEvent.get(key);
            if (handlers != null) {
                Iterator<EQKpiProviderHandler> iter = handlers.iterator();
                EQKpiProviderHandler h;
                while (iter.hasNext()) {
                    h = iter.next();
                    // A handler whose receiver is null is removed from the list for good, not just
                    // skipped, so the list shrinks as receivers go away.
                    if (h.getReceiver() == null) {
                        iter.remove();
                    } else {
                        send.add(h);
                    }
                }
            }
        }
        // Do not send message if we don't have any registered component
        if (!send.isEmpty()) {
            LogUtil.info("ACME-EQ-KPI-PROVIDER", "send to " + send.size() + " service(s)");

            // Send message to all interested components
            for (EQKpiProviderHandler handler : send) {
                if (handler != null) {

                    LogUtil.debug("ACME-EQ-KPI-PROVIDER", "Send information to the service : " + (handler.getReceiver() != null ? handler.getReceiver().getIdentifier() : "UNKNOWN"));

                    // Each handler gets its own PendingEvent, but all of them carry the same
                    // timestamp, event and snapshot.
                    EQKpiProviderHandler.PendingEvent pendingEvent = new EQKpiProviderHandler.PendingEvent(timestamp, event, finalSnapshotKpi);
                    // what is 100 and arg1 holds the event's ordinal to identify its kind; arg2 is
                    // 0 for a live event and 1 for the replay sent by registerCallback.
                    handler.sendMessage(
                            handler.obtainMessage(100, key.ordinal(), 0, pendingEvent)
                    );

                } else {
                    LogUtil.verbose("ACME-EQ-KPI-PROVIDER", "Handler is null, can't be sent new event");
                }
            }

        }

        // Internal broadcast for some events
        if (key == EQKpiEvents.EVENT_APP_VOLUME
                || key == EQKpiEvents.BATTERY_LEVEL_CHANGED
                || key == EQKpiEvents.RADIO_NETSTAT_CHANGED) {
            // Only these three event kinds are broadcast, with the event object under one extra;
            // this happens even when no handler is registered.
            BundleBuilder bundleBuilder = new BundleBuilder();
            bundleBuilder.put("com.v3d.eqcore.equalone.EXTRA_RESULT", event);

            inpcServer.send(context, "com.v3d.equalone.ACTION_NEW_EVENT", bundleBuilder.build());
        }
    }

    /**
     * Returns one provider name per requested event that has a provider, so a name can repeat;
     * radio events with no provider add no name, but their handlers are released as well.
     */
    public ArrayList<String> unregisterCallback(KpiEventReceiver receiver) {
        // Unlike registerCallback, this skips events that have no provider and are not radio
        // events without throwing.
        ArrayList<String> result = new ArrayList<>();
        for (EQKpiEvents key : receiver.getEvents()) {

            // Check the response has at least one event
            if (providerNames.containsKey(key) || InformationProviderEventDetector.RADIO_EVENTS.contains(key)) {

                // Read before taking the lock; providerNames is a concurrent map and the handler
                // lock does not guard it.
                String provideName = providerNames.get(key);
                // ensure no one interferes with the handler list
                synchronized (handlersByEvent) {

                    // For each event, find and remove the right receiver
                    for (EQKpiEvents event : receiver.getEvents()) {

                        // This inner pass covers all of the receiver's events, not only key, so
                        // the first qualifying key already removes the receiver from every list;
                        // later passes may find nothing to remove but still add their provider
                        // name.
                        ArrayList<EQKpiProviderHandler> handlers = handlersByEvent.get(event);
                        if (handlers != null) {

                            // Look for target
                            EQKpiProviderHandler target = null;
                            // Matches by identity with the receiver, and each pass removes at most
                            // one handler per event for it.
                            for (EQKpiProviderHandler handler : handlers) {
                                if (receiver == handler.getReceiver()) {
                                    target = handler;
                                    break;
                                }
                            }

                            // Remove member
                            if (target != null) {
                                // release is called before the handler leaves the list, while the
                                // lock is still held.
                                target.release();
                                handlers.remove(target);
                            }
                        }
                    }
                }

                // Add to result
                if (provideName != null) {
                    result.add(provideName);
                }
            }
        }
        return result;
    }

    /**
     * Throws UnsupportedOperationException before registering anything if any event has neither a
     * provider name nor a place in the radio set. Example: with events {A, B} where B is unknown,
     * the check loop throws and no handler for A is created.
     */
    public ArrayList<String> registerCallback(KpiEventReceiver receiver, Looper looper) {
        ArrayList<String> result = new ArrayList<>();
        /**
         * Retrieve handler and register it to the instance
         */
        HashSet<EQKpiEvents> events = receiver.getEvents();
        for (EQKpiEvents event : events) {
            if (!providerNames.containsKey(event) && !InformationProviderEventDetector.RADIO_EVENTS.contains(event)) {
                throw new UnsupportedOperationException("[register callback] No provider found for the event:" + event);
            }
        }

        // Each call creates a fresh handler per event, so a receiver registered twice gets every
        // event twice.
        for (EQKpiEvents key : events) {
            String providerName = providerNames.get(key);
            LogUtil.verbose("ACME-EQ-KPI-PROVIDER", "registerCallback(" + receiver.getIdentifier() + ", " + key + ")");

            EQKpiProviderHandler h;
            /**
             * Synchronisation in order to prevent adding an handler in handlers while we are removing in it in the other method
             */

            synchronized (handlersByEvent) {
                ArrayList<EQKpiProviderHandler> handlers = handlersByEvent.get(key);
                if (handlers == null) {
                    handlers = new ArrayList<>();
                    handlersByEvent.put(key, handlers);
                }
                h = new EQKpiProviderHandler(receiver, looper);
                handlers.add(h);
            }

            // send an initial message with the last stored snapshot
            SnapshotEntry snapshotEntry = kpiStore.getSnapshot(key);
            // No initial message is sent if no event of this kind has been stored yet. The replay
            // is sent outside the lock after the handler is in the list, so a concurrent
            // onSnapshot can also reach this handler.
            if (snapshotEntry != null) {
                final EQKpiEventInterface initialSnapshotEvent = snapshotEntry.getEvent();
                final long initialSnapshotEventTimestamp = snapshotEntry.getTimestamp();
                final EQSnapshotKpi initialSnapshot = snapshotEntry.getSnapshot();

                EQKpiProviderHandler.PendingEvent pendingEventInitialSnapshot = new EQKpiProviderHandler.PendingEvent(initialSnapshotEventTimestamp, initialSnapshotEvent, initialSnapshot);
                h.sendMessage(
                        h.obtainMessage(100, key.ordinal(), 1, pendingEventInitialSnapshot)
                );
            }

            // Radio events may have no provider name and then add nothing, so the result can be
            // shorter than the event set.
            if (providerName != null) {
                result.add(providerName);
            }
        }
        return result;
    }

    /**
     * The first provider seen for an event keeps it, and a later claim only logs a warning; names
     * stored by earlier calls are never replaced. HashMap iteration order is unspecified, so when
     * two providers in one map claim the same event, the code does not fix which one wins.
     */
    void addProviders(HashMap<String, KpiProvider<?>> staticMap) {
        for (Map.Entry<String, KpiProvider<?>> entry : staticMap.entrySet()) {
            String providerName = entry.getKey();
            KpiProvider<?> kpiProvider = entry.getValue();
            HashSet<EQKpiEvents> eventsFromCurrentProvider = kpiProvider.getEvents();
            // A provider whose getEvents returns null adds nothing.
            if (eventsFromCurrentProvider != null) {
                for (EQKpiEvents event : eventsFromCurrentProvider) {
                    if (!providerNames.containsKey(event)) {
                        providerNames.put(event, providerName);
                    } else {
                        LogUtil.warning("ACME-EQ-KPI-PROVIDER", "KpiProviderHost::addProvider() event " + event + " already exist");
                    }
                }
            }
        }
    }
}
