/*
 * Binds the home screen layout, which has no data variables. The static table gives each view id a
 * slot, mapBindings fills those slots from the inflated root, and the private constructor passes
 * them to the base class as typed views. The dirty flag is the only state. The constructor sets it
 * through invalidateAll, which also requests a rebind, and executeBindings clears it.
 * hasPendingBindings is therefore true only between those two steps.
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
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputURl, 1);
    sViewsWithIds.put(R.id.qualityOptionsView, 2);
    sViewsWithIds.put(R.id.radioGroupLay, 3);
    sViewsWithIds.put(R.id.radioButton360, 4);
    sViewsWithIds.put(R.id.radioButton480, 5);
    sViewsWithIds.put(R.id.radioButton720, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(R.id.waitTxt, 8);
    sViewsWithIds.put(R.id.downloadBtn, 9);
    sViewsWithIds.put(R.id.stopDownloadBtn, 10);
  }

  private long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 11 is one more than the highest slot in sViewsWithIds (10), so adding an id with a
    // higher slot means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order. downloadBtn
    // comes first, so slot 9 is passed first. A slot mismatch throws ClassCastException or,
    // between views of the same type, binds the wrong one.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; 0x1 is the only bit used because nothing here can
        // change on its own.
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
