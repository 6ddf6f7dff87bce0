/*
 * Implements the drop-down row binding by recording pending work in a bit mask that is guarded by
 * the instance lock. setValues and invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the mask, and if either bit is set it copies the
 * element's drop-down value into the text view, or passes null when no element is bound. Nothing
 * inside the element is observed, so a change to its value shows only after another setValues or
 * invalidateAll.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralnerel.betwayandroidapps.BR;
import com.ralnerel.betwayandroidapps.models.DropDownElement;

public class RecyclerDropDownBindingImpl extends RecyclerDropDownBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a newly set values object and bit 0x2 marks a full invalidation. Starting at -1L
   * sets every bit, so the first pass always binds.
   */
  private long mDirtyFlags = -1L;

  public RecyclerDropDownBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 receives the root layout and slot 1 the text view. With no included layouts and no
    // id-mapped views, two slots cover the whole layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RecyclerDropDownBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
    );
    // Clears the tag by which mapBindings located the view.
    this.dropDownItem.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first bind so the text is set even if setValues is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the mask instead of ORing into it, which drops any pending 0x1 bit. Both bits
      // lead to the same text update, so no work is lost.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Returns false for any other id, so a generic caller can tell that the variable does not
    // belong to this layout.
    if (BR.values == variableId) {
      setValues((DropDownElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setValues(@Nullable DropDownElement Values) {
    this.mValues = Values;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.values);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0 and no observable is registered, so no field change can mark this
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String valuesDropDownValue = null;
    DropDownElement values = mValues;

    // Example: after setValues alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the value is read.
    // After invalidateAll it is 0x2, and 0x2 & 0x3 = 2, which also triggers the read.
    if ((dirtyFlags & 0x3L) != 0) {
      if (values != null) {
        // read values.dropDownValue
        valuesDropDownValue = values.getDropDownValue();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When mValues is null, valuesDropDownValue stays null and null is passed as the text.
      TextViewBindingAdapter.setText(this.dropDownItem, valuesDropDownValue);
    }
  }
}
