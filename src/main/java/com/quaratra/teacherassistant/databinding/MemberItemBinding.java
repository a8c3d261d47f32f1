/*
 * Gives typed access to the views of the member_item layout. inflate creates the view tree, and
 * bind checks that imag_back, relaitvie_back, text_lingan, text_name and text_price all exist
 * below the root. bind keeps them, with the LinearLayout root, in final fields that callers then
 * use alongside getRoot. A missing view stops construction with an exception, so no half-filled
 * binding is ever returned.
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

/**
 * A view binding class for the layout member_item.xml.
 */
public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagBack;

  @NonNull
  public final RelativeLayout relaitvieBack;

  @NonNull
  public final TextView textLingan;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  /**
   * Called only by bind after every lookup has succeeded; it just stores the six references.
   */
  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagBack,
      @NonNull RelativeLayout relaitvieBack, @NonNull TextView textLingan,
      @NonNull TextView textName, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.imagBack = imagBack;
    this.relaitvieBack = relaitvieBack;
    this.textLingan = textLingan;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root gets no LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item, parent, false);
    // Attached here because inflate with true would return parent, not the layout root that bind
    // needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imag_back;
      ImageView imagBack = ViewBindings.findChildViewById(rootView, id);
      if (imagBack == null) {
        break missingId;
      }

      id = R.id.relaitvie_back;
      RelativeLayout relaitvieBack = ViewBindings.findChildViewById(rootView, id);
      if (relaitvieBack == null) {
        break missingId;
      }

      id = R.id.text_lingan;
      TextView textLingan = ViewBindings.findChildViewById(rootView, id);
      if (textLingan == null) {
        break missingId;
      }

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

      // The cast happens last, so a root that is not a LinearLayout fails with ClassCastException
      // only once all five views were found.
      return new MemberItemBinding((LinearLayout) rootView, imagBack, relaitvieBack, textLingan,
          textName, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
