/*
 * Carries a service error as an unchecked exception, built from a RetrofitError, a ready
 * ErrorReport, a bare error code or another Throwable. When a RetrofitError is present, the
 * message, cause, URL, response, body and network flag all come from it. Otherwise they fall back
 * to the exception's own values, null or false. getErrorReport builds an ErrorReport from the HTTP
 * error body through getErrorReportWrapper.
 */
package com.symetia.mobile.android.mytelstra.services;

import com.google.gson.Gson;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReport;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReportJsonResponseWrapper;

import java.lang.reflect.Type;

import app.analytics.KeyProvider;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServiceFailure extends RuntimeException {
//region CONSTANTS

  public final static int DEFAULT_CODE = 0;
//endregion

  private RetrofitError retrofitError;

  private ErrorReport errorReport;

  public ServiceFailure() {
    super();
  }

  public Object getBodyAs(Type type) {
    return retrofitError == null ? null : retrofitError.getBodyAs(type);
  }

  @Override
  public Throwable getCause() {
    return retrofitError == null ? super.getCause() : retrofitError.getCause();
  }

  /**
   * With a RetrofitError, the report is rebuilt and replaces the field on every call. It is parsed
   * from the JSON body when possible; otherwise it is built from the status and reason. For
   * example, a 404 with a body that is not JSON gives the code "404". Without a RetrofitError, the
   * report from the constructor is returned, and it is null for the no-argument and Throwable
   * constructors.
   */
  public ErrorReport getErrorReport() {

    // There is an error
    if (retrofitError != null) {


      ErrorReportJsonResponseWrapper wrapper = getErrorReportWrapper();

      if (wrapper != null)
        errorReport = wrapper.getErrorReport();
      else {
        errorReport = new ErrorReport();
        if (retrofitError.getResponse() != null) {
          errorReport.setErrorCode(retrofitError.getResponse().getStatus() + "");
          errorReport.setErrorMessage(retrofitError.getResponse().getReason());
        }
      }
    }

    return errorReport;
  }

  public ErrorReportJsonResponseWrapper getErrorReportWrapper() {

    ErrorReportJsonResponseWrapper wrapper = null;

    if (retrofitError != null) {

      // There is an error
      try {

        // Any failure, such as a missing response or body, or a body that is not valid JSON, is
        // swallowed and returns null. getErrorReport then uses its fallback.
        String jsonString = KeyProvider.readStream(retrofitError.getResponse().getBody().in());
        wrapper = new Gson().fromJson(jsonString, ErrorReportJsonResponseWrapper.class);
      } catch (Exception e) {
      }
    }

    return wrapper;
  }

  @Override
  public String getMessage() {
    return retrofitError == null ? super.getMessage() : retrofitError.getMessage();
  }

  public Response getResponse() {
    return retrofitError == null ? null : retrofitError.getResponse();
  }

  public String getUrl() {
    return retrofitError == null ? null : retrofitError.getUrl();
  }

  public boolean isNetworkError() {
    // False whenever there is no RetrofitError, so FailureMapper never gives code 0 for these
    // failures.
    return retrofitError == null ? false : retrofitError.isNetworkError();
  }

  public ServiceFailure(ErrorReport errorReport) {
    this.errorReport = errorReport;
  }

  public ServiceFailure(String errorCode) {
    this.errorReport = new ErrorReport();
    this.errorReport.setErrorCode(errorCode);
  }

  public ServiceFailure(RetrofitError retrofitError) {
    this.retrofitError = retrofitError;
  }

  public ServiceFailure(Throwable throwable) {
    super(throwable);
  }
}
