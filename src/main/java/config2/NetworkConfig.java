/*
 * Holds network settings and a shared HTTP client built with a logging interceptor and fixed
 * timeouts. Holder creates the single instance lazily on first access, passing a null Builder that
 * the constructor never reads.
 */
package config2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import http.HttpClient;
import logging.LoggingInterceptor;
import okhttp3.OkHttpClient;

public class NetworkConfig {
    /**
     * Left null by the constructor, as is context.
     */
    public Application application;
    public HttpClient httpClient;
    public Context context;
    /** The client the API calls go through; App replaces it with one carrying headers and cookies. */
    public OkHttpClient okHttpClient;
    public int cacheMode;
    /**
     * Bound to the main looper, so work posted here runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public int maxRetryCount = 3;
    public long cacheTime = -1;
    public int retryCount = 2;

    public NetworkConfig(Builder builder) {
        HttpClient.Builder clientBuilder = new HttpClient.Builder();

        LoggingInterceptor logging = new LoggingInterceptor("OkGo");
        logging.printLevel = 4;
        logging.colorLevel = Level.INFO;
        clientBuilder.interceptors.add(logging);

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 60000 ms gives 60 seconds for each of the read, write and connect timeouts set below.
        long timeout = (long) 60000;
        clientBuilder.readTimeout(timeout, unit);
        clientBuilder.writeTimeout(timeout, unit);
        clientBuilder.connectTimeout(timeout, unit);

        httpClient = new HttpClient(clientBuilder);
        // Exposes the client built inside HttpClient so callers can use it directly.
        okHttpClient = httpClient.okHttpClient;
    }

    /** No options yet; the shared instance is made with none. */
    public static class Builder {
    }

    public static class Holder {
        /**
         * JVM class initialization makes this creation lazy and thread-safe without explicit
         * locking.
         */
        public static NetworkConfig instance = new NetworkConfig(null);
    }
}
