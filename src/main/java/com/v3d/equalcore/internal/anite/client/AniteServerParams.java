/*
 * Names the query keys, host and type, that OperationFactory strips before passing the remaining
 * parameters to an operation.
 */
package com.v3d.equalcore.internal.anite.client;

import java.util.ArrayList;

/**
 *  Static params for server
 */
public interface AniteServerParams {

    // Reserved keywords to parse specific section
    ArrayList<String> reservedKeys = new ArrayList<String>()
    {{
        add("host");
        add("type");
    }};
}
