/*
 * The shared environment that requests and helpers read from: application context, session and
 * user state, timeout, app settings and cipher id. It also has setters for the token, links and
 * headers.
 */
package com.symetia.mobile.android.mytelstra.services;

import android.app.Application;

import com.symetia.mobile.android.mytelstra.domain.customersupport.Link;

import java.util.Map;

public interface ServiceContext {
  /**
   * CipherHelper gets its default SharedPreferences through this Application.
   */
  Application getContext();

  SessionState getSessionState();

  int getTimeout();

  UserState getUserState();

  AppSettings getAppSettings();

  /**
   * The id the user's cached data is ciphered under: this installation's instance id.
   */
  String getCipherId();

  void setToken(String token);

  void setLinks(Map<String, Link> links);

  void setHeaders(Map<String, String> headerMap);

  /**
   * The name of the server environment the app talks to; older preference keys carry it.
   */
  String getEnvironment();

  /**
   * The app's object graph, which the account layer's screens are attached to when created.
   */
  Object getComponent();
}
