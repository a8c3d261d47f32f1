/*
 * Binds the guidepage_item1 layout, a LinearLayout root with two ImageViews, a nested
 * RelativeLayout and a TextView, giving each a final field. The inflate overloads hand the
 * inflated root to bind, which checks the four ids in declaration order and throws naming the
 * first one absent, so a returned binding has every view set.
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

public final class GuidepageItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagTb;

  @NonNull
  public final ImageView imagXz;

  @NonNull
  public final RelativeLayout relativeBack;

  @NonNull
  public final TextView textName;

  private GuidepageItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagTb,
      @NonNull ImageView imagXz, @NonNull RelativeLayout relativeBack, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imagTb = imagTb;
    this.imagXz = imagXz;
    this.relativeBack = relativeBack;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidepageItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidepageItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form can give layout params from parent; parent must be non-null
    // whenever attachToParent is true, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.guidepage_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidepageItem1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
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

      id = R.id.relative_back;
      // A RelativeLayout child inside the LinearLayout root; the cast in the return below applies
      // to the root, not to this view.
      RelativeLayout relativeBack = ViewBindings.findChildViewById(rootView, id);
      if (relativeBack == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // once all four ids are found.
      return new GuidepageItem1Binding((LinearLayout) rootView, imagTb, imagXz, relativeBack,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
