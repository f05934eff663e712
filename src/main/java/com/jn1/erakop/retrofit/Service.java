package com.jn1.erakop.retrofit;

import android.content.Context;

import com.jn1.erakop.R;
import com.jn1.erakop.retrofit.RetrofitWithProgress.OnAttachmentDownloadListener;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API clients. The base URLs of the app's server and the login server are the string
 * resources api_url and aristi_url.
 */
public class Service {

    private static final OkHttpClient client = new OkHttpClient();

    public API getApi(Context context) {
        return create(context.getString(R.string.api_url), client);
    }

    /**
     * Every request of this client carries Basic credentials of the given user.
     */
    public API getApiAristi(Context context, String username, String password) {
        String credentials = Credentials.basic(username, password);
        OkHttpClient authClient = client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", credentials)
                        .build()))
                .build();
        return create(context.getString(R.string.aristi_url), authClient);
    }

    /**
     * A client for downloads from baseUrl. The listener hears whether the response came, the
     * percentage read so far (when the length is known) and the end of the body.
     */
    public API getApi(String baseUrl, Context context, OnAttachmentDownloadListener listener) {
        OkHttpClient progressClient = client.newBuilder()
                .addInterceptor(chain -> {
                    Response response;
                    try {
                        response = chain.proceed(chain.request());
                    } catch (IOException e) {
                        listener.onAttachmentDownloadedError();
                        throw e;
                    }
                    if (!response.isSuccessful()) {
                        listener.onAttachmentDownloadedError();
                        return response;
                    }
                    listener.onAttachmentDownloadedSuccess();
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
        return create(baseUrl, progressClient);
    }

    private API create(String baseUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(API.class);
    }

    /**
     * Passes the body through and reports each new whole percentage as it is read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final OnAttachmentDownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, OnAttachmentDownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0;
                    int lastPercent = -1;
                    boolean finished = false;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (read == -1) {
                            if (!finished) {
                                finished = true;
                                listener.onAttachmentDownloadedFinished();
                            }
                        } else {
                            totalRead += read;
                            long length = body.contentLength();
                            int percent = length > 0 ? (int) (totalRead * 100 / length) : -1;
                            if (percent != lastPercent && percent >= 0) {
                                lastPercent = percent;
                                listener.onAttachmentDownloadUpdate(percent);
                            }
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
