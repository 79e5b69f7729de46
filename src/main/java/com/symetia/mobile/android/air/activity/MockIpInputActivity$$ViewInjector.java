/*
 * Fetches MockIpInputActivity's IP and port fields and its action button from source, failing on
 * any missing view. It then attaches a click handler that validates the two inputs and saves them
 * through MockIpPrefs. reset clears the two field references.
 */
package com.symetia.mobile.android.air.activity;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.MockIpPrefs;
import com.symetia.mobile.android.air.R;

public class MockIpInputActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MockIpInputActivity target, Object source) {
        target.ipAddress = (EditText) finder.findRequiredView(source, R.id.ip_input, "field 'ipAddress'");
        target.port = (EditText) finder.findRequiredView(source, R.id.port_input, "field 'port'");
        View view;
        view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
        Button actionButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                String ipAdd = target.ipAddress.getText().toString();
                String newPort = target.port.getText().toString();
                // Checks run in order and stop at the first failure, so a tap marks at most one
                // field. The IP must match Patterns.IP_ADDRESS before the port is even checked.
                if (!TextUtils.isEmpty(ipAdd) && Patterns.IP_ADDRESS.matcher(ipAdd).matches()) {
                    // The isEmpty check is needed because isDigitsOnly returns true for an empty
                    // string. Example: 8080 passes, while 80a or -1 sets the port error.
                    if (!TextUtils.isEmpty(newPort) && TextUtils.isDigitsOnly(newPort)) {
                        // Values are saved only after both checks pass. A success toast is then
                        // shown and the activity closes.
                        MockIpPrefs.setMockIpAddress(ipAdd);
                        MockIpPrefs.setMockIpPort(Integer.valueOf(newPort));
                        Toast.makeText(target, R.string.mock_ip_setup_success, Toast.LENGTH_SHORT).show();
                        target.finish();
                    } else {
                        target.port.setError(target.getString(R.string.invalid_port_error));
                    }
                } else {
                    target.ipAddress.setError(target.getString(R.string.invalid_ip_error));
                }
            }
        });
    }

    public static void reset(MockIpInputActivity target) {
        target.ipAddress = null;
        target.port = null;
    }
}
