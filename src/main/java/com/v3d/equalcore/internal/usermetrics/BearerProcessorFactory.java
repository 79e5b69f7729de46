/*
 * Builds metric processors by integer type from the SDK cube database and the KPI provider given
 * at construction. Only type 0 is handled. It loads the bearer metric cube and passes it, a
 * selector built from the cube's settings, a reader, a writer, a formatter and the KPI provider to
 * a new BearerMetricProcessor. Any other type yields null, so callers must handle a null result.
 */
package com.v3d.equalcore.internal.usermetrics;

import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.usermetrics.bearer.model.BearerMetricReader;
import com.v3d.equalcore.internal.usermetrics.bearer.model.BearerMetricWriter;
import com.v3d.equalcore.internal.usermetrics.bearer.format.BearerMetricFormatter;
import com.v3d.equalcore.internal.usermetrics.processing.MetricProcessor;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCube;
import com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCubeSelector;
import com.v3d.equalcore.internal.services.usermetrics.processors.bearer.BearerMetricProcessor;

/**
 * Default {@link MetricProcessor} creation factory for bearer metrics processing
 */
public class BearerProcessorFactory {

    private final SdkCubeDatabase cubeRegistry;
    private final KpiProviderService providerFactory;

    public BearerProcessorFactory(SdkCubeDatabase cubeRegistry, KpiProviderService providerFactory) {
        this.cubeRegistry = cubeRegistry;
        this.providerFactory = providerFactory;
    }

    /**
     * A NotInitializedException from getCube propagates to the caller unchanged, and no processor
     * is built; for example, createProcessor(1) skips the switch and returns null without touching
     * the database.
     */
    MetricProcessor createProcessor(int type) throws NotInitializedException {
        switch (type) {
            case 0:
                //load cube
                BestCustomerBearerMetricCube bearerMetricCube = cubeRegistry.getCube(BestCustomerBearerMetricCube.class);
                //return the processor
                return new BearerMetricProcessor(new BearerMetricReader(), new BearerMetricWriter(), bearerMetricCube, new BestCustomerBearerMetricCubeSelector(bearerMetricCube.getCubeSettings()), new BearerMetricFormatter(), providerFactory);
        }
        return null;
    }
}
