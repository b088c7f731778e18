/*
 * Runs submitted Runnables on one ThreadPoolExecutor in submission order, with at most
 * corePoolSize running together because extra tasks wait in an unbounded queue instead of starting
 * more threads.
 */
package com.alnora.baselibrary.utils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务队列：任务按加入顺序执行，同时运行的任务数为 corePoolSize
 */
public class TaskQueue {

    private final ThreadPoolExecutor executor;

    /**
     * @param corePoolSize    常驻线程数
     * @param maximumPoolSize 最大线程数
     */
    public TaskQueue(int corePoolSize, int maximumPoolSize) {
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads end after 30 idle seconds, so an unused queue holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 依次加入任务
     */
    public void execute(List<Runnable> tasks) {
        for (Runnable task : tasks) {
            executor.execute(task);
        }
    }
}
