/*
 * Fills VotingActivity's annotated view fields by looking up each id in a root view, and nulls
 * them all on unbind.
 */
package com.jn1.erakop.modules.voting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class VotingActivity_ViewBinding implements Unbinder {
  private VotingActivity target;

  @UiThread
  public VotingActivity_ViewBinding(VotingActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingActivity_ViewBinding(VotingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these nine views fails at bind time.
    target.rbSetuju = Utils.findRequiredViewAsType(source, R.id.rbSetuju, "field 'rbSetuju'", RadioButton.class);
    target.rbTidakSetuju = Utils.findRequiredViewAsType(source, R.id.rbTidakSetuju, "field 'rbTidakSetuju'", RadioButton.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.btSubmitVoting = Utils.findRequiredViewAsType(source, R.id.btSubmitVoting, "field 'btSubmitVoting'", Button.class);
    target.komentarsaran = Utils.findRequiredViewAsType(source, R.id.komentarsaran, "field 'komentarsaran'", EditText.class);
    target.tvKetVoting = Utils.findRequiredViewAsType(source, R.id.tvKetVoting, "field 'tvKetVoting'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
    target.tvCountKomentar = Utils.findRequiredViewAsType(source, R.id.tvCountKomentar, "field 'tvCountKomentar'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingActivity target = this.target;
    // target doubles as a bound flag: it is non-null only between construction and the first
    // unbind, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use of them after
    // unbind meets null.
    target.rbSetuju = null;
    target.rbTidakSetuju = null;
    target.textInputLayout = null;
    target.btSubmitVoting = null;
    target.komentarsaran = null;
    target.tvKetVoting = null;
    target.btnCancel = null;
    target.tvCountKomentar = null;
    target.llTop = null;
  }
}
