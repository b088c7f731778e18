// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, an auto-scrolling banner; not served by any
// reachable registry): one page of the banner.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页的视图：先 createView，再用该页的数据 UpdateUI。
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
