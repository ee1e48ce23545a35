/*
 * OkHttp interceptor that returns every response unchanged but first reads its body as text. When
 * the body is JSON whose code field is 4001 or 4002, it posts an EventBusMsg with message 001006
 * on the default EventBus.
 */
package com.bravadex.strategyassist.utils.httpInterceptor;

import com.bravadex.strategyassist.utils.eventbus.EventBusMsg;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
 * Token 相关拦截器
 */
public class TokenDisabledInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        //响应
        Response response = chain.proceed(chain.request());
        // Any failure, including a null body or a body that is not JSON, is caught here, so the
        // response is still returned.
        try {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Buffers the whole body; reading a clone of that buffer below leaves the bytes in
            // place, so the caller can still consume the response.
            source.request(Long.MAX_VALUE); // request the entire body.
            Buffer buffer = source.getBuffer();
            //response body内容
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Uses the charset named in Content-Type when present, otherwise UTF-8.
                charset = contentType.charset(UTF8);
            }
            String responseString = buffer.clone().readString(charset);
            //token失效相关处理
            checkTokenDisabled(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /*
     * response 返回解析 token 状态处理
     */
    private void checkTokenDisabled(String result) {
        try {
            JSONObject respJson = new JSONObject(result);
            // Android's getString coerces numbers to text, so a code of 4001 or "4001" both match;
            // a missing code throws and is ignored.
            String code = respJson.getString("code");
            if ("4001".equals(code) || "4002".equals(code)) {
                EventBusMsg eventBusMsg = new EventBusMsg("001006");
                EventBus.getDefault().post(eventBusMsg);
            }
        } catch (Exception ignore) {
        }
    }
}
