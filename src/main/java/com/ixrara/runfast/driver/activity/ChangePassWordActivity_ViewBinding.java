// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChangePassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private ChangePassWordActivity target;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
    // The base binding is built first, with the same target and root view.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.etUsename = Utils.findRequiredViewAsType(source, R.id.et_usename, "field 'etUsename'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUserName'", LinearLayout.class);
    target.getCheckCode = Utils.findRequiredViewAsType(source, R.id.getCheckCode, "field 'getCheckCode'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seven view fields, so the activity no longer references these views; code that
    // reads them after unbind gets a NullPointerException.
    target.etUsename = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.tvChangePassword = null;
    target.llUserName = null;
    target.getCheckCode = null;

    // Base-class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
