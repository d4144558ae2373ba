/*
 * Holds typed references to the preview screen's views: the back, share and repost buttons, a
 * ViewPager, and the included banner layout's binding. Each field is final and set once by the
 * subclass constructor. Through container, callers reach bannerContainer, the frame that gets a
 * banner ad or is hidden. inflate builds the layout detached, with the default binding component,
 * and the caller attaches the root.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unused")
public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BannerAdLayBinding container;

  @NonNull
  public final ImageView repostBtn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, BannerAdLayBinding container, ImageView repostBtn, ImageView shareBtn,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.container = container;
    this.repostBtn = repostBtn;
    this.shareBtn = shareBtn;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, DataBindingUtil.getDefaultComponent());
  }
}
