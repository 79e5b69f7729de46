/*
 * Lists the ways a service request can authenticate; RaaAuthenticationRequest reports RAA.
 */
package com.symetia.mobile.android.mytelstra.services;

/**
 * Authentication types a service request can use
 */
public enum ServiceAuthenticationType {
  SERVICEAUTH,
  USERAUTH,
  UNAUTH,
  RAA,
  OAUTH,
  AIR
}
