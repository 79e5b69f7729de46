/*
 * Runs a web or video test step in a window drawn over other apps and relays its reports to bound
 * clients. onBind reads the EQService type from the intent extras and adds one view to the
 * WindowManager: a one-pixel player view for VIDEO_STREAMING or an invisible WebView for WEB.
 * Through the returned Messenger, MSG_BIND registers a client's reply Messenger and starts the
 * step with the config in msg.obj, and MSG_UNBIND drops it. The step reports to this service as
 * its OverlayListener, which sends each report to every client. onBind must come before MSG_BIND
 * because the step needs the view.
 */
package com.v3d.equalcore.internal.scenario.overlay;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.inpc.client.youtube.YouTubePlayerView;
import com.v3d.equalcore.internal.configuration.model.scenario.step.BaseStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.part.KpiPart;
import com.v3d.equalcore.internal.scenario.web.WebPageController;

import java.util.ArrayList;
import java.util.List;

import app.webview.tasks.YoutubeVideoTest;
import k.e.b.a.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OverlayStepService extends Service implements OverlayHandler.OverlayListener {

    /**
     * Does nothing unless the config is a VideoStepConfig and onBind created the player, which
     * happens only for VIDEO_STREAMING.
     */
    static void startVideo(OverlayStepService overlayService, BaseStepConfig stepConfig) {
        if (stepConfig instanceof VideoStepConfig) {
            VideoStepConfig videoStepConfig = ((VideoStepConfig) stepConfig);
            if (overlayService.youtubePlayer != null) {
                // The service is passed as the listener, so the test's reports go through
                // onProgress and onFinish to every client.
                new YoutubeVideoTest(overlayService.youtubePlayer, videoStepConfig, overlayService.listener)
                    .startTest(true);
            }
        }
    }

    /**
     * Acts only on a WebStepConfig. It uses the WebView that onBind creates for WEB.
     */
    static void startWeb(OverlayStepService service, BaseStepConfig stepConfig) {
        if (stepConfig instanceof WebStepConfig) {
            WebStepConfig webStepConfig = ((WebStepConfig) stepConfig);
            // Reached from ClientHandler only when serviceType is WEB, so webView is the one
            // onBind added.
            new WebPageController(service.webView, webStepConfig, service.listener)
                    .start();
        }
    }

    private WindowManager windowManager;
    /**
     * Reply Messengers, filled by MSG_BIND and emptied by MSG_UNBIND. A client bound twice gets
     * every report twice, and one MSG_UNBIND removes one entry.
     */
    private List<Messenger> clients = new ArrayList<>();
    private final OverlayHandler.OverlayListener listener = this;
    /**
     * Binder handed out by onBind; ClientHandler runs on the looper of the thread that built the
     * service.
     */
    private final Messenger messenger = new Messenger(new ClientHandler());

    private YouTubePlayerView youtubePlayer;
    private WebView webView;
    private Point screenSize = new Point();
    /**
     * Null when the intent has no extras; then onBind adds no view and MSG_BIND only registers the
     * client.
     */
    private EQService serviceType;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public IBinder onBind(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            serviceType = (EQService) extras.get(OverlayWindow.EQ_SERVICE_KEY);
        }
        LogUtil.verbose("OVERLAY-SERVICE", "Service: " + serviceType);
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getSize(screenSize);
        if (serviceType != null) {
            switch (serviceType) {
                case VIDEO_STREAMING:
                {
                    // From API 26, windows over other apps must use TYPE_APPLICATION_OVERLAY.
                    // FLAG_NOT_FOCUSABLE leaves key input to the window behind.
                    final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);
                    params.gravity = Gravity.TOP | Gravity.START;
                    params.x = 0;
                    params.y = 10;

                    // Replaces the WRAP_CONTENT size: the player lives in a 1 x 1 pixel window
                    // placed 10 pixels below the top-left corner.
                    params.width = 1;
                    params.height = 1;
                    youtubePlayer = new YouTubePlayerView(this);
                    youtubePlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    final JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("controls", 0);
                        jsonObject.put("playsinline", 0);
                        jsonObject.put("autohide", 1);
                        jsonObject.put("showinfo", 0);
                        jsonObject.put("modestbranding", 1);
                        jsonObject.put("rel", 0);
                        jsonObject.put("enablejsapi", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    windowManager.addView(youtubePlayer, params);
                }
                break;
                case WEB:
                {
                    int type;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        type = 2038;
                    } else {
                        type = 2006;
                    }

                    final WindowManager.LayoutParams ll = new WindowManager.LayoutParams(-1, -1, type,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);
                    ll.gravity = Gravity.TOP | Gravity.START;

                    // From API 28, processes may not share a WebView data directory, so a pid
                    // suffix gives this process its own. The call only works before the process's
                    // first WebView; a later call throws IllegalStateException, which is logged,
                    // and the default directory is kept.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        try {
                            WebView.setDataDirectorySuffix(String.valueOf(Process.myPid()));
                        } catch (IllegalStateException e) {
                            LogUtil.verbose("OVERLAY-SERVICE", "Can't set data directory suffix: WebView already initialized");
                        }
                    }

                    webView = new WebView(this);
                    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // INVISIBLE keeps the view in the layout, so pages still load while nothing is
                    // shown.
                    webView.setVisibility(View.INVISIBLE);

                    windowManager.addView(webView, ll);
                }
                break;
                default:
                    LogUtil.warning("OVERLAY-SERVICE", "Service: " + serviceType + " is not available for overlay service");
                    break;
            }
        }
        // Returned for every service type, so clients connect even when no view was added.
        return messenger.getBinder();
    }

    /**
     * Each client gets a new Message, since a sent Message cannot be reused. arg1 and arg2 follow
     * the order in which OverlayHandler reads them; a RemoteException is logged and the loop goes
     * on.
     */
    @Override
    public void onProgress(int globalProgress, int stepProgress, EQRawDataBase data) {
        LogUtil.info("OVERLAY-SERVICE", "onProgressStep [Progress = " + globalProgress + ", step Progress = " + stepProgress + "]" + " / (" + clients + ")");
        for (Messenger messenger : clients) {
            Message msg = Message.obtain(null, OverlayHandler.MSG_PROGRESS, globalProgress, stepProgress, data);
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                LogUtil.error("OVERLAY-SERVICE", e.getMessage());
            }
        }
    }

    /**
     * Sends the KpiPart in msg.obj as MSG_FINISH to each client; a failed send is logged and
     * skipped.
     */
    @Override
    public void onFinish(KpiPart kpiPart) {
        LogUtil.info("OVERLAY-SERVICE", "onFinish(" + kpiPart + ")" + " / (" + clients + ")");
        for (Messenger messenger : clients) {
            Message msg = Message.obtain(null, OverlayHandler.MSG_FINISH, kpiPart);
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                LogUtil.error("OVERLAY-SERVICE", e.getMessage());
            }
        }
    }

    /**
     * msg.replyTo is the client's reply Messenger, and msg.obj is the step config that
     * OverlayWindow sends.
     */
    @SuppressLint("HandlerLeak")
    private class ClientHandler extends Handler {
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OverlayHandler.MSG_BIND:
                    // Registering before the start lets reports made during the start reach this
                    // client. Each MSG_BIND starts a new run, even from a client already listed.
                    clients.add(msg.replyTo);
                    if (serviceType != null) {
                        switch (serviceType) {
                            case WEB:
                                startWeb(OverlayStepService.this, (BaseStepConfig) msg.obj);
                                break;
                            case VIDEO_STREAMING:
                                startVideo(OverlayStepService.this, (BaseStepConfig) msg.obj);
                                break;
                            default:
                                LogUtil.warning("OVERLAY-SERVICE", "Service: " + serviceType + " is not available for overlay service, can't be start");
                                break;
                        }
                    }
                    break;
                case OverlayHandler.MSG_UNBIND:
                    // Removes one matching entry; a Messenger not in the list is ignored.
                    clients.remove(msg.replyTo);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes whichever view onBind added; with no type or an unsupported one, neither exists.
        if (webView != null) {
            windowManager.removeView(webView);
        }

        if (youtubePlayer != null) {
            windowManager.removeView(youtubePlayer);
        }
    }
}
