/*
 * An ItemTouchHelper tied to a DefaultItemTouchHelperCallback; whatever drag or swipe handling
 * that callback defines applies once attached.
 */
package com.alnora.baselibrary.widget.helper;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.alnora.baselibrary.base.callback.DefaultItemTouchHelperCallback;

/**
 * 使用 {@link DefaultItemTouchHelperCallback} 的 ItemTouchHelper，调用 attachToRecyclerView 即可拖动排序
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
    }
}
