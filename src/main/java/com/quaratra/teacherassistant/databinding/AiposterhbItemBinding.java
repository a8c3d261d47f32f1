/*
 * Binds the R.layout.aiposterhb_item layout, whose LinearLayout root must contain an ImageView
 * with id imag_hb. inflate passes the inflated root to bind, which checks that single child and
 * builds the instance or throws.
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

public final class AiposterhbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagHb;

  private AiposterhbItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagHb) {
    this.rootView = rootView;
    this.imagHb = imagHb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiposterhbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiposterhbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aiposterhb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiposterhbItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imag_hb;
      ImageView imagHb = ViewBindings.findChildViewById(rootView, id);
      if (imagHb == null) {
        break missingId;
      }

      return new AiposterhbItemBinding((LinearLayout) rootView, imagHb);
    }
    // With only one lookup, reaching this line always means imag_hb was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
