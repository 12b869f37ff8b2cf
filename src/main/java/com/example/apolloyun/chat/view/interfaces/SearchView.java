/*
 * Callback for a search screen, delivering one SearchBean as the loaded result.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.SearchBean;

public interface SearchView extends BaseView {

    void loadSuccess(SearchBean searchBean);
}
