package com.v3d.equalcore.internal.kernel.actions;

import android.content.Context;

import com.v3d.acra.V3DACRA;
import com.v3d.equalcore.internal.EQKernel;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.provider.impl.device.DeviceInfo;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

import k.e.b.a.log.LogUtil;

public class KernelFactory {

    /**
     * Crash reports kept on the device at most, the oldest going first.
     */
    private static final int CRASH_REPORT_LIMIT = 10;

    private Context context;
    private CustomerConfiguration customerConfig;

    /**
     * The safe mode singleton is initialized here so that createKernel can always fetch it with
     * getInstance; the crash reports of the process start here too, before any kernel.
     */
    KernelFactory(final Context context, final CustomerConfiguration customerConfiguration) {
        this.context = context;
        this.customerConfig = customerConfiguration;
        // Init safe mode manager
        SafeModeManager.init(context, customerConfiguration);
        // Crash reports of the engine's process, sent to the default report server when the
        // customer configuration allows it; the kernel adds its DQA id and portal once known.
        DeviceInfo app = new DeviceInfo(context, new PermissionChecker(context));
        V3DACRA.init(context, null, customerConfiguration.isReportCrash(), context.getPackageName(), CRASH_REPORT_LIMIT,
                null, context.getPackageName(), app.getVersionCode(), app.getVersionName());
    }

    /**
     * @param kernelMode Kernel sampling mode to create
     * @return Kernel instance created
     */
    KernelBase createKernel(final KernelMode kernelMode) {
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
