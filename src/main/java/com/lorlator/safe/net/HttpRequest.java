/*
 * Sends one HTTP or HTTPS request through HttpURLConnection, following redirects by hand and
 * retrying some I/O failures. Callers set the target with setUrl, optionally add headers, body and
 * a UrlResolver, then call execute and read the result through getResponseHeader and
 * getInputStream. execute loops over executeOnce, which maps each outcome to an HTTP status or a
 * negative code, and uses that code to decide whether to redirect, retry or stop. The last
 * connection stays in the connection field until the next attempt, disconnect or reset.
 */
package com.lorlator.safe.net;

import com.lorlator.safe.sdk.core.io.IoUtils;
import com.lorlator.safe.sdk.core.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
  /**
   * Total attempts allowed for the -13 I/O error: with 3, one first attempt plus two retries.
   */
  private int maxRetries = 3;
  /**
   * Redirects followed before execute gives up and returns -14 itself: with 3, a fourth redirect
   * ends the loop.
   */
  public int maxRedirects = 3;
  /**
   * Milliseconds, passed to setConnectTimeout; the read timeout below uses the same unit.
   */
  private int connectTimeout = 30000;
  private int readTimeout = 30000;
  private Map<String, String> defaultHeaders = new HashMap<String, String>();
  /**
   * Per-request headers, cleared by reset; being a Hashtable, putting a null name or value throws
   * NullPointerException.
   */
  public Map<String, String> headers = new Hashtable<String, String>();
  public String method;
  public String url;
  public byte[] postData;
  public HttpURLConnection connection;
  private UrlResolver urlResolver;

  public HttpRequest() {
    this.defaultHeaders.put(Logger.decode("", ""), Logger.decode("", ""));
  }

  /**
   * Returns null for any scheme other than the two checked, which leaves executeOnce with its -12
   * result.
   */
  private HttpURLConnection openConnection(URL url) throws IOException {
    HttpURLConnection conn = null;
    String scheme = url.getProtocol().toLowerCase();
    if (scheme.equals(Logger.decode("", ""))) {
      conn = (HttpsURLConnection)url.openConnection();
    } else if (scheme.equals(Logger.decode("", ""))) {
      conn = (HttpURLConnection)url.openConnection();
    }

    return conn;
  }

  private void applyHeaders(HttpURLConnection conn) {
    // Default headers go first, then per-request ones; addRequestProperty appends, so a name set
    // in both is sent twice.
    Iterator<Entry<String,String>>  defaultHeaderIterator=defaultHeaders.entrySet().iterator();
    while (defaultHeaderIterator.hasNext()){
      Entry<String, String> defaultHeader=defaultHeaderIterator.next();
      conn.addRequestProperty(defaultHeader.getKey(), defaultHeader.getValue());
    }
    Iterator<Entry<String,String>>  headerIterator=headers.entrySet().iterator();
    while (headerIterator.hasNext()){
      Entry<String, String> header = headerIterator.next();
      conn.addRequestProperty(header.getKey(), header.getValue());
    }
  }

  /**
   * Performs a single request. Returns the HTTP status code, or -11 (unknown host),
   * -12 (bad URL or unsupported scheme), -13 (other I/O error), -14 (redirect followed),
   * -15 (connection refused) or -1 (redirect without a location).
   */
  private int executeOnce() {
    // Stays -12 when openConnection returns null, so an unsupported scheme reports as a bad URL.
    int result = -12;
    OutputStream os = null;
    try {
      String requestUrl = this.url;
      // The resolver only rewrites the address used for this attempt; this.url keeps the caller's
      // form and is the base for resolving redirects.
      if (this.urlResolver != null) {
        requestUrl = this.urlResolver.resolve(requestUrl);
      }
      if ((this.connection = openConnection(new URL(requestUrl))) != null) {
        this.connection.setRequestMethod(this.method);
        this.connection.setUseCaches(false);
        this.connection.setConnectTimeout(this.connectTimeout);
        this.connection.setReadTimeout(this.readTimeout);
        this.connection.setDoInput(true);
        // Redirects are handled below so that execute can count them against maxRedirects.
        this.connection.setInstanceFollowRedirects(false);
        applyHeaders(this.connection);

        if (this.postData != null) {
          this.connection.setDoOutput(true);
          os = this.connection.getOutputStream();
          os.write(this.postData);
        }
        result = this.connection.getResponseCode();

        if ((result == 307) || (result == 301) || (result == 302) || (result == 303)) {
          String location = this.connection.getHeaderField(Logger.decode("", ""));
          if (location != null) {
            // A relative location is resolved against the current URL; the next attempt in execute
            // uses the new value.
            this.url = new URL(new URL(this.url), location).toString();
            // After 302 or 303 a POST becomes a GET without a body; 301 and 307 keep the method
            // and body.
            if ((result == 302 || result == 303) && "POST".equals(this.method)) {
              this.method = "GET";
              this.postData = null;
            }
            // The finally block still closes the output stream on this early return.
            return -14;
          }
          Logger.decode("", "");
          Logger.decode("", "");
          Logger.decode("", "");
          result = -1;
        }
      }
    } catch (MalformedURLException e) {
      result = -12;
    } catch (IOException e) {
      Logger.decode("", "");
      Logger.decode("", "");
      Logger.decode("", "");
      if (e instanceof UnknownHostException) {
        result = -11;
      } else if (e instanceof ConnectException) {
        result = -15;
      } else {
        result = -13;
      }
    } finally {
      // Runs on every path, including the -14 return and caught exceptions; os is null when no
      // body was sent.
      IoUtils.closeQuietly(os);
    }
    return result;
  }

  /**
   * Leaves url, method and default headers alone; the old connection is dropped without being
   * disconnected.
   */
  public final void reset() {
    this.headers.clear();
    this.postData = null;
    this.connection = null;
  }

  public final void setUrl(String url) {
    // Clears the previous request's headers and body, so call setUrl before addHeader and before
    // setting postData.
    reset();
    this.url = url;
    this.method = Logger.decode("", "");
  }

  public final void setUrlResolver(UrlResolver urlResolver) {
    this.urlResolver = urlResolver;
  }

  public final void addHeader(String name, String value) {
    this.headers.put(name, value);
  }

  public final String getResponseHeader(String name) {
    // Reads from the connection of the last attempt, which after redirects is the final response.
    return this.connection == null ? null : this.connection.getHeaderField(name);
  }

  public final void disconnect() {
    if (this.connection != null) {
      this.connection.disconnect();
      this.connection = null;
    }
  }

  /** Runs the request, following redirects and retrying I/O errors up to their limits. */
  public final int execute() {
    int retryCount = 0;
    int redirectCount = 0;
    while (true) {
      // Closes the previous attempt's connection, so each retry or redirect starts fresh.
      disconnect();
      int r = executeOnce();
      // When the redirect limit is passed, -14 falls through the retry check and is returned.
      if (r == -14) {
        redirectCount++;
        if (redirectCount <= this.maxRedirects) {
          Logger.decode("", "");
          Logger.decode("", "");
          Logger.decode("", "");
          continue;
        }
      }
      // Only -13 is retried; unknown host, refused connection and bad URL return at once. Redirect
      // and retry counts are independent.
      if (r == -13) {
        retryCount++;
        if (retryCount < this.maxRetries) {
          Logger.decode("", "");
          Logger.decode("", "");
          Logger.decode("", "");
          continue;
        }
      }
      return r;
    } 
  }

  public final InputStream getInputStream() {
    try {
      // Any IOException from the connection yields null, the same as having no connection.
      return this.connection == null ? null : this.connection.getInputStream();
    } catch (IOException e) {}
    return null;
  }
}
