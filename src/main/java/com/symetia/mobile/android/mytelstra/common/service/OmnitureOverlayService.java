/*
 * Runs a started service that shows analytics tracking events over the app. Each start intent
 * carries either an "action" or a "pageName" extra, which is prefixed, added to a newest-first log
 * and flashed in a small popup for two seconds. Tapping the popup opens a history window matching
 * the screen, holding the current page header and the log; its copy button copies the text and its
 * close button removes the window. The history fields are package-visible because the click
 * listener classes read and write them, and historyShowing keeps one history window at a time and
 * lets new entries refresh an open one.
 */
package com.symetia.mobile.android.mytelstra.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;

import java.text.DateFormat;
import java.util.Date;

import app.analytics.helper.FragmentRxUtils;

/**
 * A service to create an overlay window on top of the application to display
 * omniture actions and tracking events.
 *
 */
public class OmnitureOverlayService extends Service {

    private View consoleView;
    private PopupWindow consolePopup;
    private Handler handler;
    /**
     * Newest entries first; stays null until the first message arrives.
     */
    StringBuffer consoleLog;
    /**
     * Banner naming the last page, shown above the log in the history window; null until the first
     * page name arrives.
     */
    StringBuffer pageHeader;
    /**
     * Last colon-separated segment of the previous page name, compared to detect a page change.
     */
    String lastPage;
    View historyView;
    TextView historyTextView;
    /**
     * True while the history window is added; it blocks a second window and tells appendHistory to
     * refresh the text.
     */
    boolean historyShowing;

    /**
     * Static and called from ShowHistoryClickListener. It inflates a fresh history view each time,
     * fills it with the header, the log and the current time, and adds it as an overlay whose
     * window type depends on the OS version. historyShowing is set before the add, so the flag is
     * already up while the window is being built.
     */
    static void showHistory(OmnitureOverlayService service) {
        //show history window
        service.historyShowing = true;
        service.historyView = LayoutInflater.from(service).inflate(R.layout.omniture_history_view, null);
        service.historyTextView = service.historyView.findViewById(R.id.historyText);
        service.historyTextView.setText(service.pageHeader + service.consoleLog.toString());
        TextView historyTime = service.historyView.findViewById(R.id.historyTime);
        historyTime.setText(service.getApplicationContext().getString(R.string.omniture_history_date_string)
                + DateFormat.getInstance().format(new Date()));
        Button copyButton = service.historyView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(new CopyClickListener(service));
        final WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams historyParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                FragmentRxUtils.isOreoOrLater() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // On a BadTokenException the window is not shown and historyShowing is cleared, so later
        // clicks will retry.
        try {
            if (windowManager != null) windowManager.addView(service.historyView, historyParams);
        } catch (WindowManager.BadTokenException e) {
            service.historyShowing = false;
            return;
        }
        // The close listener is attached only after the window has been added, because it removes
        // the view from this same window manager.
        service.historyView.findViewById(R.id.close_history).setOnClickListener(new CloseHistoryClickListener(service, windowManager));
    }

    /**
     * Clearing all handler callbacks before posting cancels the previous dismiss, so each new
     * message stays up for the full 2000 ms from its own arrival.
     */
    private void showConsoleMessage(String action) {
        TextView text = consoleView.findViewById(R.id.consoleText);
        text.setText("\n" + action);
        if (consolePopup != null) consolePopup.showAtLocation(consoleView, Gravity.BOTTOM, 0, 0);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (consolePopup != null) consolePopup.dismiss();
            }
        }, 2000);
    }

    /**
     * New entries go to the front, each followed by a newline; the very first entry has none after
     * it.
     */
    private void appendHistory(String action) {
        if (consoleLog == null) {
            consoleLog = new StringBuffer(action);
        } else {
            consoleLog = consoleLog.insert (0, action + "\n");
        }

        //append to history if shown
        if (historyShowing) historyTextView.setText(pageHeader + consoleLog.toString());
    }

    /**
     * Builds the console popup once: 900 by 300 pixels, not focusable, with an overlay window type
     * picked by OS version. The handler created here runs the delayed dismisses on the thread that
     * calls onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        consoleView = LayoutInflater.from(this).inflate(R.layout.omniture_console_view, null);
        consolePopup = new PopupWindow(consoleView, 900, 300, false);
        if (FragmentRxUtils.isOreoOrLater()) {
            consolePopup.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            consolePopup.setWindowLayoutType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        consolePopup.setOutsideTouchable(false);
        consolePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        handler = new Handler();
        //show history window on click
        consoleView.setOnClickListener(new ShowHistoryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (consolePopup != null) consolePopup.dismiss();
        // Removes the history view only while it is shown, since removing a view that is not
        // attached throws.
        if (historyView != null && historyShowing) windowManager.removeView(historyView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An action extra takes precedence; pageName is read only when action is empty.
        if (intent != null) {
            String action = intent.getStringExtra("action");
            String pageName = intent.getStringExtra("pageName");
            if (!TextUtils.isEmpty(action)) {
                action = getApplicationContext().getString(R.string.omniture_history_action_prefix)
                        + "\n " + action;
                appendHistory(action);
                showConsoleMessage(action);
            } else if (!TextUtils.isEmpty(pageName)) {
                // The page key is the last colon-separated segment, so "app:billing:summary" gives
                // "summary".
                String[] nameParts = pageName.split(":");
                String currentPage = nameParts[nameParts.length - 1];
                // On a page change, the logged line carries the page name followed by the previous
                // page's header, which is read before pageHeader is replaced below.
                if (!currentPage.equals(lastPage)) {
                    action = getApplicationContext().getString(R.string.omniture_history_page_prefix)
                            + pageName + (pageHeader==null ? "" : pageHeader);
                    lastPage = currentPage;
                    pageHeader = new StringBuffer("\n" + "------------------------------------------------------------------------------------" + "\n")
                            .append(currentPage)
                            .append("\n" + "------------------------------------------------------------------------------------" + "\n");
                } else {
                    action = getApplicationContext().getString(R.string.omniture_history_page_prefix)
                            + pageName;
                }
                appendHistory(action);
                // The popup shows the bare page name, without the prefix that goes into the log.
                showConsoleMessage(pageName);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
