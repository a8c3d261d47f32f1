/*
 * Gives typed access to the views of the home_item layout so callers need no findViewById calls.
 * Both inflate methods create the layout and pass its root to bind, and callers holding an already
 * inflated root call bind directly. bind looks up each child by id in a fixed order and hands them
 * all to the private constructor. An instance holds only these final view references, and a failed
 * lookup ends in a NullPointerException naming the missing id.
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
import com.quaratra.teacherassistant.util.RoundImageView;

public final class HomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView icoLogo;

  @NonNull
  public final ImageView imagBack;

  @NonNull
  public final ImageView imagdz;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot() refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearYb;

  @NonNull
  public final TextView textDzl;

  @NonNull
  public final TextView textJs;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textZjtitle;

  private HomeItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView icoLogo,
      @NonNull ImageView imagBack, @NonNull ImageView imagdz, @NonNull LinearLayout linearBack,
      @NonNull LinearLayout linearYb, @NonNull TextView textDzl, @NonNull TextView textJs,
      @NonNull TextView textName, @NonNull TextView textZjtitle) {
    this.rootView = rootView;
    this.icoLogo = icoLogo;
    this.imagBack = imagBack;
    this.imagdz = imagdz;
    this.linearBack = linearBack;
    this.linearYb = linearYb;
    this.textDzl = textDzl;
    this.textJs = textJs;
    this.textName = textName;
    this.textZjtitle = textZjtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root of home_item gets no LayoutParams from a container, and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind. The parent
    // is still passed so the root gets matching LayoutParams, and attaching is done by hand below.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up. The first null result breaks out of the block before
    // the constructor runs, so the exception below names that view and later ids are never
    // checked.
    missingId: {
      id = R.id.ico_logo;
      RoundImageView icoLogo = ViewBindings.findChildViewById(rootView, id);
      if (icoLogo == null) {
        break missingId;
      }

      id = R.id.imag_back;
      ImageView imagBack = ViewBindings.findChildViewById(rootView, id);
      if (imagBack == null) {
        break missingId;
      }

      id = R.id.imagdz;
      ImageView imagdz = ViewBindings.findChildViewById(rootView, id);
      if (imagdz == null) {
        break missingId;
      }

      // The root fills linearBack. This cast throws ClassCastException if rootView is not a
      // LinearLayout, before linear_yb is ever looked up.
      LinearLayout linearBack = (LinearLayout) rootView;

      id = R.id.linear_yb;
      LinearLayout linearYb = ViewBindings.findChildViewById(rootView, id);
      if (linearYb == null) {
        break missingId;
      }

      id = R.id.text_dzl;
      TextView textDzl = ViewBindings.findChildViewById(rootView, id);
      if (textDzl == null) {
        break missingId;
      }

      id = R.id.text_js;
      TextView textJs = ViewBindings.findChildViewById(rootView, id);
      if (textJs == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_zjtitle;
      TextView textZjtitle = ViewBindings.findChildViewById(rootView, id);
      if (textZjtitle == null) {
        break missingId;
      }

      return new HomeItemBinding((LinearLayout) rootView, icoLogo, imagBack, imagdz, linearBack,
          linearYb, textDzl, textJs, textName, textZjtitle);
    }
    // Reached only through a break. Example: if text_js is absent, id still holds R.id.text_js and
    // the message ends with its resource name, of the form package:id/text_js.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
