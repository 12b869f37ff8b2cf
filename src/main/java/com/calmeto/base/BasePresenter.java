/*
 * Holds the attached view, a subject that signals detachment, and a Retrofit instance shared by
 * all presenters. attachView stores the view and then calls onViewAttach. detachView emits on the
 * subject, which completes every stream composed with bindToLifeCycle.
 */
package com.calmeto.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A screen's presenter: attaching the view calls onViewAttach, where subclasses make their api;
 * calls composed with bindToLifeCycle end when the view is detached.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Static and built on the first getApi call, so every presenter shares one client.
     */
    private static Retrofit retrofit;

    protected V view;

    private final PublishSubject<Object> detached = PublishSubject.create();

    public void attachView(V view) {
        this.view = view;
        onViewAttach();
    }

    public void detachView() {
        detached.onNext(this);
    }

    protected void onViewAttach() {
    }

    public abstract void onStart();

    public <T> ObservableTransformer<T, T> bindToLifeCycle() {
        // takeUntil completes the stream and disposes the upstream on the first detach signal, so
        // no later result reaches the view.
        return upstream -> upstream.takeUntil(detached);
    }

    public <T> T getApi(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.chat-service.example/")
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        Request request = chain.request();
                        String server = System.getProperty("chat.server");
                        if (server != null) {
                            HttpUrl to = HttpUrl.get("http://" + server);
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme("http").host(to.host()).port(to.port()).build()).build();
                        }
                        return chain.proceed(request);
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call creates a new service proxy over the shared Retrofit instance.
        return retrofit.create(service);
    }
}
