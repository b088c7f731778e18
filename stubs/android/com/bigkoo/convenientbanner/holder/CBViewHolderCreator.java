// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, an auto-scrolling banner; not served by any
// reachable registry): makes one Holder per page.
package com.bigkoo.convenientbanner.holder;

/**
 * 为每一页新建一个 Holder。
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
