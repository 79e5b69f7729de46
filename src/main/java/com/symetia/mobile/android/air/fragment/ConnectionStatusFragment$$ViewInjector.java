/*
 * Binds the views of ConnectionStatusFragment's layout to its fields and later releases them.
 * inject looks up each view by resource id through the finder, casts it to the field's type and
 * assigns it. For the connect/disconnect button it also installs a click listener that forwards to
 * handleConnectButtonClick. reset nulls the same fields. inject must run once the view exists and
 * before the fragment reads any of these fields.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.DismissableHintView;

public class ConnectionStatusFragment$$ViewInjector {
  /**
   * findRequiredView treats an id missing from source as an error rather than returning null. The
   * text argument names the field, and the method where there is one, in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.ConnectionStatusFragment target, Object source) {
    target.connectHint = (DismissableHintView) finder.findRequiredView(source, R.id.connection_hint, "field 'connectHint'");
    target.tConnectionStatusTitle = (TextView) finder.findRequiredView(source, R.id.connection_status_title, "field 'tConnectionStatusTitle'");
    target.viewToReveal = (ImageView) finder.findRequiredView(source, R.id.view_to_reveal, "field 'viewToReveal'");
    View view;
    view = finder.findRequiredView(source, R.id.connect_disconnect_button, "field 'bConnectDisconnect' and method 'handleConnectButtonClick'");
    target.bConnectDisconnect = (Button) view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // handleConnectButtonClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.handleConnectButtonClick();
        }
      });
    target.backgroundImage = (ImageView) finder.findRequiredView(source, R.id.bc_image, "field 'backgroundImage'");
    target.iWifiConnectImage = (ImageView) finder.findRequiredView(source, R.id.wifi_connect_image, "field 'iWifiConnectImage'");
    // viewToConnectedAnim and the wave views are declared as plain View, so no cast is needed.
    target.viewToConnectedAnim = finder.findRequiredView(source, R.id.view_to_connected_anim, "field 'viewToConnectedAnim'");
    target.lCircleLayout = (LinearLayout) finder.findRequiredView(source, R.id.circle_layout, "field 'lCircleLayout'");
    target.layoutWaveAnimation = finder.findRequiredView(source, R.id.layout_connecting_anim, "field 'layoutWaveAnimation'");
    target.viewWaveAnimation1 = finder.findRequiredView(source, R.id.view_wave_anim_1, "field 'viewWaveAnimation1'");
    target.viewWaveAnimation2 = finder.findRequiredView(source, R.id.view_wave_anim_2, "field 'viewWaveAnimation2'");
    target.viewWaveAnimation3 = finder.findRequiredView(source, R.id.view_wave_anim_3, "field 'viewWaveAnimation3'");
    target.viewWaveAnimation4 = finder.findRequiredView(source, R.id.view_wave_anim_4, "field 'viewWaveAnimation4'");
    target.fragLayout = (RelativeLayout) finder.findRequiredView(source, R.id.connection_status_fragment_layout, "field 'fragLayout'");
    target.tConnectionStatus = (TextView) finder.findRequiredView(source, R.id.connection_status, "field 'tConnectionStatus'");
  }

  /**
   * Must null every field that inject sets; a field left out keeps a reference to the discarded
   * view hierarchy.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.ConnectionStatusFragment target) {
    target.connectHint = null;
    target.tConnectionStatusTitle = null;
    target.viewToReveal = null;
    target.bConnectDisconnect = null;
    target.backgroundImage = null;
    target.iWifiConnectImage = null;
    target.viewToConnectedAnim = null;
    target.lCircleLayout = null;
    target.layoutWaveAnimation = null;
    target.viewWaveAnimation1 = null;
    target.viewWaveAnimation2 = null;
    target.viewWaveAnimation3 = null;
    target.viewWaveAnimation4 = null;
    target.fragLayout = null;
    target.tConnectionStatus = null;
  }
}
