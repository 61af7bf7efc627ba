package com.dalrodor.camera.utils;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class ChildJobCanceller
  implements CoroutineScope
{
  /**
   * Built once per instance. getCoroutineContext returns this same object every time.
   */
  public final CoroutineContext context = Dispatchers.getDefault().plus(JobKt.Job(null));
  
  // Cancels every child job of this scope's job, leaving the job itself active
  public final void cancelChildren()
  {
    Job job = this.context.get(Job.Key);
    // If the context holds no Job, the call does nothing.
    if (job != null)
    {
      Sequence children = job.getChildren();
      if (children != null)
      {
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
          Job child = (Job)iterator.next();
          child.cancel(null);
        }
      }
    }
  }

  // Runs action on the main thread every intervalMs, until cancelChildren
  public final Job repeatAction(long intervalMs, Function0<Unit> action)
  {
    return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, continuation) -> PeriodicActionCoroutineKt.PeriodicActionCoroutine(scope, intervalMs, action, continuation));
  }
  
  @Override
  public final CoroutineContext getCoroutineContext()
  {
    return this.context;
  }
}
