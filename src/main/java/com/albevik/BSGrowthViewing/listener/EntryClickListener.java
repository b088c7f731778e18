package com.albevik.BSGrowthViewing.listener;

import com.github.mikephil.charting.data.Entry;

/**
 * Reports a selected chart Entry along with its position.
 */
public interface EntryClickListener {
    void onEntrySelected(Entry entry, int position);
}
