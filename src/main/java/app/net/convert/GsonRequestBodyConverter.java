/*
 * Retrofit request converter that serializes a value to a UTF-8 JSON body with the type adapter it
 * was built with. The Gson instance only supplies a JsonWriter that carries its own settings; the
 * adapter writes the value into an in-memory Okio buffer, and the bytes in that buffer become the
 * body.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * 自定义 RequestBody 数据转换器（将请求参数转换成指定的格式）
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * 设置请求的编码格式
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // 创建一个字节缓冲区
        Buffer buffer = new Buffer();
        // 通过字节缓冲区输出流构建一个输出流写入器并指定编码格式
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        // 通过 Gson 的 Json 输出流转换成自定义的 Json 输出流
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // 将泛型对象写入 Json 输出流
        typeAdapter.write(jsonWriter, value);
        // 关闭输出流
        jsonWriter.close();
        // 通过指定的编码转换成 RequestBody 返回
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
