package com.albevik.BSGrowthViewing.listener;

import com.albevik.BSGrowthViewing.ui.fragment.BaseFragment;

/**
 * Notifies listeners which BaseFragment has just been selected.
 */
public interface FragmentListener {
    void onFragmentSelected(BaseFragment fragment);
}
