/*
 * Binds the fragment_prod layout, whose root view is a RecyclerView, to the adapter variable.
 * invalidateAll and setAdapter only record dirty bits and request a rebind. executeBindings copies
 * the bits and zeroes them under the lock, then sets the list's adapter if either bit was set.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnerel.betwayandroidapps.BR;
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter;

public class FragmentProdBindingImpl extends FragmentProdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RecyclerView mboundView0;

  /**
   * 0x1 marks a changed adapter and 0x2 a full invalidation; every bit is set at creation, so the
   * binding is pending from the start.
   */
  private long mDirtyFlags = -1L;

  public FragmentProdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentProdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (RecyclerView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than BR.adapter is refused with false; a value that is not a ProductListAdapter
    // throws on the cast.
    if (BR.adapter == variableId) {
      setAdapter((ProductListAdapter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setAdapter(@Nullable ProductListAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either bit triggers the update: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is not
    // zero, so the adapter is applied even if it was never set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setAdapter(mAdapter);
    }
  }
}
