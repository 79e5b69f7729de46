package com.v3d.equalcore.internal.timebasedmonitoring;

/**
 * 
 * Flag specifying the type of collection
 *
 */
public enum TbmCollectMode {
	RAW,
	AGGREGATED
}
