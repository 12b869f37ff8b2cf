/*
 * Marker view type for an account registration screen, adding nothing beyond BaseView.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;

public interface RegisterAccountView extends BaseView {
}
