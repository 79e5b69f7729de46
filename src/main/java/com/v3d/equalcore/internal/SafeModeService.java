package com.v3d.equalcore.internal;

import android.app.Service;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

/**
 * Subclass of Service that initializes the safe mode manager when the Service is created
 */
public abstract class SafeModeService extends Service {

    /**
     * Final so that the safe mode manager is initialized before any subclass code. Subclasses hook
     * in through onConfigured instead of overriding onCreate.
     */
    @Override
    public final void onCreate() {
        // The framework requires super.onCreate first.
        super.onCreate();

        CustomerConfiguration lCustomerConfig = new CustomerConfiguration(getApplicationContext());
        SafeModeManager.init(getApplicationContext(), lCustomerConfig);

        // Callback
        onConfigured(lCustomerConfig);
    }

    /**
     * Called once the safe mode manager is initialized
     *
     * @param pCustomerConfig The customer config
     */
    public abstract void onConfigured(CustomerConfiguration pCustomerConfig);
}
