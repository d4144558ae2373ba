/*
 * Exposes the empty-state layout's root RelativeLayout as contentEmptyLay. The downloads screen
 * includes this layout and reaches it through its contentEmptyL field.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ContentEmptyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentEmptyLay;

  protected ContentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentEmptyLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyLay = contentEmptyLay;
  }
}
