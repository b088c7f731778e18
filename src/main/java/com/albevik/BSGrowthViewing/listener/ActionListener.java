package com.albevik.BSGrowthViewing.listener;

/**
 * Loading hooks of a view: presenters call onLoadingStarted() when a request starts and
 * onLoadingEnded() when it ends; views show and hide their loading indicator there.
 * Neither method passes any data.
 */
public interface ActionListener {
    /** A request has started: show the loading indicator. */
    void onLoadingStarted();
    /** The request has ended: hide the loading indicator. */
    void onLoadingEnded();
}
