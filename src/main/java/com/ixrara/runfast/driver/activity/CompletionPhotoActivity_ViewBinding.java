/*
 * Binds CompletionPhotoActivity's text view, button and image grid from the inflated layout and
 * routes taps on tv_complete to onViewClicked through a debouncing listener. unbind clears all of
 * it, and a second unbind throws.
 */
package com.ixrara.runfast.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;

public class CompletionPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompletionPhotoActivity target;

  private View tvCompleteView;

  @UiThread
  public CompletionPhotoActivity_ViewBinding(CompletionPhotoActivity target) {
    // Uses the window's decor view as the root for looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletionPhotoActivity_ViewBinding(final CompletionPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCompletionContent = Utils.findRequiredViewAsType(source, R.id.tv_completion_content, "field 'tvCompletionContent'", TextView.class);
    View view;
    // Kept in tvCompleteView so that unbind can detach the click listener afterwards.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llImageList = Utils.findRequiredViewAsType(source, R.id.ll_image_list, "field 'llImageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompletionPhotoActivity target = this.target;
    // target is set to null below, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompletionContent = null;
    target.tvComplete = null;
    target.llImageList = null;

    // Detaching the listener drops its reference to the activity along with the field references.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    super.unbind();
  }
}
