/*
 * Holds the web-api configuration as Gson fills it from JSON, with public fields named after the
 * JSON keys. It looks up web-targets by name and, within a web-target, endpoints by name. Lookups
 * scan the lists in order and return null instead of throwing, so callers must check the result.
 */
package br.com.tortara.mobile.webapi.core.configuration;

import java.util.List;

/**
 * The Class ConfigurationValues. Values of the web-api configuration file: the environment, the
 * file version and the web-targets with their endpoints.
 */
public class ConfigurationValues {

  public String environment;
  public int version;
  public List<ConfigurationWebTargetValues> webTargets;

  /**
   * Gets the values of a web-target.
   *
   * @param name
   *          The web-target name.
   * @return the web-target values, or null when there is no web-target with that name.
   */
  public ConfigurationWebTargetValues getWebTargetValues(String name) {
    // webTargets stays null when the JSON has no such key, so a missing list is treated like an
    // empty one.
    if (webTargets != null) {
      for (ConfigurationWebTargetValues webTarget : webTargets) {
        // An entry without a name never matches, not even a null argument. When names repeat, the
        // first entry in list order wins.
        if (webTarget.name != null && webTarget.name.equals(name)) {
          return webTarget;
        }
      }
    }
    return null;
  }

  /**
   * Values of one web-target.
   */
  public static class ConfigurationWebTargetValues {

    public String name;
    public String url;
    public boolean enabled;
    public boolean httpsConnection;
    public boolean httpsTrustAllCerts;
    public List<ConfigurationEndpointValues> endpoints;

    /**
     * Gets the values of an endpoint of this web-target.
     *
     * @param name
     *          The endpoint name.
     * @return the endpoint values, or null when there is no endpoint with that name.
     */
    public ConfigurationEndpointValues getEndpointValues(String name) {
      // Same rules as getWebTargetValues: a missing list or an unnamed entry never matches, and
      // the first duplicate wins.
      if (endpoints != null) {
        for (ConfigurationEndpointValues endpointValues : endpoints) {
          if (endpointValues.name != null && endpointValues.name.equals(name)) {
            return endpointValues;
          }
        }
      }
      return null;
    }
  }

  /**
   * Values of one endpoint: its path under the web-target url, the HTTP method and the content type.
   */
  public static class ConfigurationEndpointValues {

    public String name;
    public String endpoint;
    public String contentType;
    public String method;
  }
}
