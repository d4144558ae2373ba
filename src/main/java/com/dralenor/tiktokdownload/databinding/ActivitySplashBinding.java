/*
 * Holds direct references to the views of the activity_splash layout, a LottieAnimationView
 * loader, two text views and a continue button inside continueLay, and offers static factories to
 * inflate that layout or map an existing tree. Unlike the other screens, this layout has no nested
 * binding field, so every field is a plain view. The overloads without a component forward
 * DataBindingUtil's default component to deprecated variants that pass R.layout.activity_splash to
 * ViewDataBinding. Fields are final and are set once in the constructor.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unused")
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView appLoader;

  @NonNull
  public final TextView appNameSplash;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final RelativeLayout continueLay;

  @NonNull
  public final RelativeLayout root;

  /**
   * Stores the located views in parameter order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView appLoader, TextView appNameSplash, TextView companyName,
      Button continueBtn, RelativeLayout continueLay, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLoader = appLoader;
    this.appNameSplash = appNameSplash;
    this.companyName = companyName;
    this.continueBtn = continueBtn;
    this.continueLay = continueLay;
    this.root = root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_splash tree; the cast assumes the view came from that
    // layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
