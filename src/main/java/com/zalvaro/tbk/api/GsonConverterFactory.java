/*
 * Plugs Gson into Retrofit in both directions. responseBodyConverter yields an object that parses
 * a reply body into the declared model. requestBodyConverter yields one that writes a body
 * parameter as UTF-8 JSON. Both look up a Gson TypeAdapter once per declared type and pass it,
 * with the shared Gson, to a small converter that does the per-call work.
 */
package com.zalvaro.tbk.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter将返回的ResponseBody值换成T
 */
public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return createWithGson(new Gson());
    }

    public static GsonConverterFactory createWithGson(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    /**
     * Private, so instances come only from create or createWithGson. A null Gson fails here at
     * setup instead of on the first request.
     */
    private GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps generic arguments, so a declared type such as a list of models gets
        // the matching adapter rather than a raw one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    /*
     * 将返回的ResponseBody值换成T
     * */
    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            JsonReader jsonReader = gson.newJsonReader(body.charStream());
            // Lenient mode lets the reader accept input that strict JSON rejects, such as unquoted
            // names or single-quoted strings, so slightly malformed replies still parse.
            jsonReader.setLenient(true);
            try {
                // The finally block closes the body whether parsing succeeds or throws, releasing
                // the connection. Any exception from read still reaches the caller.
                return adapter.read(jsonReader);
            } finally {
                // 关闭资源
                body.close();
            }
        }
    }

    /*
     *将pojo类型值换成RequestBody  转为请求体
     * */
    public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * Every serialized body is labelled with this content type, and its UTF-8 charset matches
         * the writer below.
         */
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            jsonWriter.setLenient(true);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Reading the
            // bytes before this could give an empty or truncated body.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }
}
