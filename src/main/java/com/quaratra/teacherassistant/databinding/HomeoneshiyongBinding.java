/*
 * Gives typed access to the homeoneshiyong layout: a LinearLayout root holding the ImageViews
 * imag_clear and imag_ok and the TextView text_name. The inflate methods create the layout and
 * pass the root to bind, which resolves the three children in that order before building the
 * instance. The instance keeps no state beyond these view references.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class HomeoneshiyongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagClear;

  @NonNull
  public final ImageView imagOk;

  @NonNull
  public final TextView textName;

  private HomeoneshiyongBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagClear,
      @NonNull ImageView imagOk, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imagClear = imagClear;
    this.imagOk = imagOk;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeoneshiyongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeoneshiyongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // when given, only supplies LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.homeoneshiyong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeoneshiyongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imag_clear, imag_ok, text_name; the first one that returns null breaks out with
    // id still set to it, so only that id appears in the error.
    missingId: {
      id = R.id.imag_clear;
      ImageView imagClear = ViewBindings.findChildViewById(rootView, id);
      if (imagClear == null) {
        break missingId;
      }

      id = R.id.imag_ok;
      ImageView imagOk = ViewBindings.findChildViewById(rootView, id);
      if (imagOk == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a non-LinearLayout root
      // throws ClassCastException rather than the missing-view error.
      return new HomeoneshiyongBinding((LinearLayout) rootView, imagClear, imagOk, textName);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/imag_ok for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
