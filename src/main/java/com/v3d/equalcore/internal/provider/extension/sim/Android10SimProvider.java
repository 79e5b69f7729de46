/*
 * Supplies the default SIM. On Android 10 (API level Q) and above it returns an empty
 * SimIdentifier without any lookup. Below that it falls back to the SimInfoManager implementation,
 * using the context and anonymous filter set given to its constructor.
 */
package com.v3d.equalcore.internal.provider.extension.sim;

import android.content.Context;
import android.os.Build;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.OptionalValue;

public class Android10SimProvider extends SimInfoManager {

    public Android10SimProvider(Context context, AnonymousFilterSet anonymousFilterSet) {
        super(context, anonymousFilterSet);
    }

    @Override
    public OptionalValue<SimIdentifier> getDefaultSim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return new OptionalValue<>(SimIdentifier.empty);
        else
            return super.getDefaultSim();
    }
}
