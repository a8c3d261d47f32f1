/*
 * Binds the imageviewing layout: a RelativeLayout root holding the ImageView imag_show, an
 * included title bar, a second RelativeLayout relative_tp and the TextView text_down. The inflate
 * methods create the layout and call bind, which looks these up by id in that order and wraps the
 * included view in a TitleBslayoutBinding. The instance keeps only these final view references.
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

public final class ImageviewingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagShow;

  @NonNull
  public final TitleBslayoutBinding included;

  /**
   * A RelativeLayout found by id relative_tp, separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout relativeTp;

  @NonNull
  public final TextView textDown;

  private ImageviewingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagShow,
      @NonNull TitleBslayoutBinding included, @NonNull RelativeLayout relativeTp,
      @NonNull TextView textDown) {
    this.rootView = rootView;
    this.imagShow = imagShow;
    this.included = included;
    this.relativeTp = relativeTp;
    this.textDown = textDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams during inflation; the root is attached below only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.imageviewing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when one returns null the break leaves the name of that view
    // for the exception; later views are not checked.
    missingId: {
      id = R.id.imag_show;
      ImageView imagShow = ViewBindings.findChildViewById(rootView, id);
      if (imagShow == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Binding the included subtree happens between the included lookup and the relative_tp
      // lookup.
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

      id = R.id.relative_tp;
      RelativeLayout relativeTp = ViewBindings.findChildViewById(rootView, id);
      if (relativeTp == null) {
        break missingId;
      }

      id = R.id.text_down;
      TextView textDown = ViewBindings.findChildViewById(rootView, id);
      if (textDown == null) {
        break missingId;
      }

      return new ImageviewingBinding((RelativeLayout) rootView, imagShow, binding_included,
          relativeTp, textDown);
    }
    // Example: with text_down absent, id is R.id.text_down at the break and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
