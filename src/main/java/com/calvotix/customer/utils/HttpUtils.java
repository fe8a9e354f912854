/*
 * Blocking HTTP helpers built on the Apache client, plus a connectivity check. postObject
 * serializes its argument to JSON as a MessageObjInfo and posts it, while httpGet issues a plain
 * GET. Both set connection and read timeouts, attach fixed basic credentials scoped to the URL's
 * host and port, and return the whole response body only for status 200. A malformed URL, a
 * non-200 status and any exception all yield null, and the finally block shuts down the client's
 * connection manager in every case.
 */
package com.calvotix.customer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.LORDEVEX.models.jsonutil.GsonUtils;
import org.LORDEVEX.models.message.MessageObjInfo;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {
    private static final String TAG = "HttpUtils";

    public static <T extends Object> byte[] postObject(String url, T data) {
        Log.i("mahu", "HttpUtils");
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            // Timeouts are 5000 ms to connect and 10000 ms between reads on the socket.
            httpClient.getParams().setParameter("http.connection.timeout",
                    5000);
            httpClient.getParams().setParameter("http.socket.timeout", 10000);

            URL httpUrl = null;
            try {
                httpUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            // URL.getPort returns -1 when the URL names no port, and AuthScope treats -1 as any
            // port on that host.
            AuthScope authScope = new AuthScope(httpUrl.getHost(), httpUrl.getPort());

            UsernamePasswordCredentials credentials = new UsernamePasswordCredentials("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
            httpClient.getCredentialsProvider().setCredentials(authScope, credentials);
            HttpPost request = new HttpPost(url);
            // The JSON is written with the MessageObjInfo type whatever T is, so data is expected
            // to be a MessageObjInfo.
            String sendingMsg = GsonUtils.getGson().toJson(data, MessageObjInfo.class);
            Log.i("mahu", "jsonstring == " + sendingMsg);
            // getBytes uses the platform default charset, which on Android is UTF-8.
            request.setEntity(new ByteArrayEntity(sendingMsg.getBytes()));

            HttpResponse httpResponse = httpClient.execute(request);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                InputStream is = httpResponse.getEntity().getContent();

                byte[] buffer = new byte[1024];
                ByteArrayOutputStream contentByteArray = new ByteArrayOutputStream(1024);

                // The body is copied in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                int readCount = is.read(buffer);
                while (readCount != -1) {
                    contentByteArray.write(buffer, 0, readCount);
                    readCount = is.read(buffer);
                }
                contentByteArray.close();
                is.close();

                return contentByteArray.toByteArray();
            }


        } catch (Exception e) {
            // Exceptions are logged with only their message, and the method then falls through to
            // return null.
            Log.e("mahu", "HttpUtils exception" + e.getMessage());
        } finally {
            // This also runs on the early null return for a bad URL, so no path leaves the
            // client's connections open.
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }

    /**
     * Follows the same timeouts, credentials, status check and null-on-failure rules as
     * postObject, but sends no request body.
     */
    public static <T extends Object> byte[] httpGet(String url) {
        Log.i("mahu", "HttpUtils");
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpClient.getParams().setParameter("http.connection.timeout",
                    5000);
            httpClient.getParams().setParameter("http.socket.timeout", 10000);

            URL httpUrl = null;
            try {
                httpUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            AuthScope authScope = new AuthScope(httpUrl.getHost(), httpUrl.getPort());

            UsernamePasswordCredentials credentials = new UsernamePasswordCredentials("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
            httpClient.getCredentialsProvider().setCredentials(authScope, credentials);
            HttpGet request = new HttpGet(url);

            HttpResponse httpResponse = httpClient.execute(request);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                InputStream is = httpResponse.getEntity().getContent();

                byte[] buffer = new byte[1024];
                ByteArrayOutputStream contentByteArray = new ByteArrayOutputStream(1024);

                int readCount = is.read(buffer);
                while (readCount != -1) {
                    contentByteArray.write(buffer, 0, readCount);
                    readCount = is.read(buffer);
                }
                contentByteArray.close();
                is.close();

                return contentByteArray.toByteArray();
            }


        } catch (Exception e) {
            Log.e("mahu", "HttpUtils exception" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }



    /**
     * True only when an active network exists and reports itself connected; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }
        return false;
    }

}
