package com.calmeto.base;

import android.content.Context;

/**
 * What a presenter and ResponseSubscriber call on a screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    Context getViewContext();

    void finishView();
}
