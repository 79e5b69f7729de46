/*
 * Fetches CMS attributes of the TEXT_COPIES group, optionally narrowed by a prefixes query value.
 * Both constructors set the group. getUrlParams always sends it and adds prefixes only when that
 * value is not blank.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.HashMap;
import java.util.Map;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

public class TextCopiesService extends CmsAttributeService {

    /**
     * Stays null when the first constructor is used.
     */
    String prefixes = null;


    public TextCopiesService(ServiceContext client, OmnitureData omnitureData){
        super(client, omnitureData);
        attributeGroup = "TEXT_COPIES";
    }

    public TextCopiesService(ServiceContext client, OmnitureData omnitureData, String prefixes) {
        super(client, omnitureData);
        this.prefixes = prefixes;
        attributeGroup = "TEXT_COPIES";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        params.put("attributeGroup", attributeGroup);
        // isBlank decides whether prefixes is sent; the first constructor leaves it null.
        if (!StringUtils.isBlank(prefixes)) {
            params.put("prefixes", prefixes);
        }
        return params;
    }
}
