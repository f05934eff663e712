/*
 * Connects AuthDialog's annotated fields to the views of its layout, and clears them again on
 * unbind.
 */
package com.jn1.erakop.modules.tataTertib.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class AuthDialog_ViewBinding implements Unbinder {
  private AuthDialog target;

  @UiThread
  public AuthDialog_ViewBinding(AuthDialog target) {
    // With no view given, the lookup starts from the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDialog_ViewBinding(AuthDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // screen fails at bind time instead of later.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btSubmitAuth = Utils.findRequiredViewAsType(source, R.id.etSubmitAuth, "field 'btSubmitAuth'", Button.class);
    // The cancel button carries the id button, and the submit button the id etSubmitAuth.
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.button, "field 'btCancel'", Button.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthDialog target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.btSubmitAuth = null;
    target.btCancel = null;
    target.tvErrorMsg = null;
    target.progressBar = null;
    target.textView = null;
  }
}
