// Stand-in for Qiniu's UploadManager: posts the file (multipart: key, token, file) to the backend stand-in's /upload.
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bravadex.strategyassist.utils.networkurl.NetworkUrl;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

public class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public UploadManager(Configuration configuration) {
    }

    /**
     * Options and the configuration are ignored. The base URL comes from the strategyassist.server
     * system property when it is set. Any exception reports status -1 with a null response, and
     * the handler always runs on the main thread.
     */
    public void put(Uri uri, ContentResolver resolver, String key, String token,
                    UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject res = null;
            try {
                byte[] bytes;
                try (InputStream in = resolver.openInputStream(uri)) {
                    bytes = Okio.buffer(Okio.source(in)).readByteArray();
                }
                String base = System.getProperty("strategyassist.server", NetworkUrl.getServerUrl());
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("key", key)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", key, RequestBody.create(bytes, MediaType.get("application/octet-stream")))
                        .build();
                try (Response r = CLIENT.newCall(new Request.Builder().url(base + "upload").post(body).build()).execute()) {
                    if (r.isSuccessful()) res = new JSONObject(r.body().string());
                    info = new ResponseInfo(r.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                info = new ResponseInfo(-1);
            }
            ResponseInfo result = info;
            JSONObject response = res;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, result, response));
        }).start();
    }
}
