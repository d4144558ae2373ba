/*
 * Fills ActivityVideoPlayerBinding from the inflated player layout, including the nested banner
 * binding. mapBindings places the include at slot 1 and the video and back views at slots 2 and 3,
 * and the constructor casts them. The include is registered as a contained binding, so
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it. One
 * dirty bit tracks a change of the include field and another a full invalidate.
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
public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 means the include sits directly in the root. Its binding takes slot 1, and the array
    // size 4 covers the root, the include and the two views with ids.
    sIncludes.setIncludes(0, 
        new String[] {"banner_ad_lay"},
        new int[] {1},
        new int[] {R.layout.banner_ad_lay});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewVid, 2);
    sViewsWithIds.put(R.id.backBtn, 3);
  }

  private long mDirtyFlags = -1L;

  public ActivityVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 is the include, matching the bound checked in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (com.dralenor.tiktokdownload.databinding.BannerAdLayBinding) bindings[1]
        , (android.widget.VideoView) bindings[2]
        );
    root.setTag(null);
    setContainedBinding(container);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 belongs to the include field, so a full invalidate uses the next bit, 0x2.
        mDirtyFlags = 0x2L;
    }
    container.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work inside the include also counts, so callers of this binding see it.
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
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the i-th include (container);
    // fieldId 0 means the whole include changed.
    if (localFieldId < 1 && fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(container);
  }
}
