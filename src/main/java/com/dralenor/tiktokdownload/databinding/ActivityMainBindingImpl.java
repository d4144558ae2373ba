/*
 * Concrete binding for activity_main that maps the view tree into a 15-slot array and wires up two
 * included layouts. The banner sits under slot 1 and the menu drawer under slot 2, the navigation
 * view. Both nested bindings are observed as local fields: navMenuDrawer is field 0 and container
 * is field 1. Their changes set separate dirty bits, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each apply to both of them. The layout has no variables,
 * so executeBindings does nothing but clear the flags and run the two nested bindings.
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
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 includes banner_ad_lay, whose binding goes to slot 3, and slot 2 includes
    // menu_drawer, whose binding goes to slot 4. The count 15 must match mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, 
        new String[] {"banner_ad_lay"},
        new int[] {3},
        new int[] {R.layout.banner_ad_lay});
    sIncludes.setIncludes(2, 
        new String[] {"menu_drawer"},
        new int[] {4},
        new int[] {R.layout.menu_drawer});
    // Slots 5 to 14 hold the views that have ids, from header at 5 to downloadsBtnImg at 14; the
    // constructor casts by the same indexes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 5);
    sViewsWithIds.put(R.id.menuAppBtn, 6);
    sViewsWithIds.put(R.id.tiktokAppBtn, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
    sViewsWithIds.put(R.id.bottomLay, 9);
    sViewsWithIds.put(R.id.homeBtn, 10);
    sViewsWithIds.put(R.id.homeBtnImg, 11);
    sViewsWithIds.put(R.id.view, 12);
    sViewsWithIds.put(R.id.downloadsBtn, 13);
    sViewsWithIds.put(R.id.downloadsBtnImg, 14);
  }
  /**
   * Slot 1, the banner's parent, has no public field, so it is kept here only so that its tag can
   * be cleared.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  /**
   * Starting at -1 sets every bit (the two nested bits and the full rebind 0x4), so the flags read
   * as dirty before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 counts the observed local fields. The cast order must follow the parent's parameter
    // list, while the slot numbers follow the tables: the drawer root is slot 0 and navView is
    // slot 2. Note that container comes before navMenuDrawer here even though navMenuDrawer is
    // field 0.
    super(bindingComponent, root, 2
        , (com.infideap.drawerbehavior.Advance3DDrawerLayout) bindings[0]
        , (com.flyco.roundview.RoundLinearLayout) bindings[9]
        , (com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (com.dralenor.tiktokdownload.databinding.MenuDrawerBinding) bindings[4]
        , (com.google.android.material.navigation.NavigationView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[12]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    // Clears the mapping tags on each bound element: the root, slot 1 and the navigation view.
    // Each nested binding is registered as contained so that its rebind requests go through this
    // binding.
    this.appDrawerLayout.setTag(null);
    setContainedBinding(container);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(navMenuDrawer);
    this.navView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Keeps only the full-rebind bit 0x4 and invalidates both nested bindings, so all three
        // rebind on the next pass.
        mDirtyFlags = 0x4L;
    }
    container.invalidateAll();
    navMenuDrawer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any local bit counts first; otherwise it reports true if either nested binding still has
        // pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (container.hasPendingBindings()) {
        return true;
    }
    if (navMenuDrawer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner to both nested bindings, so lifecycle-aware values inside them follow
    // this binding's owner.
    super.setLifecycleOwner(lifecycleOwner);
    container.setLifecycleOwner(lifecycleOwner);
    navMenuDrawer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the menu drawer and field 1 the banner, matching the bits 0x1 and 0x2; unknown
    // ids return false and request no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeNavMenuDrawer((com.dralenor.tiktokdownload.databinding.MenuDrawerBinding) object, fieldId);
      case 1 :
        return onChangeContainer((com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavMenuDrawer(com.dralenor.tiktokdownload.databinding.MenuDrawerBinding NavMenuDrawer, int fieldId) {
    // Only fieldId 0, the change of the whole object, marks the drawer dirty and returns true to
    // request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContainer(com.dralenor.tiktokdownload.databinding.BannerAdLayBinding Container, int fieldId) {
    // The same rule applies for the banner, which sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the nested bindings run, so changes raised while
      // they execute set new bits. The banner runs before the drawer.
      mDirtyFlags = 0;
    }
    executeBindingsOn(container);
    executeBindingsOn(navMenuDrawer);
  }
  /* flag mapping
      flag 0 (0x1L): navMenuDrawer
      flag 1 (0x2L): container
      flag 2 (0x4L): null
    flag mapping end*/
}
