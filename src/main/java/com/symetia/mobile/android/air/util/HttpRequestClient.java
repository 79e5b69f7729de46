/*
 * Wraps an OkHttp client around one fixed URL. The nested Builder collects headers, a cookie, form
 * fields, redirect and timeout settings into this object's maps, and each send method turns those
 * maps into a single request. Every request carries all stored headers, the GET methods refuse to
 * run once form fields exist, and postForm encodes the fields as a form body. Redirects are
 * followed and both timeouts start at five seconds. describeChain renders the redirect history
 * behind a response.
 */
package com.symetia.mobile.android.air.util;

import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpRequestClient {
   private final OkHttpClient client;
   private final HashMap<String, String> formParams;
   private final HashMap<String, String> headers;
   private final String url;

   /**
    * Package-private, so callers go through Builder, which checks the URL first.
    */
   HttpRequestClient(String url) {
      this.url = url;
      this.client = new OkHttpClient();
      this.headers = new HashMap<>();
      this.formParams = new HashMap<>();
      this.client.setFollowRedirects(true);
      this.client.setFollowSslRedirects(true);
      TimeUnit unit = TimeUnit.SECONDS;
      this.client.setConnectTimeout(5L, unit);
      this.client.setReadTimeout(5L, unit);
   }

   /**
    * Builds a fresh request per call from the current header map. header() sets one value per
    * name.
    */
   private Request.Builder newRequestBuilder() {
      Request.Builder builder = new Request.Builder();
      builder.url(this.url);
      for (Map.Entry<String, String> entry : this.headers.entrySet()) {
         builder.header(entry.getKey(), entry.getValue());
      }

      return builder;
   }

   /**
    * Walks priorResponse links back to the first response and reverses the list so the oldest
    * comes first. It then prints each hop as method, URL and status code. For one followed
    * redirect the text is "GET <first url> -> 302", then a new line and a tab, then "-> GET
    * <second url> -> 200".
    */
   public static String describeChain(Response response) {
      StringBuilder builder = new StringBuilder();
      ArrayList<Response> chain = new ArrayList<>();

      for(Response current = response; current != null; current = current.priorResponse()) {
         chain.add(current);
      }

      Collections.reverse(chain);

      for (Response item : chain) {
         // Compares by identity with the first hop, so only the later hops get the arrow prefix.
         if (item != chain.get(0)) {
            builder.append("\n\t-> ");
         }

         builder.append(item.request().method());
         builder.append(' ');
         builder.append(item.request().urlString());
         builder.append(" -> ");
         builder.append(item.code());
      }

      return builder.toString();
   }

   // Sends a GET with an empty Accept-Encoding header.
   public Response executeGet() throws IOException {
      if (!this.formParams.isEmpty()) {
         throw new IllegalStateException("Cant use formBodyParams on GET request");
      } else {
         OkHttpClient httpClient = this.client;
         Request.Builder builder = this.newRequestBuilder();
         builder.header("Accept-Encoding", "");
         return httpClient.newCall(builder.build()).execute();
      }
   }

   public Response get() throws IOException {
      if (!this.formParams.isEmpty()) {
         throw new IllegalStateException("Cant use formBodyParams on GET request");
      } else {
         return this.client.newCall(this.newRequestBuilder().build()).execute();
      }
   }

   /**
    * With no form fields the body is an empty form. Unlike the GET methods, this never throws
    * because of the form map.
    */
   public Response postForm() throws IOException {
      FormEncodingBuilder formBuilder = new FormEncodingBuilder();
      for (Map.Entry<String, String> entry : this.formParams.entrySet()) {
         formBuilder.add(entry.getKey(), entry.getValue());
      }

      Request.Builder builder = this.newRequestBuilder();
      builder.method("POST", formBuilder.build());
      Request request = builder.build();
      return this.client.newCall(request).execute();
   }

   public void setFollowRedirects(boolean follow) {
      this.client.setFollowRedirects(follow);
      this.client.setFollowSslRedirects(follow);
   }

   public void setTimeout(int seconds) {
      OkHttpClient httpClient = this.client;
      long timeout = (long)seconds;
      TimeUnit unit = TimeUnit.SECONDS;
      httpClient.setConnectTimeout(timeout, unit);
      this.client.setReadTimeout(timeout, unit);
   }

   public static class Builder {
      private final HttpRequestClient client;

      /**
       * A null or empty URL throws NullPointerException here, so a built client always has a
       * non-empty URL.
       */
      public Builder(String url) {
         if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url == null");
         } else {
            this.client = new HttpRequestClient(url);
         }
      }

      public HttpRequestClient build() {
         return this.client;
      }

      /**
       * Headers are kept in a map keyed by name, so a second cookie replaces the first Cookie
       * header instead of adding to it.
       */
      public HttpRequestClient.Builder addCookie(HttpCookie cookie) {
         if (cookie != null) {
            String cookieValue = cookie.getName() + "=" + cookie.getValue();
            if (cookieValue != null) {
               this.client.headers.put("Cookie", cookieValue.toString());
            }
         }

         return this;
      }

      /**
       * A null value is skipped, so that field is left out. Other values are stored as their
       * toString text, and a repeated name keeps the last value.
       */
      public HttpRequestClient.Builder addFormParam(String name, Object value) {
         if (value != null) {
            this.client.formParams.put(name, value.toString());
         }

         return this;
      }

      /**
       * Unlike addFormParam, this throws NullPointerException for a null value.
       */
      public HttpRequestClient.Builder addHeader(String name, Object value) {
         this.client.headers.put(name, value.toString());
         return this;
      }

      public HttpRequestClient.Builder followRedirects(boolean follow) {
         this.client.setFollowRedirects(follow);
         return this;
      }

      public HttpRequestClient.Builder timeout(int seconds) {
         // Only values above one change the timeouts. Zero, one or negative keep the five-second
         // default.
         if (seconds > 1) {
            this.client.setTimeout(seconds);
         }

         return this;
      }
   }
}
