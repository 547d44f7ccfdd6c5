/*
 * Builds the OkHttp pieces a client is assembled from. These are interceptors that set common
 * headers, pass parameters through a ParamInterceptor, rewrite caching by network state and log
 * traffic, plus an in-memory cookie jar installed on a builder. Each factory returns a new object,
 * so the caller decides where each one goes in the chain.
 */
package com.fendaria.lib.net.http;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 拦截器集合：公共请求头、公共参数、缓存策略、日志、Cookie
 */
public final class InterceptorUtils {

    private InterceptorUtils() {
    }

    /**
     * 公共请求头：接受 json
     */
    public static Interceptor getRequestHeader() {
        return chain -> {
            // header() replaces any value the request already had for these names.
            Request request = chain.request().newBuilder()
                    .header("Accept", "application/json")
                    .header("Connection", "keep-alive")
                    .build();
            return chain.proceed(request);
        };
    }

    /**
     * 公共参数：不追加参数，只处理 ParamInterceptor 的 baseUrl 请求头（切换请求的主机）
     */
    public static Interceptor commonParamsInterceptor() {
        return new ParamInterceptor() {
            @Override
            public TreeMap<String, String> dynamic(TreeMap<String, String> paramMap) {
                // Returns the map it was given, so no parameters are added or changed here.
                return paramMap;
            }
        };
    }

    /**
     * 缓存策略：无网络时只读缓存；有网络时响应不缓存（max-age=0），无网络时允许读 7 天内的缓存
     */
    public static Interceptor getCacheInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Network state is read once per request, and that same answer picks both the request
            // rewrite and the response rewrite.
            boolean connected = isConnected();
            if (!connected) {
                // FORCE_CACHE lets OkHttp answer only from the cache. With nothing cached, it
                // returns a 504 response instead of calling the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (connected) {
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=0")
                        .removeHeader("Pragma")
                        .build();
            }
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                    .removeHeader("Pragma")
                    .build();
        };
    }

    /**
     * 日志：isRelease 为 false 时整条打印请求和响应（含 body），否则不打印
     */
    public static Interceptor getHttpLoggingInterceptor(boolean isRelease) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY logs request and response lines, headers and bodies; NONE logs nothing.
        interceptor.setLevel(isRelease ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 内存中按主机保存 Cookie，随请求带回
     */
    public static void addCookie(OkHttpClient.Builder builder) {
        builder.cookieJar(new CookieJar() {
            // Cookies are keyed by host only and live in memory, so they are lost when the process
            // ends.
            private final Map<String, List<Cookie>> store = new HashMap<>();

            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                List<Cookie> list = store.get(url.host());
                if (list == null) {
                    list = new ArrayList<>();
                    store.put(url.host(), list);
                }
                for (Cookie cookie : cookies) {
                    // 同名 Cookie 以新的为准
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).name().equals(cookie.name())) {
                            list.remove(i);
                        }
                    }
                    list.add(cookie);
                }
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> result = new ArrayList<>();
                List<Cookie> list = store.get(url.host());
                if (list != null) {
                    long now = System.currentTimeMillis();
                    for (Cookie cookie : list) {
                        // Expired cookies stay stored but are filtered out here. matches checks
                        // the domain, path and secure flag against the URL.
                        if (cookie.expiresAt() > now && cookie.matches(url)) {
                            result.add(cookie);
                        }
                    }
                }
                return result;
            }
        });
    }

    private static boolean isConnected() {
        try {
            return NetworkUtils.isConnected();
        } catch (Exception e) {
            // 取不到网络状态时按有网处理
            return true;
        }
    }
}
