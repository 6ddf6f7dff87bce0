/*
 * Implements the product row binding by recording pending work in a bit mask that is guarded by
 * the instance lock. setProducts and invalidateAll set a bit and request a rebind. executeBindings
 * then takes and clears the mask and writes the product's country name into openOptions, or null
 * when no product is bound. Fields inside the Datum are not observed, so a change to the name
 * appears only after another setProducts or invalidateAll.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralnerel.betwayandroidapps.BR;
import com.ralnerel.betwayandroidapps.R;
import com.ralnerel.betwayandroidapps.models.Datum;

public class RecyclerProductListBindingImpl extends RecyclerProductListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrowMe, 2);
    sViewsWithIds.put(R.id.listCountryImage, 3);
    sViewsWithIds.put(R.id.listCountryBg, 4);
    sViewsWithIds.put(R.id.listCountry, 5);
    sViewsWithIds.put(R.id.detailsContainer, 6);
    sViewsWithIds.put(R.id.downloadAndroid, 7);
    sViewsWithIds.put(R.id.viewWeb, 8);
    sViewsWithIds.put(R.id.contactDeveloper, 9);
  }

  /**
   * Bit 0x1 means a new product was set and bit 0x2 means a full invalidation. Starting at -1L
   * sets every bit, so the first pass always binds.
   */
  private long mDirtyFlags = -1L;

  public RecyclerProductListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are ten slots: the root at 0, openOptions at 1, and the eight id-mapped views at 2 to
    // 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RecyclerProductListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the view type declared in the layout. For example, slot 9 becomes
    // contactDeveloper and slot 0 becomes the root detailsList.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[9]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[5]
        , (CardView) bindings[4]
        , (CardView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[8]
        );
    // Clears the tags by which mapBindings located the two bound views.
    this.detailsList.setTag(null);
    this.openOptions.setTag(null);
    setRootTag(root);
    // Queues the first bind so openOptions is set even before setProducts is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask, dropping any 0x1 bit. Either bit causes the same text write, so nothing
      // is lost.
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
    // Any id other than products returns false, so a caller can tell that the variable is not part
    // of this layout.
    if (BR.products == variableId) {
      setProducts((Datum) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProducts(@Nullable Datum Products) {
    this.mProducts = Products;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.products);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, nothing is observed and no field change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String productsCountryName = null;
    Datum products = mProducts;

    // Example: after setProducts with a Datum, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
    // getCountryName is read. A later pass with a 0 mask skips both blocks.
    if ((dirtyFlags & 0x3L) != 0) {
      if (products != null) {
        // read products.countryName
        productsCountryName = products.getCountryName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When no product is bound, productsCountryName stays null and null is passed as the text.
      TextViewBindingAdapter.setText(this.openOptions, productsCountryName);
    }
  }
}
