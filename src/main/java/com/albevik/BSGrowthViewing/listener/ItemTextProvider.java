package com.albevik.BSGrowthViewing.listener;

/**
 * Lets an object supply its own display text as a String.
 */
public interface ItemTextProvider {
    String getItemText();
}
