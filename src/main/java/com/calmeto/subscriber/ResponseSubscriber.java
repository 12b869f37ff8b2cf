package com.calmeto.subscriber;

import com.calmeto.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a call's result to success; a failed call hides the view's loading and tells the user.
 * Built without a view, a failure stays silent.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {

    private BaseView view;

    public ResponseSubscriber() {
    }

    public ResponseSubscriber(BaseView view) {
        this.view = view;
    }

    public abstract void success(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (view != null) {
            view.hideLoading();
            view.showToast("网络连接失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
