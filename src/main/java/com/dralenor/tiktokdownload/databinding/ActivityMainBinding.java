/*
 * Holds direct references to the views of the activity_main layout and offers static factories
 * that inflate that layout or map an existing tree onto a binding. The root is a drawer layout
 * that contains a navigation view, a view pager and a bottom bar of buttons. Two fields, container
 * and navMenuDrawer, are nested bindings of included layouts rather than plain views, so callers
 * reach their inner views through them. The overloads without a component forward
 * DataBindingUtil's default component to deprecated variants, which pass R.layout.activity_main to
 * ViewDataBinding's inflate or bind. All fields are final and are set once in the constructor by
 * the concrete subclass.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.navigation.NavigationView;
import com.dralenor.tiktokdownload.R;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;

@SuppressWarnings("unused")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Advance3DDrawerLayout appDrawerLayout;

  @NonNull
  public final RoundLinearLayout bottomLay;

  @NonNull
  public final BannerAdLayBinding container;

  @NonNull
  public final ImageView downloadsBtn;

  @NonNull
  public final ImageView downloadsBtnImg;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final ImageView homeBtnImg;

  @NonNull
  public final ImageView menuAppBtn;

  @NonNull
  public final MenuDrawerBinding navMenuDrawer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView tiktokAppBtn;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the located views in parameter order; _localFieldCount, the number of observed nested
   * bindings, goes unchanged to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Advance3DDrawerLayout appDrawerLayout, RoundLinearLayout bottomLay,
      BannerAdLayBinding container, ImageView downloadsBtn, ImageView downloadsBtnImg,
      RelativeLayout header, ImageView homeBtn, ImageView homeBtnImg, ImageView menuAppBtn,
      MenuDrawerBinding navMenuDrawer, NavigationView navView, ImageView tiktokAppBtn, View view,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDrawerLayout = appDrawerLayout;
    this.bottomLay = bottomLay;
    this.container = container;
    this.downloadsBtn = downloadsBtn;
    this.downloadsBtnImg = downloadsBtnImg;
    this.header = header;
    this.homeBtn = homeBtn;
    this.homeBtnImg = homeBtnImg;
    this.menuAppBtn = menuAppBtn;
    this.navMenuDrawer = navMenuDrawer;
    this.navView = navView;
    this.tiktokAppBtn = tiktokAppBtn;
    this.view = view;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the drawer layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component, so an existing activity_main tree can be bound without inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
