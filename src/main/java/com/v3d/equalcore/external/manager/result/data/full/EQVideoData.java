package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a video streaming measure
 *
 * @see EQCommonData
 */
public interface EQVideoData extends EQCommonData {
}
