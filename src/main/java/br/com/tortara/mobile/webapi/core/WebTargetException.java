/*
 * Exception for web-target failures, created through static factories that format a message naming
 * the target. Request-level factories also log the message under the MobileWebAPI tag, while the
 * disabled and undefined-attribute factories only build the exception.
 */
package br.com.tortara.mobile.webapi.core;

import android.util.Log;

/**
 * Web Target Exception.
 */
public class WebTargetException extends Exception {

  private static final long serialVersionUID = -1435521615427342079L;

  private static final String TARGET_CANNOT_EXECUTE = "Cannot execute Target {%s}.";
  private static final String TARGET_NOT_FOUND = "404 Target Not Found.";
  private static final String TARGET_INTERNAL_ERROR = "500 Internal Server Error";

  private static final String TARGET_DISABLED = "Target {%s} disabled.";

  private static final String TARGET_UNDEFINED_URL = "Undefined URL.";
  private static final String TARGET_UNDEFINED_HTTPMETHOD = "Undefined HTTP method.";
  private static final String TARGET_UNDEFINED_ENDPOINT = "Undefined endpoint.";

  public static WebTargetException TargetNotFoundException(String target, Throwable cause) {
    String errorMessage = String.format(TARGET_CANNOT_EXECUTE, target);
    // Appends the status text on a second line after the generic message.
    errorMessage = errorMessage.concat("\n").concat(TARGET_NOT_FOUND);
    Log.e("MobileWebAPI",errorMessage);
    return new WebTargetException(errorMessage);
  }

  public static WebTargetException TargetInternalErrorException(String target, Throwable cause) {
    String errorMessage = String.format(TARGET_CANNOT_EXECUTE, target);
    errorMessage = errorMessage.concat("\n").concat(TARGET_INTERNAL_ERROR);
    Log.e("MobileWebAPI", errorMessage);
    return new WebTargetException(errorMessage);
  }

  public static WebTargetException RequestException(String target, Throwable cause) {
    String errorMessage = String.format(TARGET_CANNOT_EXECUTE, target);
    Log.e("MobileWebAPI", errorMessage);
    // Passes the cause to the exception, so the underlying I/O or SSL error is reachable through
    // getCause.
    return new WebTargetException(errorMessage, cause);
  }

  /**
   * Not logged, unlike the request failures.
   */
  public static WebTargetException TargetDisabledException(String target) {
    return new WebTargetException(String.format(TARGET_DISABLED, target));
  }

  public static WebTargetException UndefinedEndpointException() {
    return new WebTargetException(TARGET_UNDEFINED_ENDPOINT);
  }

  public static WebTargetException UndefinedHttpMethodException() {
    return new WebTargetException(TARGET_UNDEFINED_HTTPMETHOD);
  }

  public static WebTargetException UndefinedURLException() {
    return new WebTargetException(TARGET_UNDEFINED_URL);
  }

  public WebTargetException(String detailMessage) {
    super(detailMessage);
  }

  public WebTargetException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * Reuses the wrapped throwable's message as its own, so the detail matches the cause.
   */
  public WebTargetException(Throwable throwable) {
    super(throwable.getMessage(), throwable);
  }
}
