package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a network status measure
 *
 * @see EQCommonData
 */
public interface EQNetstatData extends EQCommonData {
}
