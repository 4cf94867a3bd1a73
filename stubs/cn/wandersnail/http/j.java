// Stand-in for the HTTP library's request builders (PUT j.g(), GET j.c(), POST j.a()): real HTTP through OkHttp, callbacks on the main thread.
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.wandersnail.http.r.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Request builders. Each request runs asynchronously on OkHttp's threads; the callback's
 * {@code c(response, body)} or {@code onError(t)} is posted to the main looper.
 * <ul>
 * <li>2xx: {@code c(Response.success(converted, raw), converted)}; converted is null when the body is
 * empty or the converter fails.</li>
 * <li>non-2xx: {@code c(Response.error(body, raw), converted)} when the body converts to non-null,
 * otherwise {@code onError(new retrofit2.HttpException(...))}.</li>
 * <li>no answer (connection, timeout, bad url): {@code onError(exception)}.</li>
 * </ul>
 */
public final class j {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final int DEFAULT_TIMEOUT_SECONDS = 10;
    private static volatile OkHttpClient baseClient;

    private j() {
    }

    /** A PUT request. */
    public static BodyRequest<Object> g() {
        return new BodyRequest<>("PUT");
    }

    /** A GET request. */
    public static GetRequest<Object> c() {
        return new GetRequest<>();
    }

    /** A POST request. */
    public static BodyRequest<Object> a() {
        return new BodyRequest<>("POST");
    }

    /** PUT or POST: config {@code g}, url {@code l}, converter {@code h}, string body {@code i}, JSON params {@code j}, send {@code a}. */
    public static final class BodyRequest<T> {
        private final String method;
        private g config;
        private String url;
        private Converter<ResponseBody, ?> converter;
        private String body;
        private Map<String, ?> params;

        BodyRequest(String method) {
            this.method = method;
        }

        /** Timeout and headers. */
        public BodyRequest<T> g(g config) {
            this.config = config;
            return this;
        }

        /** Full url. */
        public BodyRequest<T> l(String url) {
            this.url = url;
            return this;
        }

        /** Converter for the response body. */
        @SuppressWarnings("unchecked")
        public <R> BodyRequest<R> h(Converter<ResponseBody, R> converter) {
            this.converter = converter;
            return (BodyRequest<R>) this;
        }

        /** The request body, sent as is with the JSON content type; wins over {@link #j(Map)}. */
        public BodyRequest<T> i(String body) {
            this.body = body;
            return this;
        }

        /** Parameters sent as a JSON object body (fastjson). */
        public BodyRequest<T> j(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        /** Sends the request; the callback runs on the main thread. */
        @SuppressWarnings("unchecked")
        public void a(d_2<T> callback) {
            RequestBody requestBody;
            if (body != null) {
                requestBody = RequestBody.create(body, JSON_TYPE);
            } else if (params != null) {
                requestBody = RequestBody.create(JSON.toJSONString(params), JSON_TYPE);
            } else {
                requestBody = RequestBody.create(new byte[0], null);
            }
            enqueue(method, url, requestBody, config, (Converter<ResponseBody, T>) converter, callback);
        }
    }

    /** GET: config {@code f}, url {@code h}, converter {@code g}, send {@code a}. */
    public static final class GetRequest<T> {
        private g config;
        private String url;
        private Converter<ResponseBody, ?> converter;

        GetRequest() {
        }

        /** Timeout and headers. */
        public GetRequest<T> f(g config) {
            this.config = config;
            return this;
        }

        /** Full url, query string included. */
        public GetRequest<T> h(String url) {
            this.url = url;
            return this;
        }

        /** Converter for the response body. */
        @SuppressWarnings("unchecked")
        public <R> GetRequest<R> g(Converter<ResponseBody, R> converter) {
            this.converter = converter;
            return (GetRequest<R>) this;
        }

        /** Sends the request; the callback runs on the main thread. */
        @SuppressWarnings("unchecked")
        public void a(d_2<T> callback) {
            enqueue("GET", url, null, config, (Converter<ResponseBody, T>) converter, callback);
        }
    }

    private static OkHttpClient client(g config) {
        OkHttpClient base = baseClient;
        if (base == null) {
            synchronized (j.class) {
                base = baseClient;
                if (base == null) {
                    base = new OkHttpClient();
                    baseClient = base;
                }
            }
        }
        int seconds = config != null && config.b > 0 ? config.b : DEFAULT_TIMEOUT_SECONDS;
        return base.newBuilder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void enqueue(String method, String url, RequestBody body, g config,
                                    Converter<ResponseBody, T> converter, d_2<T> callback) {
        Request request;
        try {
            Headers.Builder headers = new Headers.Builder();
            if (config != null && config.d != null) {
                for (Map.Entry<String, String> e : config.d.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        headers.addUnsafeNonAscii(e.getKey(), e.getValue());
                    }
                }
            }
            request = new Request.Builder()
                    .url(url)
                    .headers(headers.build())
                    .method(method, body)
                    .build();
        } catch (RuntimeException e) {
            onMain(() -> callback.onError(e));
            return;
        }
        client(config).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                byte[] bytes;
                MediaType type;
                try (ResponseBody responseBody = response.body()) {
                    type = responseBody != null ? responseBody.contentType() : null;
                    bytes = responseBody != null ? responseBody.bytes() : new byte[0];
                } catch (IOException e) {
                    onMain(() -> callback.onError(e));
                    return;
                }
                okhttp3.Response raw = response.newBuilder()
                        .body(ResponseBody.create(bytes, type))
                        .build();
                T converted = null;
                if (converter != null) {
                    try {
                        converted = converter.convert(ResponseBody.create(bytes, type));
                    } catch (Exception ignored) {
                        converted = null;
                    }
                }
                final T value = converted;
                if (raw.isSuccessful()) {
                    Response<T> result = Response.success(value, raw);
                    onMain(() -> callback.c(result, value));
                } else {
                    Response<T> result = Response.error(ResponseBody.create(bytes, type), raw);
                    if (value != null) {
                        onMain(() -> callback.c(result, value));
                    } else {
                        HttpException error = new HttpException(result);
                        onMain(() -> callback.onError(error));
                    }
                }
            }
        });
    }
}
