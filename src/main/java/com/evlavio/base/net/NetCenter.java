/*
 * A lazy singleton holds a Retrofit instance that is built on the first call to
 * getRetrofitInstance, from whatever sBaseUrl holds then. setBaseUrl must therefore come before
 * that first call, and a later change does not reach the instance already built. The OkHttp
 * interceptor reads SERVER_PROPERTY anew on each request, so setting or clearing the property
 * takes effect at any time.
 */
package com.evlavio.base.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one Retrofit client of the app: OkHttp, RxJava 1 calls and fastjson bodies.
 */
public class NetCenter {
    /**
     * Setting: when this system property holds an address (http://127.0.0.1:port), every request
     * of this client goes there, whatever host it names; without it the addresses stand.
     */
    public static final String SERVER_PROPERTY = "zhushou.server";

    private static String sBaseUrl;
    private static NetCenter sInstance;
    private Retrofit mRetrofit;

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /**
     * Synchronized so that threads racing on the first call share one instance.
     */
    public static synchronized NetCenter getInstance() {
        if (sInstance == null) {
            sInstance = new NetCenter();
        }
        return sInstance;
    }

    public synchronized Retrofit getRetrofitInstance() {
        if (mRetrofit == null) {
            // The property is read per request, not once when the client is built.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String server = System.getProperty(SERVER_PROPERTY);
                if (server != null && !server.isEmpty()) {
                    HttpUrl target = HttpUrl.get(server);
                    HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }).build();
            // Built once; the base URL given here is fixed for the life of the instance.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
