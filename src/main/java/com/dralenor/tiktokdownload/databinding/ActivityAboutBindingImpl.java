/*
 * Concrete binding for activity_about that locates each view and wires up the included banner
 * binding. Its static tables tell mapBindings which slot of an 11-entry array each view lands in,
 * and the constructor passes those slots to the parent's final fields. The layout declares no
 * variables, so the only bound work is the banner binding held in container and observed as local
 * field 0. A dirty bit, set by invalidateAll or by a change in the banner binding, makes
 * executeBindings clear the flags and run the banner's pending bindings. hasPendingBindings also
 * reports true while the banner still has work.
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
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes banner_ad_lay, whose binding is placed in slot 1; 11 is the total
    // slot count and must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"banner_ad_lay"},
        new int[] {1},
        new int[] {R.layout.banner_ad_lay});
    // Views that have ids but no expressions get fixed slots 2 to 10, and the constructor reads
    // them back by the same indexes, for example header from slot 2 and backBtn from slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.backBtn, 3);
    sViewsWithIds.put(R.id.linearLay_1, 4);
    sViewsWithIds.put(R.id.appVersion, 5);
    sViewsWithIds.put(R.id.linearLay_2, 6);
    sViewsWithIds.put(R.id.ivImg1, 7);
    sViewsWithIds.put(R.id.ivImg2, 8);
    sViewsWithIds.put(R.id.ivImg3, 9);
    sViewsWithIds.put(R.id.right, 10);
  }

  /**
   * Bit 0x1 marks a banner change and bit 0x2 a full rebind; starting at -1 sets every bit, so the
   * flags read as dirty even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields, the banner binding. Each cast index must match
    // the slot tables, so appVersion comes from slot 5 and root from slot 0; renumbering a slot
    // without changing its cast puts the wrong view or type into the field.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the tag that mapBindings read from the root. setRootTag then records this binding on
    // the root view.
    this.root.setTag(null);
    // Registers the banner binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(container);
    setRootTag(root);
    // Marks everything dirty so the first frame after construction runs the bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with only the full-rebind bit. Then invalidates the banner as
        // well, so both bind together on the next requested pass.
        mDirtyFlags = 0x2L;
    }
    container.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock the writers use; any set bit, including the initial
        // -1, means work is pending.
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
    // Returns true for every variable id although nothing is stored, because this layout has no
    // variables to receive.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the banner binding; any other id is not observed and returns false, so it
    // requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeContainer((com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContainer(com.dralenor.tiktokdownload.databinding.BannerAdLayBinding Container, int fieldId) {
    // Only fieldId 0, the change of the whole object, sets bit 0x1; returning true tells the base
    // class to schedule a rebind, while other property changes are ignored.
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
      // Clears the flags under the lock before running the banner, so a change reported during
      // that run sets fresh bits instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(container);
  }
  /* flag mapping
      flag 0 (0x1L): container
      flag 1 (0x2L): null
    flag mapping end*/
}
