/*
 * Sends tracking events to registered listeners through one lazily created static instance. Each
 * static track method builds an event string with a fixed prefix, such as page_start_ or
 * dialog_stop_, and hands it to dispatch. dispatch calls log on every listener in the order they
 * were added, and recordException forwards throwables the same way. Listeners must be added before
 * events are tracked, because events are not buffered for listeners added later.
 */
package com.symetia.mobile.android.mytelstra.common.tracking;

import java.util.LinkedList;
import java.util.List;

public class AppTracker {
    private static AppTracker instance;
    /**
     * Listeners are kept in insertion order, and a listener added twice receives each event twice.
     */
    private List<TrackerListener> listeners = new LinkedList();

    public enum UiEvent {
        CLICK,
        LONG_CLICK,
        TOGGLE,
        SWIPE,
        UNKNOWN
    }

    private AppTracker() {
    }

    public static void addListener(TrackerListener trackerListener) {
        getInstance().listeners.add(trackerListener);
    }

    /**
     * The kind is fixed to CLICK, so trackUiEvent("save") dispatches "ui_event_click_save".
     */
    public static void trackUiEvent(String name) {
        UiEvent uiEvent = UiEvent.CLICK;
        getInstance().dispatch("ui_event_" + uiEvent.name().toLowerCase() + "_" + name);
    }

    private void dispatch(String event) {
        for (TrackerListener trackerListener : getInstance().listeners) {
            trackerListener.log(event);
        }
    }

    private static AppTracker getInstance() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }

    public static void recordException(Throwable throwable) {
        getInstance().getClass();
        for (TrackerListener trackerListener : getInstance().listeners) {
            trackerListener.recordException(throwable);
        }
    }

    public static void trackDialogStart(String dialogName) {
        getInstance().dispatch("dialog_start_" + dialogName);
    }

    public static void trackDialogStop(String dialogName) {
        getInstance().dispatch("dialog_stop_" + dialogName);
    }

    public static void trackEvent(String event) {
        getInstance().dispatch(event);
    }

    public static void trackPageStart(String pageName) {
        getInstance().dispatch("page_start_" + pageName);
    }

    public static void trackPageStop(String pageName) {
        getInstance().dispatch("page_stop_" + pageName);
    }
}
