/*
 * Owns one static ThreadPoolExecutor shared by all callers, with 5 core threads, at most 100
 * threads and a bounded queue of 10 tasks. execute hands work to the pool, and removeRunnable
 * withdraws a task that is still waiting in the queue.
 */
package com.talmefen.deliver.mode.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {
    //核心线程数量
    private static int CORE_POOL_SIZE=5;
    //最大线程数量
    private static int MAX_POOL_SIZE=100;
    //活动时时长
    private static int KEEP_ALIVE_TIME=10*1000;
    //任务队列
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
    //线程工厂类
    private static ThreadFactory threadFactory = new ThreadFactory() {
        // Threads are numbered in the order they are created, starting at 0.
        private final AtomicInteger integer=new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,"myThreadPool thread:"+integer.getAndIncrement());
        }
    };

    /**
     * KEEP_ALIVE_TIME is 10*1000 paired with MILLISECONDS, so idle threads above the core count
     * live 10 seconds.
     */
    private static ThreadPoolExecutor threadPool= new ThreadPoolExecutor(CORE_POOL_SIZE
            , MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, workQueue,threadFactory);

    private ThreadPoolUtil(){}

    /**
     * Beyond 5 running threads, new tasks wait in the queue. Once all 10 slots are full, extra
     * threads are started up to 100. With 100 busy threads and a full queue, the default policy
     * throws RejectedExecutionException.
     */
    public static void execute(Runnable runnable){
        threadPool.execute(runnable);
    }

    public static void removeRunnable(Runnable runnable){
        // Only queued tasks can be removed. A task that is already running keeps going, and the
        // boolean result is ignored.
        threadPool.remove(runnable);
    }
}
