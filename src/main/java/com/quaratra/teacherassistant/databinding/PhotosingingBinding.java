/*
 * Holds typed references to the views of the RelativeLayout-rooted photosinging layout: two image
 * views, a text view and a nested binding for an included section. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind resolves every child id before calling
 * the private constructor, so an instance never carries a null field; a missing id ends in an
 * exception instead.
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

public final class PhotosingingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagSctp;

  @NonNull
  public final ImageView imagType;

  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final TextView textSubmint;

  private PhotosingingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagSctp,
      @NonNull ImageView imagType, @NonNull TitleBslayoutBinding included,
      @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.imagSctp = imagSctp;
    this.imagType = imagType;
    this.included = included;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // With true, inflate would return parent rather than the new root, and bind would search the
    // wrong view. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.photosinging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosingingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed,
    // so only the first missing view is reported. For example, if imag_sctp is found but imag_type
    // is not, the message names imag_type.
    missingId: {
      id = R.id.imag_sctp;
      ImageView imagSctp = ViewBindings.findChildViewById(rootView, id);
      if (imagSctp == null) {
        break missingId;
      }

      id = R.id.imag_type;
      ImageView imagType = ViewBindings.findChildViewById(rootView, id);
      if (imagType == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      return new PhotosingingBinding((RelativeLayout) rootView, imagSctp, imagType, includedBinding,
          textSubmint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
