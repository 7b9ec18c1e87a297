/*
 * Static entry point that reads the installed configuration to report the environment, hands out
 * web-target builders, and installs or upgrades the configuration file. Run initialize first,
 * because it copies the bundled asset into place when no installed file exists. Every other method
 * loads the configuration afresh on each call rather than caching it.
 */
package br.com.tortara.mobile.webapi;

import android.content.Context;

import br.com.tortara.mobile.webapi.core.IWebTargetBuilder;
import br.com.tortara.mobile.webapi.core.WebTargetBuilder;
import br.com.tortara.mobile.webapi.core.configuration.Configuration;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationValues;

import java.io.FileNotFoundException;

/**
 * The Class MobileWebAPI. Initialize the whole web-api.
 */
public class MobileWebAPI {

  public static final String LOG_TAG = "MobileWebAPI";

  /**
   * Configuration Environment.
   *
   * @return the string
   * @throws ConfigurationException
   *           configuration could not be loaded
   */
  public static String Environment() throws ConfigurationException {
    ConfigurationValues conf = new Configuration().loadConfiguration();
    return conf.environment;
  }

  /**
   * Check if Environment value is CDD.
   *
   * @return
   * @throws ConfigurationException
   */
  public static boolean isCDDEnvironment() throws ConfigurationException {
    // Matching ignores case, so an environment value of "cdd" also returns true; the configuration
    // is read again on each call.
    return Environment().equalsIgnoreCase("CDD");
  }

  /**
   * Check if Environment value is REVENDA.
   *
   * @return
   * @throws ConfigurationException
   */
  public static boolean isRevendaEnvironment() throws ConfigurationException {
    return Environment().equalsIgnoreCase("REVENDA");
  }

  /**
   * Gets a new {@link IWebTargetBuilder} for the configuration's web-target.
   *
   * @param targetName
   *          The web-target name.
   * @return IWebTargetBuilder
   * @throws ConfigurationException
   *           Configuration file not found or with errors.
   * @see {@link #initialize(Context)}
   */
  public static IWebTargetBuilder WebTarget(String targetName) throws ConfigurationException {
    // The builder constructor loads the configuration and looks up this target name, so
    // configuration errors surface here rather than at execute time.
    return new WebTargetBuilder(targetName);
  }

  /**
   * Gets a new {@link IWebTargetBuilder} for the configuration's web-target.
   *
   * @param targetName
   *          The web-target name.
   * @param presetUrl
   *          Preset url as the parent url for the endpoints when used.
   * @return IWebTargetBuilder
   * @throws ConfigurationException
   *           Configuration file not found or with errors.
   * @see {@link #initialize(Context)}
   */
  public static IWebTargetBuilder WebTarget(String targetName, String presetUrl) throws ConfigurationException {
    // presetUrl replaces the configured URL, while the enabled and HTTPS flags still come from the
    // configuration.
    return new WebTargetBuilder(targetName, presetUrl);
  }

  /**
   * Gets a new {@link IWebTargetBuilder} based on plain WebTarget.
   *
   * @return IWebTargetBuilder
   * @see {@link #initialize(Context)}
   */
  public static IWebTargetBuilder WebTarget() {
    // No configuration is read, so the caller must set at least the URL and HTTP method before
    // executing, or the target fails its required-attribute check.
    return new WebTargetBuilder();
  }

  /**
   * Initialize the web-api.
   *
   * @param context
   *          the context
   * @throws ConfigurationException
   *           the configuration exception
   */
  public static void initialize(Context context) throws ConfigurationException {

    Configuration configuration = new Configuration();
    ConfigurationValues cfgXValues = null;
    try {
      // Carregar arquivo existente
      cfgXValues = configuration.loadConfiguration();
    } catch (ConfigurationException ex) {
      // Only a missing file counts as a first install; any other load failure is rethrown to the
      // caller.
      if (ex.getCause() instanceof FileNotFoundException) {
        cfgXValues = null;
      } else {
        throw ex;
      }
    }

    // Only a strictly newer bundled version overwrites the installed file: with the asset at
    // version 3 and the installed file at 2 the asset is copied, while equal versions keep the
    // installed file.
    if (cfgXValues == null) {
      // se não existe, simplesmente copia a configuração do asset
      configuration.saveAssetConfiguration();
    } else {
      // Carrega a versão do que está no res
      ConfigurationValues cfgXAssetlValues = configuration.loadConfigurationFromRes();
      // Compara a versão do res com a da configuração instalada
      if (cfgXAssetlValues.version > cfgXValues.version) {
        // copia a configuração do asset sobre a instalada
        configuration.saveAssetConfiguration();
      }
    }
  }
}
