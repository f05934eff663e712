/*
 * Generated ButterKnife binder that looks up the three action TextViews of the sheet's content
 * view by id and stores them in the fragment's fields. unbind() nulls those fields and clears its
 * own target reference.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class BottomSheetActionInbox_ViewBinding implements Unbinder {
  private BottomSheetActionInbox target;

  @UiThread
  public BottomSheetActionInbox_ViewBinding(BottomSheetActionInbox target, View source) {
    this.target = target;

    target.tvHapus = Utils.findRequiredViewAsType(source, R.id.tvHapus, "field 'tvHapus'", TextView.class);
    target.tvBuka = Utils.findRequiredViewAsType(source, R.id.tvBuka, "field 'tvBuka'", TextView.class);
    target.btBatal = Utils.findRequiredViewAsType(source, R.id.btBatal, "field 'btBatal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetActionInbox target = this.target;
    // Clearing target makes a repeated unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHapus = null;
    target.tvBuka = null;
    target.btBatal = null;
  }
}
