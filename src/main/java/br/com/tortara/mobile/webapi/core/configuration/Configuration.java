/*
 * Reads, validates and installs the JSON web-api configuration. loadConfiguration reads the
 * installed copy through FileManager and loadConfigurationFromRes reads the copy bundled on the
 * classpath. Both hand the text to parse, which turns Gson failures and empty results into
 * ConfigurationException. saveAssetConfiguration copies the bundled bytes unchanged over the
 * installed file, creating its directory first. No state is kept between calls apart from the one
 * FileManager.
 */
package br.com.tortara.mobile.webapi.core.configuration;

import br.com.tortara.mobile.common.FileManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The Class Configuration. Loads the web-api configuration (JSON) installed on the external storage,
 * and installs there the default configuration shipped with the application.
 */
public class Configuration {

  private static final String CONFIGURATION_DIRECTORY = "mobilewebapi";
  /**
   * Relative path resolved by FileManager; its directory part is what saveAssetConfiguration
   * creates before writing.
   */
  private static final String CONFIGURATION_FILE = CONFIGURATION_DIRECTORY + "/configuration.json";
  // Configuração padrão, empacotada com a aplicação
  private static final String CONFIGURATION_RESOURCE = "/mobilewebapi/configuration.json";

  /**
   * Applied only when decoding the bundled resource for parsing; saveAssetConfiguration copies the
   * raw bytes, so the installed file keeps the resource's encoding.
   */
  private static final Charset CHARSET = Charset.forName("UTF-8");

  private final FileManager fileManager = new FileManager();

  /**
   * Loads the installed configuration.
   *
   * @return the configuration values
   * @throws ConfigurationException
   *           configuration file not found (cause {@link FileNotFoundException}) or with errors.
   */
  public ConfigurationValues loadConfiguration() throws ConfigurationException {
    String json;
    try {
      json = fileManager.readTextFile(CONFIGURATION_FILE);
    } catch (IOException e) {
      throw new ConfigurationException("Cannot read configuration file {" + CONFIGURATION_FILE + "}.", e);
    }
    // The source path is passed only so that error messages name what failed.
    return parse(json, CONFIGURATION_FILE);
  }

  /**
   * Loads the default configuration shipped with the application.
   *
   * @return the configuration values
   * @throws ConfigurationException
   *           configuration resource not found or with errors.
   */
  public ConfigurationValues loadConfigurationFromRes() throws ConfigurationException {
    return parse(new String(readResource(), CHARSET), CONFIGURATION_RESOURCE);
  }

  /**
   * Installs the default configuration over the installed one.
   *
   * @throws ConfigurationException
   *           configuration resource not found or file could not be written.
   */
  public void saveAssetConfiguration() throws ConfigurationException {
    // The resource is read before anything is written, so a missing or unreadable resource aborts
    // without creating the directory or touching the installed file.
    byte[] content = readResource();
    try {
      fileManager.createDirectory(CONFIGURATION_DIRECTORY);
      fileManager.writeFile(CONFIGURATION_FILE, content);
    } catch (IOException e) {
      throw new ConfigurationException("Cannot write configuration file {" + CONFIGURATION_FILE + "}.", e);
    }
  }

  private ConfigurationValues parse(String json, String source) throws ConfigurationException {
    ConfigurationValues values;
    try {
      // A new Gson per call. JSON keys are matched to ConfigurationValues fields by name, keys
      // with no matching field are ignored, and type mismatches surface as JsonParseException.
      values = new Gson().fromJson(json, ConfigurationValues.class);
    } catch (JsonParseException e) {
      throw new ConfigurationException("Invalid configuration {" + source + "}.", e);
    }
    // Gson returns null instead of throwing when the text holds no JSON value, for example an
    // empty file, so that case is reported separately.
    if (values == null) {
      throw new ConfigurationException("Empty configuration {" + source + "}.");
    }
    return values;
  }

  private byte[] readResource() throws ConfigurationException {
    // The leading slash makes the path absolute on the classpath rather than relative to this
    // class's package; a missing resource yields null, not an exception.
    InputStream inputStream = Configuration.class.getResourceAsStream(CONFIGURATION_RESOURCE);
    if (inputStream == null) {
      // The attached FileNotFoundException lets callers tell a missing resource from a read or
      // parse failure by the cause's type.
      throw new ConfigurationException("Configuration resource {" + CONFIGURATION_RESOURCE + "} not found.",
          new FileNotFoundException(CONFIGURATION_RESOURCE));
    }
    try {
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int readBytes;
      // read returns -1 only at end of stream, and each pass copies just the readBytes actually
      // filled, so a short final read adds no stale bytes. Example: a 2500-byte resource is read
      // as 1024, 1024 and 452 bytes.
      while ((readBytes = inputStream.read(buffer)) != -1) {
        content.write(buffer, 0, readBytes);
      }
      return content.toByteArray();
    } catch (IOException e) {
      throw new ConfigurationException("Cannot read configuration resource {" + CONFIGURATION_RESOURCE + "}.", e);
    } finally {
      try {
        // Runs on both success and failure; a close error is swallowed so it cannot replace the
        // returned bytes or the read exception.
        inputStream.close();
      } catch (IOException ignored) {
      }
    }
  }
}
