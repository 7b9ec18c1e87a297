/*
 * Fluent contract for assembling a web target: each with-method stores one request attribute and
 * returns the same builder, and build hands back the target for execution. A builder may start
 * from a named configuration entry, whose endpoint defaults withEndpointName loads, or from
 * nothing, in which case URL and method must be set directly.
 */
package br.com.tortara.mobile.webapi.core;

import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

import java.util.Map;

/**
 * Calls apply in order and each overwrites the earlier value, so withEndpoint, withContentType or
 * withHttpMethod after withEndpointName replace the configured defaults, except that an empty
 * endpoint or URL is ignored.
 */
public interface IWebTargetBuilder {
  /**
   * Builds and gets the {@link IWebTarget}.
   *
   * @return IWebTarget
   * @throws ConfigurationException
   */
  IWebTarget build() throws ConfigurationException;

  /**
   * Sets the endpoint name. Used in case of web-target + endpoints. If given, this value is used to load the
   * endpoint default values from the configuration. And also can be replaced/complemented by the corresponding
   * With[Attribute] method.
   *
   * @param endpointName
   *          The endpoint name.
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withEndpointName(String endpointName);

  /**
   * Set the url for this target. <br/>
   * This replace the web-target URL or will be used as actual URL for plain {@link WebTarget} with no endpoints.
   *
   * @param url
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withUrl(String url);

  /**
   * Sets the parameters for this target.
   *
   * @param parameters
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withParameters(Map<String, String> parameters);

  /**
   * Sets the byte[] content for this target.
   *
   * @param content
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withContent(byte[] content);

  /**
   * Sets the endpoint for this target. <br/>
   * This replace the endpoint for the given web-target or will be used as actual URL for plain {@link WebTarget} with
   * no
   * endpoints.
   *
   * @param endpoint
   *          The endpoint URL
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withEndpoint(String endpoint);

  /**
   * Sets the content type for this target.
   *
   * @param contentType
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withContentType(String contentType);

  /**
   * Sets the http type for this target.<br/>
   * Accept: GET or POST
   *
   * @param httpMethod
   * @return IWebTargetBuilder
   */
  IWebTargetBuilder withHttpMethod(String httpMethod);

}
