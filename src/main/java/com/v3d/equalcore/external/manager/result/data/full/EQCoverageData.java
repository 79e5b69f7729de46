package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a coverage measure
 *
 * @see EQCommonData
 */
public interface EQCoverageData extends EQCommonData {
}
