package com.velnezo.http;

import com.velnezo.restaurant.http.ServerApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the version and prediction service (api/HotelGroup/…, api/BF/…), built like PmsResultClient from its shared client builder.
 */
public class VersionResultClient {

    private static String getBaseUrl() {
        return System.getProperty("pms.server", "https://version.pms-service.example/");
    }

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(PmsResultClient.client.build())
            .build();

    public static ServerApi SERVICES() {
        return retrofit.create(ServerApi.class);
    }
}
