/*
 * Logs each request's URL, headers and form fields, and each successful response body. It also
 * watches reply JSON for a code of 2001, which triggers a logout and a login prompt. intercept
 * first copies the request body into memory and sends the copy down the chain. It then logs the
 * form fields from the original request. Finally, handleResponse reads the whole reply as text,
 * checks it, and swaps in a new body holding the same text.
 */
package com.zalvaro.tbk.api;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.app.ActivityTracker;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();
        Logger.log("请求url == " + request.url().toString());
        Logger.log("请求headers == " + request.headers());

        // The request is rebuilt before it is sent, so the FormBody check below runs against the
        // original request rather than the rebuilt one.
        Request newRequest = rebuildRequest(request);
        // Everything below runs only after the server has answered, so form fields are logged
        // after the call, not before. If proceed throws, nothing further is logged.
        Response response = chain.proceed(newRequest);

        // 打印POST表单参数
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                Logger.log("请求参数 == " + formBody.name(i) + " : " + formBody.value(i));
            }
        }

        return handleResponse(response);
    }

    /**
     * 读出请求体，用它重新构建请求
     */
    private Request rebuildRequest(@Body Request request) throws IOException {
        RequestBody oldRequestBody = request.body();
        if (oldRequestBody != null) {
            Buffer requestBufferedSink = new Buffer();
            oldRequestBody.writeTo(requestBufferedSink);
            MediaType mediaType = oldRequestBody.contentType();

            // MultipartBody.create here is RequestBody.create reached through the subclass. The
            // result is a plain in-memory RequestBody with the old content type, not a FormBody,
            // so anything later in the chain that checks for FormBody no longer sees the fields.
            RequestBody newRequestBody = MultipartBody.create(mediaType, requestBufferedSink.readByteString());

            Request.Builder newRequestBuilder = request.newBuilder();
            // The rebuilt request keeps the method it had before.
            request = newRequestBuilder.method(request.method(), newRequestBody).build();
        }

        return request;
    }

    /**
     * 处理返回参数
     */
    private Response handleResponse(Response response) throws IOException {

        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            // A response body can be read only once, so it is loaded fully into the source buffer
            // and read from a clone, leaving the buffer itself intact.
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            // Falls back to the platform charset when the reply has no content type, or its
            // content type names no charset.
            Charset charset = Charset.defaultCharset();
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }

            String oldResponseBody = buffer.clone().readString(charset);

            Logger.log("返回responseBody == " + oldResponseBody);

            try {
                // A body that is not a JSON object throws JSONException, which is only printed,
                // and the response still passes through. For example, {"code":2001} ends the
                // session and asks the current activity to log in. {"code":200}, or a body with no
                // code, does nothing.
                JSONObject jsonObject = new JSONObject(oldResponseBody);
                if (jsonObject.has("code")) {
                    // code为2001表示需要登录
                    if (jsonObject.getInt("code") == 2001) {
                        // 退出登录操作
                        SessionManager.logout();
                        // 需要登录
                        SessionManager.requireLogin(ActivityTracker.getInstance().getCurrentActivity());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 重组返回值
            ResponseBody newResponseBody = ResponseBody.create(mediaType, oldResponseBody);

            // The original body was drained above, so it must be replaced with one built from the
            // same text, or the caller would read nothing.
            response = response.newBuilder().body(newResponseBody).build();
        }

        // Unsuccessful responses return untouched and unlogged, so a 2001 code inside an error
        // status is never acted on.
        return response;
    }
}
