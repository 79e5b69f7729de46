package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a inter-system handover measure
 *
 * @see EQCommonData
 */
public interface EQIshoData extends EQCommonData {
}
