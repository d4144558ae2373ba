/*
 * Exposes the banner layout's single FrameLayout, which is also its root. The activities either
 * load a banner ad into it or hide it, depending on the stored purchase flag.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class BannerAdLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  protected BannerAdLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
  }
}
