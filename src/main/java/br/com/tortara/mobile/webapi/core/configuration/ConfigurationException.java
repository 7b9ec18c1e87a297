/*
 * Checked exception that Configuration throws for every load, parse or install failure, keeping
 * the underlying error as its cause when there is one.
 */
package br.com.tortara.mobile.webapi.core.configuration;

/**
 * Configuration Exception. The configuration file could not be loaded or saved.
 */
public class ConfigurationException extends Exception {

  private static final long serialVersionUID = 4172937315562240713L;

  public ConfigurationException(String detailMessage) {
    super(detailMessage);
  }

  public ConfigurationException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }
}
