/*
 * Binds the title_bslayout title bar: under a RelativeLayout root it finds two ImageViews and a
 * TextView. It can be inflated on its own through inflate. The other bindings here also call its
 * bind on the view found under the included ID, so its checks run whenever those layouts are
 * bound.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class TitleBslayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagFh;

  @NonNull
  public final ImageView imagJl;

  @NonNull
  public final TextView textTitle;

  private TitleBslayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagFh,
      @NonNull ImageView imagJl, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagFh = imagFh;
    this.imagJl = imagJl;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The root is added by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBslayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imag_fh;
      ImageView imagFh = ViewBindings.findChildViewById(rootView, id);
      if (imagFh == null) {
        break missingId;
      }

      id = R.id.imag_jl;
      ImageView imagJl = ViewBindings.findChildViewById(rootView, id);
      if (imagJl == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // When called for an include, rootView is the view with ID included, which must be a
      // RelativeLayout for this cast to pass.
      return new TitleBslayoutBinding((RelativeLayout) rootView, imagFh, imagJl, textTitle);
    }
    // For example, if imag_jl is absent, id was last set to R.id.imag_jl and the message ends with
    // package:id/imag_jl. An outer binding's bind fails with this same exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
