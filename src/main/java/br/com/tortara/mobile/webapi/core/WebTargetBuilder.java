/*
 * Fluent builder that wraps a single WebTarget and forwards every with-call to its setters. The
 * named constructors load the configuration and seed the target with that entry's name, URL,
 * enabled flag and HTTPS options; the plain constructor starts empty. withEndpointName pulls an
 * endpoint's path, content type and method from the same configuration entry.
 */
package br.com.tortara.mobile.webapi.core;

import br.com.tortara.mobile.webapi.core.configuration.Configuration;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationValues;

import java.util.Map;

/**
 * The Class WebTargetBuilder.
 */
public final class WebTargetBuilder implements IWebTargetBuilder {

  private WebTarget webTarget;
  /**
   * Null when built with the plain constructor, since only the named constructors load a
   * configuration entry.
   */
  private ConfigurationValues.ConfigurationWebTargetValues configValues;

  /**
   * Instantiates a new web target builder based on plain {@link WebTarget}.
   */
  public WebTargetBuilder() {
    webTarget = new WebTarget();
  }

  /**
   * Instantiates a new web target builder based on the configuration's @WebTarget.
   *
   * @param name
   *          The @WebTarget.name
   * @throws ConfigurationException
   */
  public WebTargetBuilder(String name) throws ConfigurationException {
    // Each named builder reloads the configuration file.
    configValues = new Configuration().loadConfiguration().getWebTargetValues(name);
    webTarget = new WebTarget(configValues.name, configValues.url, configValues.enabled, configValues.httpsConnection,
        configValues.httpsTrustAllCerts);
  }

  /**
   * Instantiates a new web target builder based on the configuration's @WebTarget.
   *
   * @param name
   *          The @WebTarget.name
   * @param presetUrl
   *          The Base Url for the configuration's @WebTarget. This url should not content any endpoint.
   * @throws ConfigurationException
   */
  public WebTargetBuilder(String name, String presetUrl) throws ConfigurationException {
    configValues = new Configuration().loadConfiguration().getWebTargetValues(name);
    // The preset URL replaces the configured one; a null or empty preset leaves the target without
    // a URL.
    webTarget = new WebTarget(configValues.name, presetUrl, configValues.enabled, configValues.httpsConnection,
        configValues.httpsTrustAllCerts);
  }

  @Override
  public IWebTarget build() throws ConfigurationException {
    // Returns the same target instance every time, so with-calls made after build still change a
    // target already handed out.
    return webTarget;
  }

  @Override
  public IWebTargetBuilder withEndpointName(String name) {
    // Applies the endpoint defaults through the public setters, so later with-calls override them;
    // an empty endpoint from the configuration leaves any existing one in place.
    ConfigurationValues.ConfigurationEndpointValues endpointValues = configValues.getEndpointValues(name);
    withEndpoint(endpointValues.endpoint);
    withContentType(endpointValues.contentType);
    withHttpMethod(endpointValues.method);
    return this;
  }

  @Override
  public IWebTargetBuilder withUrl(String url) {
    webTarget.setUrl(url);
    return this;
  }

  @Override
  public IWebTargetBuilder withParameters(Map<String, String> parameters) {
    webTarget.setTargetParameters(parameters);
    return this;
  }

  @Override
  public IWebTargetBuilder withContent(byte[] content) {
    webTarget.setTargetContent(content);
    return this;
  }

  @Override
  public IWebTargetBuilder withEndpoint(String endpoint) {
    webTarget.setTargetEndpoint(endpoint);
    return this;
  }

  @Override
  public IWebTargetBuilder withContentType(String contentType) {
    webTarget.setTargetContentType(contentType);
    return this;
  }

  @Override
  public IWebTargetBuilder withHttpMethod(String method) {
    webTarget.setTargetMethod(method);
    return this;
  }
}
