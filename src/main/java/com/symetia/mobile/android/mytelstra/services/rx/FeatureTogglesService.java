/*
 * Reuses the attribute request for the fixed group FEATURE_TOGGLES, giving the path
 * /customersupport/attributes/FEATURE_TOGGLES with the same ten-minute cache duration.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

public class FeatureTogglesService extends CmsAttributeService {
	public FeatureTogglesService(ServiceContext serviceContext, OmnitureData omnitureData) {
		super(serviceContext, omnitureData);
		this.attributeGroup = "FEATURE_TOGGLES";
	}
}
