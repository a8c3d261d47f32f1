/*
 * Holds the two ImageViews of the complaints_item1 layout together with its LinearLayout root.
 * inflate builds the layout and passes the root to bind, which requires both views and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ComplaintsItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagGb;

  @NonNull
  public final ImageView imagTp;

  private ComplaintsItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagGb,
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
  public static ComplaintsItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintsItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.complaints_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsItem1Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, imag_gb before imag_tp, so when both are absent only imag_gb
    // is named in the exception.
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

      // The root is cast to LinearLayout, so this binding only works with a view whose top element
      // is a LinearLayout.
      return new ComplaintsItem1Binding((LinearLayout) rootView, imagGb, imagTp);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id; here id is always
    // taken from an R.id field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
