/*
 * ButterKnife binding for BaseActivity: the constructor finds title_back_but in the source view
 * (the decor view by default) and attaches a debounced listener that calls finishActivity. unbind
 * detaches that listener and clears both references; calling unbind a second time throws
 * IllegalStateException.
 */
package com.ixrara.runfast.driver.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * Holds the back button so that unbind can remove its listener.
   */
  private View view2131231071;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_but, "method 'finishActivity'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}
