/*
 * Connects the wvReadAgenda field of a ReadAgendaActivity to its WebView, and clears it again in
 * unbind.
 */
package com.jn1.erakop.modules.detailRapat.readPdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class ReadAgendaActivity_ViewBinding implements Unbinder {
  private ReadAgendaActivity target;

  @UiThread
  public ReadAgendaActivity_ViewBinding(ReadAgendaActivity target) {
    // With no view given, the lookup searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadAgendaActivity_ViewBinding(ReadAgendaActivity target, View source) {
    this.target = target;

    target.wvReadAgenda = Utils.findRequiredViewAsType(source, R.id.wvReadAgenda, "field 'wvReadAgenda'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAgendaActivity target = this.target;
    // Only one unbind is allowed; the target is cleared before its field, so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvReadAgenda = null;
  }
}
