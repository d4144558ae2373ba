/*
 * Holds direct references to the views of the activity_premium layout and offers static factories
 * that inflate it or map an existing tree onto a binding. The screen has a header with a back
 * button, a LottieAnimationView, an image, text views and a RelativeLayout named oneTimePurchase
 * that holds the price text adPrice. The container field is the nested binding of the included
 * banner layout. The overloads without a component forward DataBindingUtil's default component to
 * deprecated variants, which pass R.layout.activity_premium to ViewDataBinding. Each field is
 * final and is assigned once in the constructor.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unused")
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView adPrice;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BannerAdLayBinding container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout oneTimePurchase;

  @NonNull
  public final TextView premDesc;

  @NonNull
  public final ImageView premImg;

  @NonNull
  public final TextView premTxt;

  @NonNull
  public final LottieAnimationView premiumLottie;

  @NonNull
  public final RelativeLayout root;

  /**
   * Stores the views the subclass located in parameter order; _localFieldCount is passed through
   * to ViewDataBinding.
   */
  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adPrice, ImageView backBtn, BannerAdLayBinding container, RelativeLayout header,
      RelativeLayout oneTimePurchase, TextView premDesc, ImageView premImg, TextView premTxt,
      LottieAnimationView premiumLottie, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPrice = adPrice;
    this.backBtn = backBtn;
    this.container = container;
    this.header = header;
    this.oneTimePurchase = oneTimePurchase;
    this.premDesc = premDesc;
    this.premImg = premImg;
    this.premTxt = premTxt;
    this.premiumLottie = premiumLottie;
    this.root = root;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, component);
  }

  public static ActivityPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_premium tree; the cast assumes it came from that layout.
    return (ActivityPremiumBinding)bind(component, view, R.layout.activity_premium);
  }
}
