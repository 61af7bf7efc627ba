/*
 * Feeds numbers from an RxJava stream into view-model LiveData: accept turns each value into a
 * long, and dispatchValue stores it as a Long.
 */
package com.dalrodor.camera.ui.login;

import com.dalrodor.camera.ui.mine.bind.BindAccountViewModel;
import com.example.base.viewmodel.BaseViewModel;

public final class LongValueConsumer
  implements io.reactivex.rxjava3.functions.Consumer<Object>
{
  public final int type;
  public final BaseViewModel viewModel;
  
  public LongValueConsumer(BaseViewModel viewModel, int type)
  {
    this.type = type;
    this.viewModel = viewModel;
  }
  
  /**
   * Type 0 casts the view model to LoginViewModel and any other type casts it to
   * BindAccountViewModel. LiveData.setValue must run on the main thread.
   */
  public final void dispatchValue(long value)
  {
    switch (this.type)
    {
    case 0: 
      ((LoginViewModel)this.viewModel).getSendCodeState().setValue(Long.valueOf(value));
      return;
    default: 
      ((BindAccountViewModel)this.viewModel).getCountDownData().setValue(Long.valueOf(value));
      return;
    }
  }
  
  @Override
  public final void accept(Object value)
  {
    switch (this.type)
    {
    case 0: 
      dispatchValue(((Number)value).longValue());
      return;
    default: 
      dispatchValue(((Number)value).longValue());
      return;
    }
  }
}
