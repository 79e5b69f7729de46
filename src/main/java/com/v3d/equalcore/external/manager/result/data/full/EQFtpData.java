package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a FTP measure
 *
 * @see EQCommonData
 */
public interface EQFtpData extends EQCommonData {
}
