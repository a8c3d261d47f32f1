/*
 * Binds R.layout.chajkan_dialog, whose LinearLayout root must contain an ImageView imag_ok and a
 * TextView text_zsbl. inflate passes the inflated root to bind. bind checks imag_ok before
 * text_zsbl and builds the instance only when both exist.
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

public final class ChajkanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagOk;

  @NonNull
  public final TextView textZsbl;

  private ChajkanDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagOk,
      @NonNull TextView textZsbl) {
    this.rootView = rootView;
    this.imagOk = imagOk;
    this.textZsbl = textZsbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChajkanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChajkanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the layout root that bind casts.
    View root = inflater.inflate(R.layout.chajkan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChajkanDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both views are missing, only imag_ok is reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.imag_ok;
      ImageView imagOk = ViewBindings.findChildViewById(rootView, id);
      if (imagOk == null) {
        break missingId;
      }

      id = R.id.text_zsbl;
      TextView textZsbl = ViewBindings.findChildViewById(rootView, id);
      if (textZsbl == null) {
        break missingId;
      }

      return new ChajkanDialogBinding((LinearLayout) rootView, imagOk, textZsbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
