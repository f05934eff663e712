/*
 * Wires a FileHasilVH to its row: the constructor finds ibFileAgenda and tvFileName in the given
 * view by id and stores them on the holder, and unbind clears them again.
 */
package com.jn1.erakop.modules.detailRapat.hasilRapat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class FileHasilRapatAdapter$FileHasilVH_ViewBinding implements Unbinder {
  private FileHasilRapatAdapter.FileHasilVH target;

  @UiThread
  public FileHasilRapatAdapter$FileHasilVH_ViewBinding(FileHasilRapatAdapter.FileHasilVH target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.ibFileAgenda = Utils.findRequiredViewAsType(source, R.id.ibFileAgenda, "field 'ibFileAgenda'", ImageButton.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHasilRapatAdapter.FileHasilVH target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibFileAgenda = null;
    target.tvFileName = null;
  }
}
