package com.albevik.BSGrowthViewing.listener;

/**
 * Request lifecycle callback with start, success, failure and end events.
 */
public interface RequestCallback<T> {
    void onStarted();

    void onSuccess(T data);

    void onFailed(Throwable throwable);

    void onEnd();
}
