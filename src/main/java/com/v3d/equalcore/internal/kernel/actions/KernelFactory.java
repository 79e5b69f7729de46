package com.v3d.equalcore.internal.kernel.actions;

import android.content.Context;

import com.v3d.equalcore.internal.EQKernel;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

import k.e.b.a.log.LogUtil;

public class KernelFactory {

    private Context context;
    private CustomerConfiguration customerConfig;

    /**
     * The safe mode singleton is initialized here so that createKernel2 can always fetch it with
     * getInstance.
     */
    KernelFactory(final Context context, final CustomerConfiguration customerConfiguration) {
        this.context = context;
        this.customerConfig = customerConfiguration;
        // Init safe mode manager
        SafeModeManager.init(context, customerConfiguration);
    }

    /**
     * @param kernelMode Kernel sampling mode to create
     * @return Kernel instance created
     */
    KernelBase createKernel2(final KernelMode kernelMode) {
        SafeModeManager safeModeManager = SafeModeManager.getInstance();
        LogUtil.debug("OREO", "createKernel(), TIME = " + System.currentTimeMillis() + ", MODE = " + kernelMode);
        // Any mode other than SAMPLING, including FULL, produces an EQKernel.
        switch (kernelMode) {

            case SAMPLING:
                return new SamplingKernel(context, customerConfig, safeModeManager);

            case FULL:
            default:
                return new EQKernel(context, safeModeManager, customerConfig);
        }

    }
}
