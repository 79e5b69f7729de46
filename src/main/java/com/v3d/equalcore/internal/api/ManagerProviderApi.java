/*
 * Exposes one accessor that hands out a feature manager as an EQParcelable.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.parcel.EQParcelable;

public interface ManagerProviderApi extends EqComponent {

    EQParcelable getFeatureManager();
}
