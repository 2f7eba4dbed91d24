package com.bridanor.scrm.interfaces;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the OkHttp client the requests use: every request carries the default headers of the
 * request configuration (token, version, platform...; see AppUtils.initRequestHeader). The headers
 * are read when the request is sent, so a header change made after this client was built applies.
 */
public class HttpInterceptor {
    private final RxBuilder rxBuilder;

    public HttpInterceptor(RxBuilder rxBuilder) {
        this.rxBuilder = rxBuilder;
    }

    public OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    HashMap<String, String> headers = rxBuilder.getDefaultHeader();
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                builder.header(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
