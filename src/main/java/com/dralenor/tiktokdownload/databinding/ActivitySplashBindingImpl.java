/*
 * Connects the splash layout's views to the fields of ActivitySplashBinding. The static table
 * gives each view that has an id a slot, mapBindings fills a six-entry array by walking the
 * layout, and the private constructor casts those slots to the superclass fields. The layout has
 * no variables or includes, so the dirty flag is its only state: invalidateAll sets it,
 * requestRebind schedules work, and executeBindings clears it with nothing else to bind.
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
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor: appLoader 1, appNameSplash 2,
    // companyName 3, continueLay 4, continueBtn 5. Slot 0 holds the root, hence the six-entry
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appLoader, 1);
    sViewsWithIds.put(R.id.appNameSplash, 2);
    sViewsWithIds.put(R.id.companyName, 3);
    sViewsWithIds.put(R.id.continueLay, 4);
    sViewsWithIds.put(R.id.continueBtn, 5);
  }

  /**
   * Read and written only under this object's lock. The -1 start value marks everything dirty
   * until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        );
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
