package com.symetia.mobile.android.mytelstra.services;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;

/**
 * Interfaces for user specific application data
 */
public interface UserState {

  /**
   * The signed-in user's stored account, or null when none is stored.
   */
  UserAccount getUserAccount();

  /**
   * Whether a stored account is present and still valid.
   */
  boolean hasActiveAccount();

  /**
   * Whether a user is signed in, with a valid or an expired account.
   */
  boolean isAuthenticated();

  /**
   * Whether the stored account is present but has expired.
   */
  boolean hasExpiredAccount();

  /**
   * Signs the user out and removes the stored account; reset asks for the app's state to be
   * reset as well.
   */
  void logout(boolean reset);

  /**
   * Removes every stored account.
   */
  void clearAccount();
}
