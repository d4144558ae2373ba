/*
 * Concrete binding for activity_premium that maps its views into a 10-slot array and wires up the
 * included banner layout. The static tables give each view its slot, and the constructor casts the
 * slots into the parent's final fields. The banner binding is the only observed local field. Its
 * changes, or a call to invalidateAll, set a dirty bit; executeBindings then clears the flags and
 * runs the banner's pending bindings. hasPendingBindings and setLifecycleOwner also pass through
 * to the banner.
 */
package com.dralenor.tiktokdownload.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unchecked")
public class ActivityPremiumBindingImpl extends ActivityPremiumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root in slot 0 includes banner_ad_lay, whose binding goes to slot 1. The count 10 must
    // match the mapBindings call below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"banner_ad_lay"},
        new int[] {1},
        new int[] {R.layout.banner_ad_lay});
    // Views with ids take slots 2 to 9, from header at 2 to adPrice at 9; the constructor reads
    // them by these indexes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.backBtn, 3);
    sViewsWithIds.put(R.id.premiumLottie, 4);
    sViewsWithIds.put(R.id.premImg, 5);
    sViewsWithIds.put(R.id.premTxt, 6);
    sViewsWithIds.put(R.id.oneTimePurchase, 7);
    sViewsWithIds.put(R.id.premDesc, 8);
    sViewsWithIds.put(R.id.adPrice, 9);
  }

  /**
   * Bit 0x1 marks a banner change and 0x2 a full rebind. Starting at -1 sets every bit, so the
   * flags read as dirty before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityPremiumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the banner binding. Cast indexes follow the slot tables, so
    // adPrice comes from slot 9 and root from slot 0, and a slot change needs a matching cast
    // change.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the root's mapping tag, registers the banner so its rebind requests pass through
    // here, records this binding on the root, then marks everything dirty for the first pass.
    this.root.setTag(null);
    setContainedBinding(container);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the bits with the full-rebind bit only and also invalidates the banner.
        mDirtyFlags = 0x2L;
    }
    container.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any local bit is set, otherwise it follows the banner's pending state.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (container.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    container.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id without storing anything, since the layout declares none.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the banner, is observed; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeContainer((com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContainer(com.dralenor.tiktokdownload.databinding.BannerAdLayBinding Container, int fieldId) {
    // A whole-object change (fieldId 0) sets bit 0x1 and returns true so the base class schedules
    // a rebind; other property changes are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock before running the banner keeps changes raised during that run
      // from being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(container);
  }
  /* flag mapping
      flag 0 (0x1L): container
      flag 1 (0x2L): null
    flag mapping end*/
}
