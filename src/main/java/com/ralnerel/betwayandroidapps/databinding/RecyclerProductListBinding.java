/*
 * Gives typed access to the recycler_product_list row layout: ten view fields (images, cards, two
 * containers and one text view) and one nullable Datum variable, whose setter a subclass supplies.
 * The static inflate and bind helpers create the views from a LayoutInflater or attach to an
 * existing view. The shorter forms fill in the default binding component, and for inflate a null
 * parent with attachToRoot false, then call the layout-specific library method.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.betwayandroidapps.R;
import com.ralnerel.betwayandroidapps.models.Datum;

/**
 * In the subclass shown, only openOptions receives bound data. The other view fields carry no
 * bound expression, so any content, visibility or listener on them must be set by callers.
 */
public abstract class RecyclerProductListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowMe;

  @NonNull
  public final AppCompatImageView contactDeveloper;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * detailsList takes binding slot 0, which is the root of the layout.
   */
  @NonNull
  public final ConstraintLayout detailsList;

  @NonNull
  public final AppCompatImageView downloadAndroid;

  @NonNull
  public final AppCompatImageView listCountry;

  @NonNull
  public final CardView listCountryBg;

  @NonNull
  public final CardView listCountryImage;

  @NonNull
  public final AppCompatTextView openOptions;

  @NonNull
  public final AppCompatImageView viewWeb;

  /**
   * Set this through setProducts so that a rebind is requested. Writing the field directly would
   * leave openOptions showing old text.
   */
  @Bindable
  protected Datum mProducts;

  /**
   * Parameters arrive in alphabetical field order, not layout order. The subclass maps each
   * parameter from its numbered binding slot, so reordering these parameters means changing both
   * places.
   */
  protected RecyclerProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowMe, AppCompatImageView contactDeveloper,
      ConstraintLayout detailsContainer, ConstraintLayout detailsList,
      AppCompatImageView downloadAndroid, AppCompatImageView listCountry, CardView listCountryBg,
      CardView listCountryImage, AppCompatTextView openOptions, AppCompatImageView viewWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowMe = arrowMe;
    this.contactDeveloper = contactDeveloper;
    this.detailsContainer = detailsContainer;
    this.detailsList = detailsList;
    this.downloadAndroid = downloadAndroid;
    this.listCountry = listCountry;
    this.listCountryBg = listCountryBg;
    this.listCountryImage = listCountryImage;
    this.openOptions = openOptions;
    this.viewWeb = viewWeb;
  }

  /**
   * The implementation stores the Datum, marks it dirty and requests a rebind. Passing null clears
   * the shown country name on the next bind.
   */
  public abstract void setProducts(@Nullable Datum products);

  @Nullable
  public Datum getProducts() {
    return mProducts;
  }

  @NonNull
  public static RecyclerProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view to a parent itself.
    return ViewDataBinding.<RecyclerProductListBinding>inflateInternal(inflater, R.layout.recycler_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's root are ignored until the view is
    // added to a container.
    return ViewDataBinding.<RecyclerProductListBinding>inflateInternal(inflater, R.layout.recycler_product_list, null, false, component);
  }

  public static RecyclerProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static RecyclerProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated recycler_product_list layout.
    return (RecyclerProductListBinding)bind(component, view, R.layout.recycler_product_list);
  }
}
