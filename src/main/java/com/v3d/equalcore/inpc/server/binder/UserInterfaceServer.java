/*
 * Serves user-interface data over binder through a UserInterfaceDataManagerApi stub built in the
 * constructor. Query methods pass an event ID to a Component fetched by getDataManager and return
 * its answer. The listener methods manage eight single-value slots, each holding at most one
 * wrapper around a client OnNewDataListener. A filling method wraps the listener and hands it to
 * the component only while its slot is null, and a clearing method hands the stored wrapper to the
 * component and nulls the slot. Each slot has exactly one method that fills it and one that clears
 * it.
 */
package com.v3d.equalcore.inpc.server.binder;

import aidl.userinterfacedata.OnNewDataListener;
import aidl.userinterfacedata.UserInterfaceDataManagerApi;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.Component;
import com.v3d.equalcore.internal.cubedb.Cube;

public class UserInterfaceServer extends ProxyBase {

    /**
     * Cached component; it is assigned only in getDataManager and never reset by this class.
     */
    private Component dataManager;
    /**
     * A non-null slot blocks its filling method, so registration on that slot is ignored until its
     * clearing method runs.
     */
    private Cube.ChangeListener listenerOne;
    private Cube.ChangeListener listenerTwo;
    private Cube.ChangeListener listenerThree;
    private Cube.ChangeListener listenerFour;
    private Cube.ChangeListener listenerFive;
    private Cube.ChangeListener listenerSix;
    private Cube.ChangeListener listenerSeven;
    private Cube.ChangeListener listenerEight;

    public UserInterfaceServer() {
        // Each stub method gets the component through getDataManager rather than the field, so the
        // first call of any kind triggers the lookup.
        this.impl = new UserInterfaceDataManagerApi.Stub() {
            @Override
            public void addUpdateListener(OnNewDataListener listener) {
                // Only a call that finds the slot empty takes effect; a later client's listener is
                // dropped without error until removeDataListener clears listenerThree.
                if (listenerThree == null) {
                    // The wrapper class differs from slot to slot, but every wrapper forwards
                    // onChanged to onNewData in the same way.
                    listenerThree = new ListenerWrapperSeven(listener);
                    getDataManager(UserInterfaceServer.this).addOnResumeListener(listenerThree);
                }
            }

            @Override
            public void removeMenuListener(OnNewDataListener listener) {
                // Clearing methods do not read the listener argument; whatever wrapper is stored
                // goes to the component, then the null lets the paired filling method register
                // again.
                if (listenerEight != null) {
                    getDataManager(UserInterfaceServer.this).addOnErrorListener(listenerEight);
                    listenerEight = null;
                }
            }

            @Override
            public boolean isEnabled(long eventID) {
                // Event queries pass eventID through unchanged and return the component's answer
                // as-is, without touching the slots.
                return getDataManager(UserInterfaceServer.this).isEventFailed(eventID);
            }

            // Fills listenerSix; addWatcher is the method that clears it.
            @Override
            public void addDisplayListener(OnNewDataListener listener) {
                if (listenerSix == null) {
                    listenerSix = new ListenerWrapperFive(listener);
                    getDataManager(UserInterfaceServer.this).addOnCancelListener(listenerSix);
                }
            }

            @Override
            public void addMenuListener(OnNewDataListener listener) {
                if (listenerEight == null) {
                    listenerEight = new ListenerWrapperTwo(listener);
                    getDataManager(UserInterfaceServer.this).addOnSplitListener(listenerEight);
                }
            }

            @Override
            public boolean isUiVisible(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventQueued(eventID);
            }

            @Override
            public boolean hasPendingData(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventRecorded(eventID);
            }

            @Override
            public void removePageListener(OnNewDataListener listener) {
                if (listenerSeven != null) {
                    getDataManager(UserInterfaceServer.this).addOnUpdateListener(listenerSeven);
                    listenerSeven = null;
                }
            }

            @Override
            public void addStateListener(OnNewDataListener listener) {
                if (listenerOne == null) {
                    listenerOne = new ListenerWrapperEight(listener);
                    getDataManager(UserInterfaceServer.this).addOnStopListener(listenerOne);
                }
            }

            @Override
            public boolean isLocked(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventActive(eventID);
            }

            @Override
            public void removeUpdateListener(OnNewDataListener listener) {
                // Fills listenerFive; addDataListener is the method that clears this slot.
                if (listenerFive == null) {
                    listenerFive = new ListenerWrapperFour(listener);
                    getDataManager(UserInterfaceServer.this).addOnResetListener(listenerFive);
                }
            }

            @Override
            public void removeWatcher(OnNewDataListener listener) {
                // listenerFour is filled only by removeDisplayListener, so this call does nothing
                // unless that one has run since the last clear.
                if (listenerFour != null) {
                    getDataManager(UserInterfaceServer.this).addOnRetryListener(listenerFour);
                    listenerFour = null;
                }
            }

            @Override
            public void addPageListener(OnNewDataListener listener) {
                // Fills listenerSeven; removePageListener clears it.
                if (listenerSeven == null) {
                    listenerSeven = new ListenerWrapperOne(listener);
                    getDataManager(UserInterfaceServer.this).addOnSkipListener(listenerSeven);
                }
            }

            @Override
            public boolean isMuted(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventScheduled(eventID);
            }

            @Override
            public void removeDataListener(OnNewDataListener listener) {
                if (listenerThree != null) {
                    getDataManager(UserInterfaceServer.this).addOnBatchListener(listenerThree);
                    listenerThree = null;
                }
            }

            @Override
            public void clearAll() {
                // Only the component's listeners are cleared; the slot fields keep their wrappers,
                // so filled slots still block their filling methods afterwards.
                getDataManager(UserInterfaceServer.this).clearListeners();
            }

            @Override
            public boolean isSuppressed(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventSent(eventID);
            }

            @Override
            public void removeAlertListener(OnNewDataListener listener) {
                if (listenerTwo != null) {
                    getDataManager(UserInterfaceServer.this).addOnPauseListener(listenerTwo);
                    listenerTwo = null;
                }
            }

            @Override
            public boolean isDataLoaded(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventStored(eventID);
            }

            @Override
            public void addAlertListener(OnNewDataListener listener) {
                // Fills listenerTwo; removeAlertListener clears it.
                if (listenerTwo == null) {
                    listenerTwo = new ListenerWrapperThree(listener);
                    getDataManager(UserInterfaceServer.this).addOnDelayListener(listenerTwo);
                }
            }

            @Override
            public void removeStateListener(OnNewDataListener listener) {
                if (listenerOne != null) {
                    getDataManager(UserInterfaceServer.this).addOnMergeListener(listenerOne);
                    listenerOne = null;
                }
            }

            @Override
            public void removeDisplayListener(OnNewDataListener listener) {
                // Fills listenerFour; removeWatcher clears it, and until then repeated calls are
                // ignored.
                if (listenerFour == null) {
                    listenerFour = new ListenerWrapperSix(listener);
                    getDataManager(UserInterfaceServer.this).addOnFinishListener(listenerFour);
                }
            }

            @Override
            public void addWatcher(OnNewDataListener listener) {
                // Clears the slot that addDisplayListener fills.
                if (listenerSix != null) {
                    getDataManager(UserInterfaceServer.this).addOnStartListener(listenerSix);
                    listenerSix = null;
                }
            }

            @Override
            public void addDataListener(OnNewDataListener listener) {
                // Clears the slot that removeUpdateListener fills.
                if (listenerFive != null) {
                    getDataManager(UserInterfaceServer.this).addOnTimeoutListener(listenerFive);
                    listenerFive = null;
                }
            }

            @Override
            public boolean isRemoved(long eventID) {
                return getDataManager(UserInterfaceServer.this).isEventPending(eventID);
            }

        };
    }

    @Override
    protected Object createImpl() {
        return this.impl;
    }

    // Looked up lazily on first use
    static Component getDataManager(UserInterfaceServer server) {
        // If the lookup returns null the field stays null and the next call looks up again; a
        // result that is not a Component throws ClassCastException.
        if (server.dataManager == null) {
            server.dataManager = (Component) KernelApi.getManager("user_interface_data_manager");
        }
        return server.dataManager;
    }

}
