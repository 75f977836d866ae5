package com.dradaza.opera.base;

import com.dradaza.opera.api.ApiService;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the view and the shared ApiService, and runs requests on the io
 * thread with results on the main thread.
 */
public class BasePresenter<V> {
    private static final String API_HOST = "api.opera-app.example";
    public static final String BASE_URL = "http://" + API_HOST + "/";
    /**
     * System property naming the address (scheme://host:port) that requests for API_HOST go to.
     * Read on every request; without it the URLs stay as written.
     */
    private static final String API_PROPERTY = "opera.api";

    // One client for Retrofit and the avatar upload, so the setting applies to both
    private static final OkHttpClient sOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new HostInterceptor())
            .build();

    private static final ApiService sApiService = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(sOkHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            // Scalars first, so Observable<String> gets the raw body
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService.class);

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mView = view;
        mApiService = sApiService;
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Called when the screen goes away: pending requests are dropped and their callbacks not run.
     */
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    public RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Sends requests for API_HOST to the address in the "opera.api" property, when it is set.
     */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String api = System.getProperty(API_PROPERTY);
            if (api != null && api.trim().length() > 0 && API_HOST.equals(request.url().host())) {
                HttpUrl target = HttpUrl.parse(api.trim());
                if (target != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
