// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, an auto-scrolling banner; not served by any
// reachable registry): the page click callback.
package com.bigkoo.convenientbanner.listener;

/**
 * 点击某一页。
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
