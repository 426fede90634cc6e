/*
 * Hands out one shared Retrofit built for the current base URL and rebuilds it whenever
 * getBaseUrl's answer differs from the URL it was built with, so a changed setting takes effect on
 * the next call. getBaseUrl takes the preference first, then the system property, then
 * DEFAULT_URL, and adds a trailing slash, since Retrofit rejects a base URL whose path does not
 * end in one. Callbacks reach the main looper.
 */
package com.norlavik.skineditorforminecraftpe.network;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.norlavik.skineditorforminecraftpe.MyApp;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the skins server. The base URL is the setting "skins_server_url" in the app's
 * preferences (MyApp.getSharedPreferences()), else the system property "skins.server.url", else
 * this machine: http://127.0.0.1:8765/ (the stand-in server's default port).
 */
public class ApiClient {

    public static final String KEY_SERVER_URL = "skins_server_url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765/";

    private static Retrofit sRetrofit;

    public static synchronized Retrofit getApiClient() {
        String url = getBaseUrl();
        // The comparison is against the built instance's own base URL, so an unchanged setting
        // reuses the existing instance.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(url)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers are handled on the main thread, where the view models post them.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return sRetrofit;
    }

    /** The server's base URL, ending in "/". */
    public static String getBaseUrl() {
        SharedPreferences prefs = MyApp.getSharedPreferences();
        // Missing preferences and a missing or empty setting both fall through to the system
        // property.
        String url = prefs != null ? prefs.getString(KEY_SERVER_URL, null) : null;
        if (url == null || url.isEmpty()) {
            url = System.getProperty("skins.server.url", DEFAULT_URL);
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
