package com.albevik.BSGrowthViewing.listener;

/**
 * Receives a selected position as a plain int index.
 */
public interface PositionListener {
    void onPositionSelected(int position);
}
