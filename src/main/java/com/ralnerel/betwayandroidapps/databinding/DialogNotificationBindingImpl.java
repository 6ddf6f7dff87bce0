/*
 * Binds the dialog_notification layout. mapBindings fills six slots: the root in slot 0 and five
 * views placed by the ids in sViewsWithIds. The constructor then passes these to the parent in the
 * parent's own parameter order. The layout has no variables, so executeBindings only clears the
 * flags.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.betwayandroidapps.R;

public class DialogNotificationBindingImpl extends DialogNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are bell 1, title 2, image 3, body 4 and link button 5; the total of six,
    // including the root, matches the count given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notificationBell, 1);
    sViewsWithIds.put(R.id.notificationTitle, 2);
    sViewsWithIds.put(R.id.notificationImage, 3);
    sViewsWithIds.put(R.id.notificationBody, 4);
    sViewsWithIds.put(R.id.notificationOpenLink, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit stays set until invalidateAll narrows the value to 0x1, so hasPendingBindings
   * answers true until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public DialogNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered here to fit the parent's parameters; for example, the body is slot 4 but
    // the second view argument, and the title is slot 2 but the last.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (AppCompatButton) bindings[5]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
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
