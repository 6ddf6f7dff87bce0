/*
 * Declares the binding for the fragment_prod layout, whose only bindable variable is the product
 * list adapter. getAdapter returns the protected field that the implementation's setAdapter fills.
 * inflate builds the binding with the default component against the given parent.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.betwayandroidapps.R;
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter;

public abstract class FragmentProdBinding extends ViewDataBinding {
  /**
   * Left protected so the implementation can write it before notifying listeners under BR.adapter.
   */
  @Bindable
  protected ProductListAdapter mAdapter;

  protected FragmentProdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable ProductListAdapter adapter);

  @Nullable
  public ProductListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentProdBinding>inflateInternal(inflater, R.layout.fragment_prod, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
