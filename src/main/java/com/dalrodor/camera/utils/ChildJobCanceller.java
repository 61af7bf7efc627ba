package com.dalrodor.camera.utils;

import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.f1_2;
import kotlinx.coroutines.i1_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.o1_2;

public final class ChildJobCanceller
  implements a0_2
{
  /**
   * Built once per instance. getCoroutineContext returns this same object every time.
   */
  public final CoroutineContext context = m0_2.a.plus(new i1_2(null));
  
  // Cancels every child job of this scope's job, leaving the job itself active
  public final void cancelChildren()
  {
    int jobMarker = f1_2.O;
    a0.e_2 jobKey = a0.e_2.h;
    f1_2 job = (f1_2)this.context.get(jobKey);
    // If the context holds no element under jobKey, the call does nothing.
    if (job != null)
    {
      o1_2 jobSupport = (o1_2)job;
      Sequence children = SequencesKt.sequence(new n1_2(jobSupport, null));
      if (children != null)
      {
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
          f1_2 child = (f1_2)iterator.next();
          child.a(null);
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
