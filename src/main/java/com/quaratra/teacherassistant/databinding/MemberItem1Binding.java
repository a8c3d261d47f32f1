/*
 * Holds references to the views of the member_item1 layout, whose root is a LinearLayout. inflate
 * builds the tree, and bind looks up five required descendants by ID, throwing if any is absent,
 * then stores them in final fields. It matches MemberItemBinding except that the image view is
 * looked up under imag_back1 instead of imag_back, so the layout must use the ID this class
 * expects.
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
 * A view binding class for the layout member_item1.xml.
 */
public final class MemberItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagBack1;

  @NonNull
  public final RelativeLayout relaitvieBack;

  @NonNull
  public final TextView textLingan;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  /**
   * Private, so instances come only from bind and every field is non-null once an object exists.
   */
  private MemberItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagBack1,
      @NonNull RelativeLayout relaitvieBack, @NonNull TextView textLingan,
      @NonNull TextView textName, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.imagBack1 = imagBack1;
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
  public static MemberItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflate can build LayoutParams for the root; attaching, if
    // requested, happens on the next lines so root stays the inflated layout rather than parent.
    View root = inflater.inflate(R.layout.member_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItem1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, with id still naming
    // the view that was missing.
    missingId: {
      id = R.id.imag_back1;
      ImageView imagBack1 = ViewBindings.findChildViewById(rootView, id);
      if (imagBack1 == null) {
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

      return new MemberItem1Binding((LinearLayout) rootView, imagBack1, relaitvieBack, textLingan,
          textName, textPrice);
    }
    // getResourceName turns the int ID into a readable name such as package:id/text_price for the
    // message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
