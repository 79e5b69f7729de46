package com.symetia.mobile.android.mytelstra.domain.microservices;

/**
 * The Type Micro services micro services message wrapper.
 */
public class MicroServicesMessageWrapper<DataType> {
    /**
     * Package-private with no accessors; read only from within this package.
     */
    DataType message;
}
