/*
 * Contract for a single prepared request whose execute call returns the raw response body bytes.
 */
package br.com.tortara.mobile.webapi.core;

public interface IWebTarget {
  /**
   * Execute the {@link IWebTarget}.
   *
   * @return A byte array result of the request.
   * @throws WebTargetException
   *           Something went wrong during execution.
   */
  byte[] execute() throws WebTargetException;
}
