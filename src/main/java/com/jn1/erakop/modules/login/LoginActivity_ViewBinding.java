/*
 * Connects LoginActivity's view fields to its layout. The constructor looks each one up by id
 * under a root view and stores it as the required type. unbind sets every field back to null and
 * can run only once.
 */
package com.jn1.erakop.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the search starts at the window's decor view, which holds all of the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvPesan = Utils.findRequiredViewAsType(source, R.id.tvPesan, "field 'tvPesan'", TextView.class);
    target.etNip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'etNip'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvLupaPassword = Utils.findRequiredViewAsType(source, R.id.tvLupaPassword, "field 'tvLupaPassword'", TextView.class);
    target.btnBantuan = Utils.findRequiredViewAsType(source, R.id.btnBantuan, "field 'btnBantuan'", Button.class);
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.ivFoot, "field 'ivFoot'", ImageView.class);
    target.tveRakop = Utils.findRequiredViewAsType(source, R.id.tveRakop, "field 'tveRakop'", TextView.class);
    target.tvelektronik = Utils.findRequiredViewAsType(source, R.id.tvelektronik, "field 'tvelektronik'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.progressbar = null;
    target.ivHead = null;
    target.tvPesan = null;
    target.etNip = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvLupaPassword = null;
    target.btnBantuan = null;
    target.ivFoot = null;
    target.tveRakop = null;
    target.tvelektronik = null;
    target.parentView = null;
  }
}
