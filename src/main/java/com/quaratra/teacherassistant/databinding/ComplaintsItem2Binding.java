/*
 * Binds the complaints_item2 layout, exposing the same two ImageView fields under the same id
 * names as the first complaints item binding but for a different layout file. bind checks both
 * views in order and builds the holder only when each is present, otherwise throwing a
 * NullPointerException with the missing id's name.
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

public final class ComplaintsItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagGb;

  @NonNull
  public final ImageView imagTp;

  private ComplaintsItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagGb,
      @NonNull ImageView imagTp) {
    this.rootView = rootView;
    this.imagGb = imagGb;
    this.imagTp = imagTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintsItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintsItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attach lets the parent give layout params while root stays
    // the item's own LinearLayout; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.complaints_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsItem2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the failing value, which the code after the
    // block turns into a resource name.
    missingId: {
      id = R.id.imag_gb;
      ImageView imagGb = ViewBindings.findChildViewById(rootView, id);
      if (imagGb == null) {
        break missingId;
      }

      id = R.id.imag_tp;
      ImageView imagTp = ViewBindings.findChildViewById(rootView, id);
      if (imagTp == null) {
        break missingId;
      }

      return new ComplaintsItem2Binding((LinearLayout) rootView, imagGb, imagTp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
