/*
 * Turns a layout id and an inflated root view into that layout's binding object, and turns tags
 * and variable ids back into names. The root's tag is looked up in TAGS, and the entry at the same
 * index in LAYOUTS gives the layout id. getDataBinder builds one of seven binding classes only
 * when that id agrees with the one asked for. The array overload always answers null.
 * convertBrIdToString indexes BR_NAMES, whose order follows the ids in BR.
 */
package com.ralnerel.betwayandroidapps;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.betwayandroidapps.databinding.ActivityMainBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.DialogNotificationBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.FragmentDevBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.FragmentProdBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.FragmentUatBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.RecyclerDropDownBindingImpl;
import com.ralnerel.betwayandroidapps.databinding.RecyclerProductListBindingImpl;

/**
 * Maps each data binding layout to its binding class, as the data binding compiler does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * LAYOUTS and TAGS are parallel arrays: entry i of one belongs to entry i of the other, so any
   * layout added or removed must change both at the same index.
   */
  private static final int[] LAYOUTS = {R.layout.activity_main, R.layout.dialog_notification,
      R.layout.fragment_dev, R.layout.fragment_prod, R.layout.fragment_uat,
      R.layout.recycler_drop_down, R.layout.recycler_product_list};

  private static final String[] TAGS = {"layout/activity_main_0", "layout/dialog_notification_0",
      "layout/fragment_dev_0", "layout/fragment_prod_0", "layout/fragment_uat_0",
      "layout/recycler_drop_down_0", "layout/recycler_product_list_0"};

  private static final String[] BR_NAMES = {"_all", "adapter", "products", "values"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The root's tag must name the layout being bound.
    if (layoutId == 0 || getLayoutId(String.valueOf(view.getTag())) != layoutId) {
      return null;
    }
    if (layoutId == R.layout.activity_main) {
      return new ActivityMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_notification) {
      return new DialogNotificationBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_dev) {
      return new FragmentDevBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_prod) {
      return new FragmentProdBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_uat) {
      return new FragmentUatBindingImpl(component, view);
    }
    if (layoutId == R.layout.recycler_drop_down) {
      return new RecyclerDropDownBindingImpl(component, view);
    }
    // Only recycler_product_list can reach this line, because the tag check above lets through
    // only ids that getLayoutId returns, and every other such id has its own branch.
    return new RecyclerProductListBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A view without a tag gives the text "null", which matches no entry, so the loop ends and 0
    // is returned; getDataBinder then answers null.
    for (int i = 0; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        return LAYOUTS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 give null; for example 1 gives "adapter" and 4 gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
