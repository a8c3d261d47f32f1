/*
 * Binds the passwordlogin layout, a RelativeLayout root with two edit fields, images, a
 * LinearLayout, several text views and one untyped view, to final fields. Either inflate overload
 * passes the root to bind, which checks eleven ids in field order. bind builds the binding only
 * after all eleven are found, so none of the fields can be null. A missing id ends the search and
 * raises an exception with that view's resource name.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * A view binding for a layout resource file.
 */
public final class PasswordloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imaghWxdl;

  @NonNull
  public final ImageView imagxy;

  @NonNull
  public final LinearLayout linearGx;

  /**
   * Typed as TextView, so the view at relative_dl must be a TextView or the lookup's assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView relativeDl;

  @NonNull
  public final TextView textBjdl;

  @NonNull
  public final TextView textFsyzm;

  @NonNull
  public final TextView textYhxy;

  @NonNull
  public final TextView textYsxy;

  /**
   * Declared as plain View, so any widget class at viewc is accepted; callers must cast it
   * themselves for type-specific calls.
   */
  @NonNull
  public final View viewc;

  /**
   * Reachable only from bind, so each argument has already been checked.
   */
  private PasswordloginBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCode,
      @NonNull EditText editPhone, @NonNull ImageView imaghWxdl, @NonNull ImageView imagxy,
      @NonNull LinearLayout linearGx, @NonNull TextView relativeDl, @NonNull TextView textBjdl,
      @NonNull TextView textFsyzm, @NonNull TextView textYhxy, @NonNull TextView textYsxy,
      @NonNull View viewc) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imaghWxdl = imaghWxdl;
    this.imagxy = imagxy;
    this.linearGx = linearGx;
    this.relativeDl = relativeDl;
    this.textBjdl = textBjdl;
    this.textFsyzm = textFsyzm;
    this.textYhxy = textYhxy;
    this.textYsxy = textYsxy;
    this.viewc = viewc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives parent-appropriate layout params while
    // keeping the returned view as the login root. The explicit addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.passwordlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordloginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if edit_code, edit_phone and imagh_wxdl resolve but imagxy does not, control
    // leaves with id holding R.id.imagxy. The later seven lookups never run.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imagh_wxdl;
      ImageView imaghWxdl = ViewBindings.findChildViewById(rootView, id);
      if (imaghWxdl == null) {
        break missingId;
      }

      id = R.id.imagxy;
      ImageView imagxy = ViewBindings.findChildViewById(rootView, id);
      if (imagxy == null) {
        break missingId;
      }

      id = R.id.linear_gx;
      LinearLayout linearGx = ViewBindings.findChildViewById(rootView, id);
      if (linearGx == null) {
        break missingId;
      }

      id = R.id.relative_dl;
      TextView relativeDl = ViewBindings.findChildViewById(rootView, id);
      if (relativeDl == null) {
        break missingId;
      }

      id = R.id.text_bjdl;
      TextView textBjdl = ViewBindings.findChildViewById(rootView, id);
      if (textBjdl == null) {
        break missingId;
      }

      id = R.id.text_fsyzm;
      TextView textFsyzm = ViewBindings.findChildViewById(rootView, id);
      if (textFsyzm == null) {
        break missingId;
      }

      id = R.id.text_yhxy;
      TextView textYhxy = ViewBindings.findChildViewById(rootView, id);
      if (textYhxy == null) {
        break missingId;
      }

      id = R.id.text_ysxy;
      TextView textYsxy = ViewBindings.findChildViewById(rootView, id);
      if (textYsxy == null) {
        break missingId;
      }

      id = R.id.viewc;
      // This lookup needs no specific widget type, so it fails only when the id is absent.
      View viewc = ViewBindings.findChildViewById(rootView, id);
      if (viewc == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new PasswordloginBinding((RelativeLayout) rootView, editCode, editPhone, imaghWxdl,
          imagxy, linearGx, relativeDl, textBjdl, textFsyzm, textYhxy, textYsxy, viewc);
    }
    // getResourceName gives the full name of the failing id, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
