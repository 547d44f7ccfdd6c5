/*
 * Builds a Retrofit instance over an OkHttp client with an interceptor chain, platform-default
 * TLS, 10-second timeouts, a Gson converter and RxJava2 call adapters. Each constructor fills
 * clientBuilder with interceptors. initRetrofit then applies SSL and the timeouts and builds the
 * client and Retrofit, and create produces service proxies from the result. getInstance returns a
 * new wrapper on every call.
 */
package com.fendaria.lib.net.http;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.net.http.converter.GsonConverterFactory;
import com.fendaria.lib.utils.EmptyUtils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitWrapper {
    private Retrofit retrofit;
    /**
     * The constructors and the configure methods all change this builder; it must be fully set up
     * before initRetrofit calls build, because later changes do not reach a built OkHttpClient.
     */
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public RetrofitWrapper(String baseUrl) {
        clientBuilder.retryOnConnectionFailure(true);
        // 公共请求头
        clientBuilder.addInterceptor(InterceptorUtils.getRequestHeader());
        // 公共参数
        clientBuilder.addInterceptor(InterceptorUtils.commonParamsInterceptor());
        // The cache interceptor is registered both as a network interceptor and as an application
        // interceptor, so it sees the raw network response and then the final one.
        clientBuilder.addNetworkInterceptor(InterceptorUtils.getCacheInterceptor());
        clientBuilder.addInterceptor(InterceptorUtils.getCacheInterceptor());
        clientBuilder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        initRetrofit(baseUrl, null);
    }

    public RetrofitWrapper(String baseUrl, ArrayList<Interceptor> interceptorArrayList) {
        clientBuilder.retryOnConnectionFailure(true);
        // Caller-supplied interceptors run after the cache interceptor and before the logging
        // interceptor, in list order.
        clientBuilder.addInterceptor(InterceptorUtils.getCacheInterceptor());
        if (interceptorArrayList != null && interceptorArrayList.size() > 0) {
            for (Interceptor interceptor : interceptorArrayList) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        // 添加Cookie支持
        InterceptorUtils.addCookie(clientBuilder);
        clientBuilder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        initRetrofit(baseUrl, null);
    }

    private void initRetrofit(String url, OkHttpClient build) {
        LogUtils.d("initBuilder() called with: url = [" + url + "], build = [" + build + "]");
        configureSsl();
        configureTimeouts();

        // With an empty URL no Retrofit is built, and create then throws NullPointerException.
        if(null == clientBuilder || EmptyUtils.isEmpty(url)) return;

        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

    }

    private void configureSsl() {
        try {
            // 使用系统默认的证书校验
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureTimeouts() {
        clientBuilder.readTimeout(10, TimeUnit.SECONDS); //读超时
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS); //连接超时
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS); //写超时
        clientBuilder.retryOnConnectionFailure(true);
    }

    public static RetrofitWrapper getInstance(String baseUrl) {
        // The lock covers only construction; no instance is cached, so each call gets a separate
        // client.
        synchronized (RetrofitWrapper.class) {
            return new RetrofitWrapper(baseUrl);
        }
    }

    public static RetrofitWrapper getInstance(String baseUrl, ArrayList<Interceptor> interceptorArrayList) {
        synchronized (RetrofitWrapper.class) {
            return new RetrofitWrapper(baseUrl, interceptorArrayList);
        }
    }

    public <T> T create(Class<T> cls) {
        return retrofit.create(cls);
    }
}
