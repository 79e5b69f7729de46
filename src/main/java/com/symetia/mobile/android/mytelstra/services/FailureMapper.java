/*
 * Turns a ServiceFailure into an error TaskResponse whose title is the failing URL. The code is 0
 * for a network error, 500 when there is no HTTP response, and the response status otherwise.
 */
package com.symetia.mobile.android.mytelstra.services;

import java.util.Date;

public class FailureMapper<T> {
//region FIELDS

  private Date timestamp;
  private boolean stale = false;
//endregion

//region PUBLIC METHODS

  public TaskResponse toTaskResponse(ServiceFailure failure) {
    // Every code here is above -1, so TaskResponse.hasErrors is true in every branch.
    if (failure.isNetworkError()) {
      return TaskResponse.error(failure.getUrl(), failure.getMessage(), 0);
    } else if (failure.getResponse() == null) {
      return TaskResponse.error(failure.getUrl(), failure.getMessage(), 500);
    } else {
      return TaskResponse.error(failure.getUrl(), failure.getMessage(), failure.getResponse().getStatus());
    }
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public void setStale(boolean stale) {
    this.stale = stale;
  }
//endregion
}
