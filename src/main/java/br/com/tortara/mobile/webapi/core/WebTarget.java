/*
 * Holds one request's URL, endpoint, query parameters, body, content type and method, then
 * performs it over HttpURLConnection and returns the whole response body. Setters fill the fields
 * in any order. execute first checks that the target is enabled and has a method and URL. It then
 * builds the final address from URL, endpoint and encoded parameters, optionally writes a POST
 * body, reads the response into a byte array and maps failures to WebTargetException by response
 * status.
 */
package br.com.tortara.mobile.webapi.core;

import android.net.Uri;
import android.util.Log;

import br.com.tortara.mobile.common.StrUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The Class WebTarget. Used to represent and execute a Web Target (a Web Service or a group).
 */

/* default */final class WebTarget implements IWebTarget {

  private boolean httpsTrustAllCerts = false;
  private boolean httpsConnection = false;
  /**
   * Defaults to true so a target built without configuration is never rejected as disabled.
   */
  private boolean targetEnabled = true;
  private String targetUrl = null;
  private String targetEndpoint = null;
  private String targetName = null;
  private String targetContentType = null;
  private String targetHttpMethod = null;
  private byte[] targetContent = null;
  private Map<String, String> targetParameters = null;

  /**
   * The Constructor.
   */
  public WebTarget() {
  }

  /**
   * The Constructor.
   *
   * @param name
   *          The name of this Web Target.
   * @param url
   * @param enabled
   * @param isHttpsConnection
   * @param isHttpsTrustAllCerts
   */
  public WebTarget(String name, String url, boolean enabled, boolean isHttpsConnection, boolean isHttpsTrustAllCerts) {
    // Goes through setUrl so the stored URL gains a trailing slash; a null or empty URL, such as a
    // missing preset, leaves targetUrl null and execute later fails with an undefined-URL error.
    setUrl(url);
    targetEnabled = enabled;
    targetName = name;
    httpsConnection = isHttpsConnection;
    httpsTrustAllCerts = isHttpsTrustAllCerts;
  }

  /**
   * Sets the target method.
   *
   * @param method
   *          http method (get or post).
   */
  public void setTargetMethod(String method) {
    targetHttpMethod = method;
  }

  /**
   * Sets the target content type.
   *
   * @param contentType
   */
  public void setTargetContentType(String contentType) {
    targetContentType = contentType;
  }

  /**
   * Sets the target content.
   *
   * @param content
   */
  public void setTargetContent(byte[] content) {
    targetContent = content;
  }

  /**
   * Sets the target parameters.
   *
   * @param parameters
   */
  public void setTargetParameters(Map<String, String> parameters) {
    targetParameters = parameters;
  }

  /**
   * Sets the target endpoint.
   *
   * @param endpoint
   */
  public void setTargetEndpoint(String endpoint) {
    // Null or empty endpoints are ignored and keep any earlier value, so a blank override cannot
    // clear a configured endpoint.
    if (StrUtils.isNullOrEmpty(endpoint)) {
      return;
    }
    targetEndpoint = endpoint;
    // Only one leading slash is removed, so "/svc" becomes "svc" and joins cleanly after the URL's
    // trailing slash.
    if (targetEndpoint.startsWith("/")) {
      targetEndpoint = targetEndpoint.substring(1);
    }
  }

  /**
   * Sets the URL for this target.
   *
   * @param url
   */
  public void setUrl(String url) {
    if (StrUtils.isNullOrEmpty(url)) {
      return;
    }
    targetUrl = url;
    if (!targetUrl.endsWith("/")) {
      targetUrl = targetUrl.concat("/");
    }
  }

  private String buildURL() {
    String finalURL = targetUrl;
    if (!StrUtils.isNullOrEmpty(targetEndpoint)) {
      finalURL = finalURL.concat(targetEndpoint);
    }
    if (targetParameters != null) {
      finalURL = finalURL.concat("?");
      for (Map.Entry<String, String> param : targetParameters.entrySet()) {
        finalURL = finalURL.concat(Uri.encode(param.getKey())).concat("=").concat(Uri.encode(param.getValue())).concat("&");
      }

      // Drops the separator added after the last pair.
      if (finalURL.endsWith("&")) {
        finalURL = finalURL.substring(0, finalURL.length() - 1);
      }
    }
    return finalURL;
  }

  /**
   * Runs before any network work and checks in order disabled, method, URL, so a disabled target
   * is reported even when it also lacks a method.
   */
  private void checkRequiredAttributes() throws WebTargetException {
    if (!targetEnabled) {
      throw WebTargetException.TargetDisabledException(targetName);
    }
    if (StrUtils.isNullOrEmpty(targetHttpMethod)) {
      throw WebTargetException.UndefinedHttpMethodException();
    }
    if (StrUtils.isNullOrEmpty(targetUrl)) {
      throw WebTargetException.UndefinedURLException();
    }
  }

  // Create a trust manager that does not validate certificate chains
  private TrustManager[] trustAllCerts() {
    return new TrustManager[] { new X509TrustManager() {
      @Override
      public void checkClientTrusted(X509Certificate[] x509Certs, String s)
          throws CertificateException {
      }

      @Override
      public void checkServerTrusted(X509Certificate[] x509Certs, String s)
          throws CertificateException {
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
        return null;
      }
    } };
  }

  @Override
  public byte[] execute() throws WebTargetException {
    checkRequiredAttributes();

    String url = buildURL();
    byte[] result = null;
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    BufferedOutputStream outputStream = null;
    // Stays -1 if the failure happens before a status is read, which routes the error to the
    // generic request exception.
    int respCode = -1;

    try {
      Log.i("MobileWebAPI", "Open Connection to " + url);
      if (httpsConnection) {
        // This is a process-wide system property, so it affects later connections made anywhere in
        // the process, not only this one.
        System.setProperty("http.keepAlive", "false");
        if (httpsTrustAllCerts) {
          // Install the all-trusting trust manager and a host verifier that accepts any host
          SSLContext sslContext;
          sslContext = SSLContext.getInstance("SSL");
          sslContext.init(null, trustAllCerts(), new SecureRandom());
          HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
          HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
              return true;
            }
          });
        }
      }
      connection = (HttpURLConnection) new URL(url).openConnection();
      if (!StrUtils.isNullOrEmpty(targetContentType)) {
        connection.addRequestProperty("Content-Type", targetContentType);
      }

      // Method matching ignores case and only POST writes a body, none when the content is null.
      // For any other value no body is written and the request method is never set, so the
      // connection keeps its default GET.
      if (targetHttpMethod.equalsIgnoreCase("POST")) {
        connection.setDoOutput(true);
        if (targetContent != null) {
          outputStream = new BufferedOutputStream(connection.getOutputStream());
          outputStream.write(targetContent);
          outputStream.flush();
        }
      }

      // Reading the status before the body lets the IOException handler tell a 404 or 500 apart,
      // because getInputStream throws for error statuses.
      respCode = connection.getResponseCode();
      String respMessage = connection.getResponseMessage();
      Log.i("MobileWebAPI", "Getting Response");
      Log.i("MobileWebAPI", "Message Response: " + respMessage);
      inputStream = connection.getInputStream();
      // Create a stream to hold the output
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      // Read response into a buffered stream
      int readBytes = 0;
      // Copies the body in 1024-byte chunks until read returns -1, so the whole response is held
      // in memory.
      byte[] sBuffer = new byte[1024];
      while ((readBytes = inputStream.read(sBuffer, 0, 1024)) != -1) {
        content.write(sBuffer, 0, readBytes);
      }
      result = content.toByteArray();
      content.close();

      if (inputStream != null) {
        inputStream.close();
      }
      if (outputStream != null) {
        outputStream.close();
      }

    } catch (MalformedURLException e) {
      throw WebTargetException.RequestException(url, e);
    } catch (IOException e) {
      // Strip the query string from the URL reported in the error
      int iStartQuery = url.indexOf("?");
      if (iStartQuery > 0) {
        url = url.substring(0, url.indexOf("?"));
      }

      if (respCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw WebTargetException.TargetNotFoundException(url, e);
      } else if (respCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
        throw WebTargetException.TargetInternalErrorException(url, e);
      } else {
        throw WebTargetException.RequestException(url, e);
      }
    } catch (NoSuchAlgorithmException e) {
      throw WebTargetException.RequestException(url, e);
    } catch (KeyManagementException e) {
      throw WebTargetException.RequestException(url, e);
    } finally {
      // Disconnect runs on success and on every error path.
      if (connection != null) {
        connection.disconnect();
      }
    }
    return result;
  }
}
