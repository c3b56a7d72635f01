/*
 * An IOException for a failed HTTP response that keeps the status code and appends it to the
 * message.
 */
package app.request;

import java.io.IOException;

/** Exception to represent invalid responses to an HTTP request. */
public final class HttpException extends IOException {
  private final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  public HttpException(String message, int statusCode, Throwable cause) {
    // For example, message "Not found" with code 404 gives "Not found, status code: 404".
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }
}
