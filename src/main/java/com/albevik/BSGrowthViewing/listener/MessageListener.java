package com.albevik.BSGrowthViewing.listener;

/**
 * Delivers a single message string to the implementing listener.
 */
public interface MessageListener {
    void onMessage(String message);
}
