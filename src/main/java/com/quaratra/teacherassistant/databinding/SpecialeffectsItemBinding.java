/*
 * Gives typed access to the two image views of the specialeffects_item layout under a LinearLayout
 * root. It has the same fields, ids and lookup order as SpecialeffectsItem1Binding and differs
 * only in the layout resource that inflate creates.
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

public final class SpecialeffectsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagTb;

  @NonNull
  public final ImageView imagXz;

  private SpecialeffectsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagTb,
      @NonNull ImageView imagXz) {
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
  public static SpecialeffectsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialeffectsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specialeffects_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialeffectsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imag_tb then imag_xz. A null breaks out of the block with that id kept in id for
    // the error message.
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

      // The cast means bind accepts only a LinearLayout root.
      return new SpecialeffectsItemBinding((LinearLayout) rootView, imagTb, imagXz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
