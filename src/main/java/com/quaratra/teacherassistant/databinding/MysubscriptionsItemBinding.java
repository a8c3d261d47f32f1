/*
 * Binds the mysubscriptions_item layout, a LinearLayout root with three text views, to typed
 * fields. It mirrors the other item binding in field names and lookup order but inflates its own
 * layout resource. A caller gets a binding only when all three ids resolve; otherwise bind throws,
 * naming the missing view.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

/**
 * A view binding for a layout resource file.
 */
public final class MysubscriptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTime;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private MysubscriptionsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textName,
      @NonNull TextView textPrice, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysubscriptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysubscriptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params here but is not attached to yet, so the returned view is the
    // item root. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.mysubscriptions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysubscriptionsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Views are checked in field order, and only the first absent one is reported even if several
    // are missing.
    missingId: {
      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Assigning each lookup to a typed local already forced a ClassCastException for a wrong
      // widget type. This cast applies the same rule to the root.
      return new MysubscriptionsItemBinding((LinearLayout) rootView, textName, textPrice, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
