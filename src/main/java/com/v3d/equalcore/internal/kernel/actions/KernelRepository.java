/*
 * Process-wide registry that creates and caches one kernel per KernelMode. initialize must run
 * before getInstance. It builds the factory from the context and a customer configuration only on
 * the first call, so later contexts are ignored. Kernels are made on demand and kept in an EnumMap
 * until release removes them.
 */
package com.v3d.equalcore.internal.kernel.actions;

import android.content.Context;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.KernelMode;

import k.e.b.a.log.LogUtil;

import java.util.EnumMap;
import java.util.Map;

public class KernelRepository {

    private Map<KernelMode, KernelBase> kernels = new EnumMap<>(KernelMode.class);
    private KernelFactory kernelFactory;

    private static KernelRepository instance;

    private KernelRepository(KernelFactory kernelFactory) {
        this.kernelFactory = kernelFactory;
    }

    /**
     * Throws IllegalStateException until initialize has run once.
     */
    public static synchronized KernelRepository getInstance() {
        if (instance == null) {
            throw new IllegalStateException("KernelRepository must be initialized");
        }
        return instance;
    }


    public static synchronized void initialize(Context context) {
        if (instance == null) {
            CustomerConfiguration customerConfiguration = new CustomerConfiguration(context);
            KernelFactory kernelFactory = new KernelFactory(context, customerConfiguration);
            instance = new KernelRepository(kernelFactory);
        }
    }

    /**
     * While holding the kernel's monitor, runs a KernelResumeAction timed as Kernel::release, then
     * removes the mode from the map. A mode with no kernel is a no-op. Always returns null.
     */
    public static Object release(KernelRepository repo, KernelMode kernelMode) {


        // Release it only if exists
        KernelBase kernel = repo.kernels.get(kernelMode);
        if (kernel != null) {

            LogUtil.debug("ACME-EQ-KERNEL", String.format("Kernel %s will be released", kernelMode));

            synchronized (kernel) {

                LogUtil.measureTime("Kernel::release", new KernelResumeAction(kernel));

            }
        }

        repo.kernels.remove(kernelMode);
        return null;
    }

    public synchronized KernelBase getKernel(KernelMode kernelMode) {
        return getKernel(kernelMode, true);
    }

    /**
     * With isCreate false, a missing kernel yields null. Otherwise the factory result is cached,
     * so later calls return the same instance.
     */
    public KernelBase getKernel(KernelMode kernelMode, boolean isCreate) {
        KernelBase kernel = kernels.get(kernelMode);
        if (kernel == null && isCreate) {
            kernel = kernelFactory.createKernel(kernelMode);
            kernels.put(kernelMode, kernel);
        }

        return kernel;
    }

}
