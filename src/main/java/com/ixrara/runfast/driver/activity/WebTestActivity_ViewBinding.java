// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.NewProgressWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WebTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebTestActivity target;

  /**
   * Searches from the decor view of the activity's window, which holds the layout only after its
   * content view is set.
   */
  @UiThread
  public WebTestActivity_ViewBinding(WebTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebTestActivity_ViewBinding(WebTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Same wbTest id and NewProgressWebView type as UpdeVersionActivity_ViewBinding; a missing
    // view or one of another type makes this throw.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wbTest, "field 'mWebView'", NewProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebTestActivity target = this.target;
    // A cleared target marks a finished unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
