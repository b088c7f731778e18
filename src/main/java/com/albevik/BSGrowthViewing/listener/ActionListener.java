package com.albevik.BSGrowthViewing.listener;

/**
 * Callback pair for a cancel-or-confirm choice. Neither method passes any data.
 */
public interface ActionListener {
    void onCancel();
    void onConfirm();
}
