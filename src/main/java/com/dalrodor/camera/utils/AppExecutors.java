/*
 * Creates one shared thread pool when the class loads. Core threads may time out after 30 idle
 * seconds, so an idle pool can drop to no threads.
 */
package com.dalrodor.camera.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

public abstract class AppExecutors {
  public static final ThreadPoolExecutor executor;

  static {
    new Handler(Looper.getMainLooper());
    int processors = Runtime.getRuntime().availableProcessors();
    // Processors minus one, kept within 2 to 4: 8 processors give 4, and 2 give 2.
    int corePoolSize = RangesKt.coerceAtLeast(2, RangesKt.coerceAtMost(processors - 1, 4));
    LinkedBlockingQueue<Runnable> linkedBlockingQueue
        = new LinkedBlockingQueue<>(128);
    final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
        corePoolSize, processors * 2 + 1, 30L, TimeUnit.SECONDS, linkedBlockingQueue,
        new NamedThreadFactory());
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    executor = threadPoolExecutor;
  }
  
}
