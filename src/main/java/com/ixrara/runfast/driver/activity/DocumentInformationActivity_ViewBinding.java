/*
 * Binds DocumentInformationActivity's front card, back card and selfie image views and its
 * complete button. All four taps go through debouncing listeners to the same onViewClicked method,
 * which has to tell them apart by view id. unbind nulls the fields, detaches each listener and
 * then lets the base class clear its own bindings; calling it twice throws.
 */
package com.ixrara.runfast.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;

public class DocumentInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DocumentInformationActivity target;

  private View ivCardFrontView;

  private View ivCardBackView;

  private View ivSelfiePhotoView;

  private View tvCompleteView;

  @UiThread
  public DocumentInformationActivity_ViewBinding(DocumentInformationActivity target) {
    // Convenience form that uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentInformationActivity_ViewBinding(final DocumentInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so these ids must stay in the layout.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    // The debouncing listener drops extra taps that arrive close together, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selfie_photo, "field 'ivSelfiePhoto' and method 'onViewClicked'");
    target.ivSelfiePhoto = Utils.castView(view, R.id.iv_selfie_photo, "field 'ivSelfiePhoto'", ImageView.class);
    ivSelfiePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The complete button shares onViewClicked with the three image views, so any new clickable
    // view needs its own branch there.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentInformationActivity target = this.target;
    // target is set to null just below, so this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardFront = null;
    target.ivCardBack = null;
    target.ivSelfiePhoto = null;
    target.tvComplete = null;

    // Each stored view is needed only so its listener can be removed here; the field is then
    // cleared.
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    ivSelfiePhotoView.setOnClickListener(null);
    ivSelfiePhotoView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    super.unbind();
  }
}
