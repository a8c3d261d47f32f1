/*
 * Binds the oneclickoutfitchange_item layout, a LinearLayout root with two image views, to typed
 * fields. Both inflate overloads finish in bind, which returns a binding only when imag_tb and
 * imag_xz are both present; otherwise it throws, naming the first one missing.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

/**
 * A view binding for a layout resource file.
 */
public final class OneclickoutfitchangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagTb;

  @NonNull
  public final ImageView imagXz;

  /**
   * Stores the two image references; reachable only through bind, so neither is null.
   */
  private OneclickoutfitchangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagTb, @NonNull ImageView imagXz) {
    this.rootView = rootView;
    this.imagTb = imagTb;
    this.imagXz = imagXz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneclickoutfitchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneclickoutfitchangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, so the view returned is the item root. Attachment
    // happens explicitly when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.oneclickoutfitchange_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneclickoutfitchangeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // imag_tb is checked first, so if both are missing, the reported id is R.id.imag_tb.
    missingId: {
      id = R.id.imag_tb;
      ImageView imagTb = ViewBindings.findChildViewById(rootView, id);
      if (imagTb == null) {
        break missingId;
      }

      id = R.id.imag_xz;
      ImageView imagXz = ViewBindings.findChildViewById(rootView, id);
      if (imagXz == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new OneclickoutfitchangeItemBinding((LinearLayout) rootView, imagTb, imagXz);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
