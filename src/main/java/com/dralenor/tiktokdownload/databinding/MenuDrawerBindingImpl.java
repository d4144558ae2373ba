/*
 * Builds the drawer binding from an inflated drawer view. mapBindings fills an eight-slot array
 * from the root using the id table, and the private constructor casts those slots into the base
 * class's fields. There are no variables or observed fields, so the only binding state is the
 * dirty flag: construction sets it and executeBindings clears it.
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
public class MenuDrawerBindingImpl extends MenuDrawerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navHomeBtn, 1);
    sViewsWithIds.put(R.id.navInAppPurchasesBtn, 2);
    sViewsWithIds.put(R.id.navShareBtn, 3);
    sViewsWithIds.put(R.id.navRateBtn, 4);
    sViewsWithIds.put(R.id.navPrivacyPolicyBtn, 5);
    sViewsWithIds.put(R.id.navAboutBtn, 6);
    sViewsWithIds.put(R.id.navMoreBtn, 7);
  }

  private long mDirtyFlags = -1L;

  public MenuDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots, because the ids take slots 1 to 7 and the table never assigns slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MenuDrawerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order. navAboutBtn, registered as slot 6, comes
    // first from bindings[6], and navShareBtn comes last from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag that mapBindings read from the root. setRootTag then ties this binding to the
    // root so it can be looked up from that view later.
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
