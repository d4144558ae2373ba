/*
 * Holds direct references to the views of the activity_about layout and offers static factories
 * that either inflate that layout or map a view tree that already exists. The overloads without a
 * component pass DataBindingUtil's default component on to their deprecated counterparts. Those
 * counterparts hand R.layout.activity_about to ViewDataBinding's inflate or bind machinery, which
 * builds the concrete binding. Every field is final and is assigned once in the constructor, so it
 * is set before the binding is returned. The container field is the nested binding of the included
 * banner layout, not a plain view.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unused")
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BannerAdLayBinding container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final LinearLayout linearLay1;

  @NonNull
  public final LinearLayout linearLay2;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout root;

  /**
   * Receives the views already located by the subclass in a fixed order and stores each in its
   * field; _localFieldCount is passed unchanged to ViewDataBinding along with the component and
   * root view.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, ImageView backBtn, BannerAdLayBinding container, RelativeLayout header,
      ImageView ivImg1, ImageView ivImg2, ImageView ivImg3, LinearLayout linearLay1,
      LinearLayout linearLay2, TextView right, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.backBtn = backBtn;
    this.container = container;
    this.header = header;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.linearLay1 = linearLay1;
    this.linearLay2 = linearLay2;
    this.right = right;
    this.root = root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated activity_about tree onto a binding instead of inflating a new one;
    // the cast assumes the view came from this layout.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
