/*
 * Retrofit response converter that parses the body with its type adapter as a ResultBean, turns a
 * ret of 401 into a TokenInvalidException, and otherwise returns the bean re-serialized by Gson as
 * a JSON string.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.net.http.TokenInvalidException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义 ResponseBody 数据转换器（可以判断接口返回数据是否为无效数据）
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

    private static final String TAG = "GsonResponseBodyConvert";

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    public GsonResponseBodyConverter(TypeAdapter<T> typeAdapter, Gson gson) {
        this.typeAdapter = typeAdapter;
        this.gson = gson;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            // 获取返回数据字符串
            String json = value.string();
//            根据登陆失效提示，进行判断
            ResultBean resultBean = (ResultBean) typeAdapter.fromJson(json);
            if ((resultBean != null) && (401 == resultBean.getRet())) {
                throw new TokenInvalidException();
            }
            return gson.toJson(resultBean);
        } finally {
            // Closes the body on every exit, the thrown exception included.
            value.close();
        }
    }
}
