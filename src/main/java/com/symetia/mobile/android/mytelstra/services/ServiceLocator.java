/*
 * Keeps one ServiceContext for the whole process in a static field. It is null until setClient
 * runs, so callers such as the CipherHelper constructor need setClient to run first.
 */
package com.symetia.mobile.android.mytelstra.services;

/**
 * Holds the shared {@link ServiceContext}
 */
public class ServiceLocator {

//region PUBLIC METHODS

  /**
   * Returns the shared service context
   */
  public static ServiceContext getClient() {
    return client;
  }

  //endregion

//region DEPENDENCY INJECTION

  public static void setClient(ServiceContext client) {
    ServiceLocator.client = client;
  }

  //endregion

//region FIELDS

  private static ServiceContext client;
//endregion
}
