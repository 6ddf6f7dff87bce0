/*
 * Declares the binding for the dialog_notification layout: two image views, the title and body
 * texts, and the button named for opening a link. Each field is final and is set once by the
 * constructor. DialogNotificationBindingImpl calls that constructor with views it has found by id.
 */
package com.ralnerel.betwayandroidapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNotificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView notificationBell;

  @NonNull
  public final AppCompatTextView notificationBody;

  @NonNull
  public final AppCompatImageView notificationImage;

  @NonNull
  public final AppCompatButton notificationOpenLink;

  @NonNull
  public final AppCompatTextView notificationTitle;

  /**
   * The view parameters follow the field names in alphabetical order, not the order in which
   * mapBindings finds the views.
   */
  protected DialogNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView notificationBell, AppCompatTextView notificationBody,
      AppCompatImageView notificationImage, AppCompatButton notificationOpenLink,
      AppCompatTextView notificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationBell = notificationBell;
    this.notificationBody = notificationBody;
    this.notificationImage = notificationImage;
    this.notificationOpenLink = notificationOpenLink;
    this.notificationTitle = notificationTitle;
  }
}
