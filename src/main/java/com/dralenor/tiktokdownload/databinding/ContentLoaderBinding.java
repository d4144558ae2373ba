/*
 * Exposes the loader layout's root RelativeLayout as contentLoaderLay. The downloads screen
 * includes this layout and reaches it through its contentLoaderL field.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ContentLoaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLoaderLay;

  protected ContentLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLoaderLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoaderLay = contentLoaderLay;
  }
}
