package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a web page measure
 *
 * @see EQCommonData
 */
public interface EQWebData extends EQCommonData {
}
