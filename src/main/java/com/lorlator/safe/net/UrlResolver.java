/*
 * Single-method interface, so a lambda or anonymous class can supply the mapping.
 */
package com.lorlator.safe.net;

/** Turns the URL of a request into the one that HttpRequest opens. */
public interface UrlResolver
{
  String resolve(String url);
}
