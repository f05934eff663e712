/*
 * Fills and clears the two view fields of a FileAgendaVH: the constructor looks each id up in the
 * row view, and unbind sets both fields back to null.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class FileAgendaAdapter$FileAgendaVH_ViewBinding implements Unbinder {
  private FileAgendaAdapter.FileAgendaVH target;

  @UiThread
  public FileAgendaAdapter$FileAgendaVH_ViewBinding(FileAgendaAdapter.FileAgendaVH target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message.
    target.ibFileAgenda = Utils.findRequiredViewAsType(source, R.id.ibFileAgenda, "field 'ibFileAgenda'", ImageButton.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAgendaAdapter.FileAgendaVH target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibFileAgenda = null;
    target.tvFileName = null;
  }
}
