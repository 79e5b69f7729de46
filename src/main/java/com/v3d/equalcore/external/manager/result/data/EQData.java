package com.v3d.equalcore.external.manager.result.data;

import com.v3d.equalcore.internal.cubedb.CubeQuery;

import java.io.Serializable;

/**
 * Data describing means implement the interface {@link EQData}
 * In order to use CubeDB
 *
 * @see EQEventData
 */
public interface EQData extends Serializable, CubeQuery {

    /**
     * Shared serial version for all implementers that don't declare their own.
     */
    long serialVersionUID = 1L;
}
