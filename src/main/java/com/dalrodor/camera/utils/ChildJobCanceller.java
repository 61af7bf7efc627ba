package com.dalrodor.camera.utils;

import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineScope;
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
    Job.Key jobKey = Job.Key;
    Job job = (Job)this.context.get(jobKey);
    // If the context holds no element under jobKey, the call does nothing.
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
  
  @Override
  public final CoroutineContext getCoroutineContext()
  {
    return this.context;
  }
}
