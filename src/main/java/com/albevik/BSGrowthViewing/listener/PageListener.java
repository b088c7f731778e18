package com.albevik.BSGrowthViewing.listener;

/**
 * Reports the position of the page that was just selected.
 */
public interface PageListener {
    void onPageSelected(int position);
}
