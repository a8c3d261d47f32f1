/*
 * Binds the square_item layout, a LinearLayout root under which it finds an ImageView, a
 * RelativeLayout and a TextView. The inflate methods inflate the layout and hand its root to bind.
 * bind looks up the three views in order and either fills the final fields or throws a
 * NullPointerException naming the first missing ID.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagTb;

  @NonNull
  public final RelativeLayout relativeItem;

  @NonNull
  public final TextView textName;

  private SquareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagTb,
      @NonNull RelativeLayout relativeItem, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imagTb = imagTb;
    this.relativeItem = relativeItem;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent.
    // addView attaches it only when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imag_tb;
      ImageView imagTb = ViewBindings.findChildViewById(rootView, id);
      if (imagTb == null) {
        break missingId;
      }

      id = R.id.relative_item;
      RelativeLayout relativeItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeItem == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other view type fails
      // here with ClassCastException even when all three children were found.
      return new SquareItemBinding((LinearLayout) rootView, imagTb, relativeItem, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
