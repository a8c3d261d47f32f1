/*
 * Binds the aigenerated_item layout, whose LinearLayout root holds the ImageViews imag_gb and
 * imag_tp and the TextView text_type. inflate builds the view tree and passes its root to bind.
 * bind looks up the three children in that order and returns a binding with every field set, or
 * throws a NullPointerException naming the first id not found.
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

public final class AigeneratedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagGb;

  @NonNull
  public final ImageView imagTp;

  @NonNull
  public final TextView textType;

  private AigeneratedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagGb,
      @NonNull ImageView imagTp, @NonNull TextView textType) {
    this.rootView = rootView;
    this.imagGb = imagGb;
    this.imagTp = imagTp;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigeneratedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AigeneratedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means bind receives the item's
    // own root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aigenerated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigeneratedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records which lookup is in progress. A break leaves the block with that value, and the
    // code after the block uses it to name the missing view.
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

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new AigeneratedItemBinding((LinearLayout) rootView, imagGb, imagTp, textType);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
