package com.albevik.BSGrowthViewing.listener;

/**
 * Marker interface with no methods; implementing it adds no behaviour.
 */
public interface PlaceholderListener {
}
