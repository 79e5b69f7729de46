package com.v3d.equalcore.internal.utils.executor;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import k.e.b.a.log.LogUtil;

/**
 * A pool of named threads that runs the engine's background tasks. A task may come with a
 * callback that is told when the task throws, on the pool thread.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    /**
     * Told when a task throws.
     */
    public interface ErrorCallback {
        void onError(Exception e);
    }

    /**
     * Told when a task throws.
     */
    public interface FailureCallback {
        void onFailure(Exception e);
    }

    /**
     * Creates a pool of {@code threads} threads named after {@code name}.
     */
    public TaskExecutor(final String name, int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        });
    }

    /**
     * Queues a task; {@code callback} is told if it throws.
     */
    public Future<?> submit(final Runnable task, final ErrorCallback callback) {
        return submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    LogUtil.warning("V3D-EQ-EXECUTOR", "Task " + task + " failed (" + e + ")");
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Queues a task; {@code callback} is told if it throws.
     */
    public Future<?> submit(Runnable task, final FailureCallback callback) {
        return submit(task, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Queues a task; {@code callback} is told if it throws.
     */
    public Future<?> execute(Runnable task, ErrorCallback callback) {
        return submit(task, callback);
    }

    /**
     * Queues a task; {@code callback} is told if it throws.
     */
    public Future<?> execute(Runnable task, FailureCallback callback) {
        return submit(task, callback);
    }

    /**
     * Queues a task; {@code callback} is told if it throws.
     */
    public Future<?> runTask(Runnable task, FailureCallback callback) {
        return submit(task, callback);
    }
}
