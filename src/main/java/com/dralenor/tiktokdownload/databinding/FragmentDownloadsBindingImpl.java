/*
 * Fills FragmentDownloadsBinding from the downloads layout, which has two nested includes.
 * mapBindings puts content_loader at slot 1 and content_empty at slot 2, with rvVideos at 3 and
 * the delete button at 4. Both include bindings are registered as contained and receive every
 * invalidate, pending check, lifecycle owner and execution this binding gets. Dirty bits 0 and 1
 * track the two include fields, and bit 2 marks a full invalidate.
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
public class FragmentDownloadsBindingImpl extends FragmentDownloadsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit directly in the root (index 0). Their names, slots and layout ids are
    // paired by position, so the three arrays must keep the same length and order.
    sIncludes.setIncludes(0, 
        new String[] {"content_loader", "content_empty"},
        new int[] {1, 2},
        new int[] {R.layout.content_loader, R.layout.content_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvVideos, 3);
    sViewsWithIds.put(R.id.fabDeleteVideos, 4);
  }

  private long mDirtyFlags = -1L;

  public FragmentDownloadsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentDownloadsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 covers the two includes. contentEmptyL is the first constructor
    // argument but comes from slot 2.
    super(bindingComponent, root, 2
        , (com.dralenor.tiktokdownload.databinding.ContentEmptyBinding) bindings[2]
        , (com.dralenor.tiktokdownload.databinding.ContentLoaderBinding) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    root.setTag(null);
    setContainedBinding(contentEmptyL);
    setContainedBinding(contentLoaderL);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits 0x1 and 0x2 are taken by the include fields, so 0x4 marks a full invalidate.
        mDirtyFlags = 0x4L;
    }
    contentEmptyL.invalidateAll();
    contentLoaderL.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (contentEmptyL.hasPendingBindings()) {
        return true;
    }
    if (contentLoaderL.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentEmptyL.setLifecycleOwner(lifecycleOwner);
    contentLoaderL.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the i-th include (contentEmptyL, contentLoaderL);
    // fieldId 0 means the whole include changed.
    if (localFieldId < 2 && fieldId == 0) {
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
    executeBindingsOn(contentEmptyL);
    executeBindingsOn(contentLoaderL);
  }
}
