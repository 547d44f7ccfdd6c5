/*
 * An OkHttp interceptor that lets a request swap its base URL. A baseUrl header carries the
 * replacement. The part of the old URL after the host (and after /api, if present) is appended to
 * the header value, and the header is stripped before the request continues.
 */
package com.fendaria.lib.net.http;

import com.fendaria.lib.utils.EmptyUtils;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ParamInterceptor implements Interceptor {

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> paramMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();//获取request
        HttpUrl newUrl = request.url(); //获取老的url
        Request.Builder requestBuilder = request.newBuilder();
        List<String> headerValues = request.headers("baseUrl"); //如果有这个header，先将配置的header删除，因此header仅用作app和okhttp之间使用
        if (headerValues != null && !headerValues.isEmpty()) {
            requestBuilder.removeHeader("baseUrl"); //匹配获得新的BaseUrl
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = null;
            if (EmptyUtils.isNotEmpty(headerValue)) {
                String oldUrl = newUrl.toString();
                String hostPort = newUrl.port() == HttpUrl.defaultPort(newUrl.scheme())
                        ? newUrl.host() : newUrl.host() + ":" + newUrl.port();
                String oldHost;
                if (oldUrl.contains("/api")) {
                    oldHost = hostPort + "/api";
                } else {
                    oldHost = hostPort;
                }
                // For example, with host h on its default port and path /api/user, oldHost is
                // h/api. The +1 skips the slash after it, so the new URL is headerValue + user.
                newBaseUrl = HttpUrl.parse(headerValue + oldUrl.substring(oldUrl.indexOf(oldHost) + oldHost.length() + 1));
            }
            // The header removal exists only in requestBuilder, so if parsing yields null, the
            // original request proceeds with the header still on it.
            if (newBaseUrl != null) {
                request = requestBuilder.url(newBaseUrl).build();
            }
        }
        return chain.proceed(request);
    }
}
