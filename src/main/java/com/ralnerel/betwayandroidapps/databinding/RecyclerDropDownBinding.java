/*
 * Gives typed access to the recycler_drop_down row layout: one text view field and one nullable
 * DropDownElement variable, whose setter a subclass supplies. The static inflate and bind helpers
 * either create the views from a LayoutInflater or attach to a view that already exists. Each
 * shorter form fills in the default binding component, and for inflate a null parent with
 * attachToRoot false, before it calls the layout-specific library method.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.betwayandroidapps.R;
import com.ralnerel.betwayandroidapps.models.DropDownElement;

/**
 * Callers hold this abstract type. The concrete subclass supplies setValues and the rebind step
 * that copies the bound element into dropDownItem.
 */
public abstract class RecyclerDropDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dropDownItem;

  /**
   * The subclass's setValues both stores this field and requests a rebind, so assigning the field
   * directly would leave the shown text stale.
   */
  @Bindable
  protected DropDownElement mValues;

  protected RecyclerDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dropDownItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownItem = dropDownItem;
  }

  public abstract void setValues(@Nullable DropDownElement values);

  @Nullable
  public DropDownElement getValues() {
    return mValues;
  }

  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so the row uses whatever default has been
    // registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<RecyclerDropDownBinding>inflateInternal(inflater, R.layout.recycler_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's root are not resolved against any
    // container.
    return ViewDataBinding.<RecyclerDropDownBinding>inflateInternal(inflater, R.layout.recycler_drop_down, null, false, component);
  }

  public static RecyclerDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static RecyclerDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated recycler_drop_down layout.
    return (RecyclerDropDownBinding)bind(component, view, R.layout.recycler_drop_down);
  }
}
