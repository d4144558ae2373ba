/*
 * Holds the seven text views of the navigation drawer layout as non-null public fields, so screens
 * reach each drawer item without findViewById. The implementing class looks the views up and
 * passes them in the alphabetical order of the field names.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class MenuDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView navAboutBtn;

  @NonNull
  public final TextView navHomeBtn;

  @NonNull
  public final TextView navInAppPurchasesBtn;

  @NonNull
  public final TextView navMoreBtn;

  @NonNull
  public final TextView navPrivacyPolicyBtn;

  @NonNull
  public final TextView navRateBtn;

  @NonNull
  public final TextView navShareBtn;

  protected MenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView navAboutBtn, TextView navHomeBtn, TextView navInAppPurchasesBtn, TextView navMoreBtn,
      TextView navPrivacyPolicyBtn, TextView navRateBtn, TextView navShareBtn) {
    // The base class receives the local field count, which sets how many observed fields it
    // tracks. Every view field is final and assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.navAboutBtn = navAboutBtn;
    this.navHomeBtn = navHomeBtn;
    this.navInAppPurchasesBtn = navInAppPurchasesBtn;
    this.navMoreBtn = navMoreBtn;
    this.navPrivacyPolicyBtn = navPrivacyPolicyBtn;
    this.navRateBtn = navRateBtn;
    this.navShareBtn = navShareBtn;
  }
}
