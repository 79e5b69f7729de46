/*
 * Base for SAX handlers that turn parsed element text into a model through build().
 */
package com.symetia.mobile.android.air.wispr.parser;

import android.text.TextUtils;

import com.symetia.mobile.android.air.model.BaseModel;

import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseWisprParser<T extends BaseModel> extends DefaultHandler {

    /**
     * Empty text or any non-digit character, including a minus sign as in "-5", yields -1.
     */
    protected int toInt(String integer){
        int result;
        if (TextUtils.isEmpty(integer) || !TextUtils.isDigitsOnly(integer)) {
            result = -1;
        } else {
            result = Integer.valueOf(integer);
        }
        return result;
    }

    protected abstract T build();
}
