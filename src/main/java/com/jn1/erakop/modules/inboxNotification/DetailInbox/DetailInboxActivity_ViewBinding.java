/*
 * Generated ButterKnife binder that looks up the detail screen's eight views by id and stores them
 * in the activity's fields. unbind() nulls each field and clears the target, so a second call
 * throws.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class DetailInboxActivity_ViewBinding implements Unbinder {
  private DetailInboxActivity target;

  @UiThread
  public DetailInboxActivity_ViewBinding(DetailInboxActivity target) {
    // ButterKnife.bind(activity) uses this constructor, which searches the whole window through
    // its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailInboxActivity_ViewBinding(DetailInboxActivity target, View source) {
    this.target = target;

    // Each lookup uses the field name given here in its failure message when the id is missing or
    // the view has another type.
    target.tvTglDetailInbox = Utils.findRequiredViewAsType(source, R.id.tvTglDetailInbox, "field 'tvTglDetailInbox'", TextView.class);
    target.ivMoreButton = Utils.findRequiredViewAsType(source, R.id.ivMoreButton, "field 'ivMoreButton'", ImageButton.class);
    target.tvDetailInboxJudul = Utils.findRequiredViewAsType(source, R.id.tvDetailInboxJudul, "field 'tvDetailInboxJudul'", TextView.class);
    target.yvDetailInboxMessage = Utils.findRequiredViewAsType(source, R.id.yvDetailInboxMessage, "field 'yvDetailInboxMessage'", TextView.class);
    target.tvDateDetailInbox = Utils.findRequiredViewAsType(source, R.id.tvDateDetailInbox, "field 'tvDateDetailInbox'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvCategoryMessage = Utils.findRequiredViewAsType(source, R.id.tvCategoryMessage, "field 'tvCategoryMessage'", TextView.class);
    target.cvPesan = Utils.findRequiredViewAsType(source, R.id.cvPesan, "field 'cvPesan'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInboxActivity target = this.target;
    // A cleared target means unbind already ran once, and repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTglDetailInbox = null;
    target.ivMoreButton = null;
    target.tvDetailInboxJudul = null;
    target.yvDetailInboxMessage = null;
    target.tvDateDetailInbox = null;
    target.progressbar = null;
    target.tvCategoryMessage = null;
    target.cvPesan = null;
  }
}
