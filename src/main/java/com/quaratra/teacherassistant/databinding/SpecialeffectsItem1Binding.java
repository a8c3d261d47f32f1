/*
 * Binds a small LinearLayout-rooted layout, specialeffects_item1, holding two image views. inflate
 * creates the view tree, and bind looks both ids up under the root. bind constructs the binding
 * only when both views exist and otherwise throws with the missing id's resource name.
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

public final class SpecialeffectsItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagTb;

  @NonNull
  public final ImageView imagXz;

  private SpecialeffectsItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagTb,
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
  public static SpecialeffectsItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialeffectsItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the new root itself, so the root is what bind receives. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.specialeffects_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialeffectsItem1Binding bind(@NonNull View rootView) {
    int id;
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

      // bind requires the root to be a LinearLayout; another root type fails at this cast.
      return new SpecialeffectsItem1Binding((LinearLayout) rootView, imagTb, imagXz);
    }
    // If imag_tb is present but imag_xz is not, id holds R.id.imag_xz here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
