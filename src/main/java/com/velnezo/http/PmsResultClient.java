/*
 * Builds Retrofit proxies for ServerApi on one shared OkHttpClient.Builder. The builder logs full
 * bodies, gives up connects and reads after 10 s, and retries failed connections. SERVICES reuses
 * a Retrofit built at class load, with its base URL taken from the pms.server system property or a
 * default. TEST_SERVICES builds a new Retrofit on a fixed address on every call.
 */
package com.velnezo.http;

import com.velnezo.restaurant.http.ServerApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PmsResultClient {

    private static HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);
    static OkHttpClient.Builder client = new OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true);

    private static String getBaseUrl() {
        return System.getProperty("pms.server", "https://api.pms-service.example/");
    }

    /**
     * Static fields initialise in textual order, so this must stay below client, which it reads.
     * Each client.build() makes a new OkHttpClient with the same settings.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client.build())
            .build();

    public static ServerApi SERVICES() {
        return retrofit.create(ServerApi.class);
    }
    public static ServerApi TEST_SERVICES() {
        Retrofit logretrofit = new Retrofit.Builder()
                .baseUrl("http://10.255.128.22/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client.build())
                .build();
        return logretrofit.create(ServerApi.class);
    }
}
