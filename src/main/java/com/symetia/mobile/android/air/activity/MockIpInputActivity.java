/*
 * Shows a form for a mock IP address and port, binds its fields through ButterKnife and prefills
 * them. Saving happens in the injector's click handler.
 */
package com.symetia.mobile.android.air.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.util.AirConfig;

public class MockIpInputActivity extends Activity {

    @InjectView(R.id.ip_input)
    EditText ipAddress;

    @InjectView(R.id.port_input)
    EditText port;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_ip_input);
        ButterKnife.inject(this);

        AirConfig.getInstance().getClass();
        // Prefills a host name, which the injector's IP_ADDRESS check rejects, and port -1, which
        // fails isDigitsOnly because of the minus sign. Both must be edited before saving
        // succeeds.
        ipAddress.setText("service-host.example");
        port.setText(String.valueOf(-1));
    }
}
