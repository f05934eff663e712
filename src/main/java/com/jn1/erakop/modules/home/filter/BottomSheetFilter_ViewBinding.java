/*
 * Binds the filter sheet's eight view fields from a root view when constructed, and nulls them
 * again in unbind. Utils.findRequiredViewAsType fails when an id is missing from the layout or
 * holds a view of another type, so the layout must contain every id with the matching widget
 * class. The target reference is cleared when unbinding, which is why a second unbind call throws.
 */
package com.jn1.erakop.modules.home.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn1.erakop.R;

public class BottomSheetFilter_ViewBinding implements Unbinder {
  private BottomSheetFilter target;

  @UiThread
  public BottomSheetFilter_ViewBinding(BottomSheetFilter target, View source) {
    // The target is kept only so that unbind can clear the same object's fields.
    this.target = target;

    target.cbfilterbelum = Utils.findRequiredViewAsType(source, R.id.cbfilterbelum, "field 'cbfilterbelum'", CheckBox.class);
    target.cbfilterberlangsung = Utils.findRequiredViewAsType(source, R.id.cbfilterberlangsung, "field 'cbfilterberlangsung'", CheckBox.class);
    target.cbfilterselesai = Utils.findRequiredViewAsType(source, R.id.cbfilterselesai, "field 'cbfilterselesai'", CheckBox.class);
    target.spFilterTime = Utils.findRequiredViewAsType(source, R.id.spFilterTime, "field 'spFilterTime'", Spinner.class);
    target.btFilterAdd = Utils.findRequiredViewAsType(source, R.id.btFilterAdd, "field 'btFilterAdd'", Button.class);
    target.etBulanTahun = Utils.findRequiredViewAsType(source, R.id.etBulanTahun, "field 'etBulanTahun'", EditText.class);
    target.cbfilterhadir = Utils.findRequiredViewAsType(source, R.id.cbfilterhadir, "field 'cbfilterhadir'", CheckBox.class);
    target.cbfiltertdkhadir = Utils.findRequiredViewAsType(source, R.id.cbfiltertdkhadir, "field 'cbfiltertdkhadir'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFilter target = this.target;
    // unbind must be called only once per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so that the fragment does not hold views after its view is
    // destroyed.
    target.cbfilterbelum = null;
    target.cbfilterberlangsung = null;
    target.cbfilterselesai = null;
    target.spFilterTime = null;
    target.btFilterAdd = null;
    target.etBulanTahun = null;
    target.cbfilterhadir = null;
    target.cbfiltertdkhadir = null;
  }
}
