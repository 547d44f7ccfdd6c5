/*
 * Plugs Gson into Retrofit: request bodies are serialized with Gson's adapter for the declared
 * parameter type, while responses are always looked up as ResultBean parameterized by the declared
 * return type, so service methods declare only the payload type. Both create methods funnel into
 * the one private constructor and its null check.
 */
package com.fendaria.lib.net.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.fendaria.lib.bean.ResultBean;

import app.net.convert.GsonRequestBodyConverter;
import app.net.convert.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <p>描述：Retrofit2 自定义 GsonConverterFactory ，返回数据按 ResultBean 包装解析 </p>
 */
public final class GsonConverterFactory extends Converter.Factory {


    public static GsonConverterFactory create() {
        // Falls back to a default Gson with no custom adapters.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Rejects null at construction, before any converter is requested.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Builds ResultBean<type> at runtime; e.g. a method declared to return User is read with
        // Gson's adapter for ResultBean<User>.
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getRawType() {
                return ResultBean.class;
            }

            @Override
            public Type getOwnerType() {
                // No owner type is reported, so ResultBean is treated as a top-level class.
                return null;
            }
        };

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(parameterizedType));
        return new GsonResponseBodyConverter<>(adapter, gson);
    }
}
