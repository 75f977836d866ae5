/*
 * Posts one local image to the server's file/upload address as a multipart form through
 * BasePresenter's OkHttp client, and hands the Gson-parsed reply to a callback. A null path, a
 * network error and a reply that can't be read or parsed all give the callback null, so callers
 * can't tell these cases apart.
 */
package com.dradaza.opera.utils;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.UploadImgResponse;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads an image file (the avatar) as multipart part "file".
 */
public class UploadImgUtil {
    private static final String UPLOAD_URL = BasePresenter.BASE_URL + "file/upload";

    /**
     * Runs on a background thread; the callback gets the parsed reply there, or null on failure.
     */
    public static void upImage(String filePath, final OnUploadImageCallback cb) {
        if (filePath == null) {
            // This null comes back at once on the caller's thread, not on OkHttp's thread.
            cb.onCallback(null);
            return;
        }
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        BasePresenter.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.i(e.getLocalizedMessage());
                cb.onCallback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                UploadImgResponse result = null;
                try {
                    // string() reads the whole body into memory; any exception from reading or
                    // parsing leaves result null.
                    result = new Gson().fromJson(response.body().string(), UploadImgResponse.class);
                } catch (Exception e) {
                    KLog.i(e.getLocalizedMessage());
                } finally {
                    // Closed in finally so the connection is released whether parsing worked or
                    // not.
                    response.close();
                }
                cb.onCallback(result);
            }
        });
    }

    public interface OnUploadImageCallback {
        void onCallback(UploadImgResponse response);
    }
}
