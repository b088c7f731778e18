/*
 * Declares a generic view that receives data of type T, or an error code with a message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;

public class PagedContract {
    public interface PagedView<T> extends BaseView {
        void showError(int code, String msg);

        void showData(T data);

    }
}
