/*
 * Sends a form-encoded POST with OkHttp and delivers the outcome on the main thread. A Builder
 * collects the URL and parameters, and post builds the form body and enqueues the call on the
 * shared client. The OkHttp callback then forwards a readable body to onSuccess, or any failure to
 * onError, through a main-looper Handler.
 */
package com.milelia.www.recorder.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单POST请求，结果在主线程回调
 */
public class OkHttpRequest {

    /**
     * One client serves all requests, so calls share its connection pool and threads.
     */
    private static OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void onSuccess(String body);

        void onError(Exception e);
    }

    public static class Builder {
        private String url;
        private Map<String, String> params;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public void post(final Callback callback) {
            FormBody.Builder form = new FormBody.Builder();
            // params must be set before post; each entry becomes one form field.
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            Request request = new Request.Builder().url(url).post(form.build()).build();
            final Handler handler = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status is treated as a failure: the response is closed, and the
                    // same onFailure path reports an IOException carrying the status code.
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body is read here on the OkHttp thread, because reading it on the main
                    // thread would block that thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                }
            });
        }
    }
}
