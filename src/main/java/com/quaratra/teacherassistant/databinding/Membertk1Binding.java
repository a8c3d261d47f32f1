/*
 * Gives typed access to the views of the membertk1 layout, a LinearLayout holding six image views,
 * an inner LinearLayout, two RelativeLayouts and two TextViews. inflate builds the tree and passes
 * the root to bind. bind finds the eleven views by resource ID in a fixed order and throws on the
 * first one missing. Otherwise it hands them all to the private constructor, which keeps them in
 * final fields.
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
 * A view binding class for the layout membertk1.xml.
 */
public final class Membertk1Binding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null: bind constructs the object only after every lookup
   * has returned a view, so callers can use the fields without null checks.
   */
  @NonNull
  public final ImageView imagGx;

  @NonNull
  public final ImageView imagSubmint;

  @NonNull
  public final ImageView imagWxxz;

  @NonNull
  public final ImageView imagWxzf;

  @NonNull
  public final ImageView imagZfbxz;

  @NonNull
  public final ImageView imagZfbzf;

  @NonNull
  public final LinearLayout linearGx;

  @NonNull
  public final RelativeLayout relativeWx;

  @NonNull
  public final RelativeLayout relativeZfb;

  @NonNull
  public final TextView textClear;

  @NonNull
  public final TextView textHyxy;

  /**
   * Private, with bind as its only caller; arguments arrive positionally in the same order as the
   * lookups in bind.
   */
  private Membertk1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imagGx,
      @NonNull ImageView imagSubmint, @NonNull ImageView imagWxxz, @NonNull ImageView imagWxzf,
      @NonNull ImageView imagZfbxz, @NonNull ImageView imagZfbzf, @NonNull LinearLayout linearGx,
      @NonNull RelativeLayout relativeWx, @NonNull RelativeLayout relativeZfb,
      @NonNull TextView textClear, @NonNull TextView textHyxy) {
    this.rootView = rootView;
    this.imagGx = imagGx;
    this.imagSubmint = imagSubmint;
    this.imagWxxz = imagWxxz;
    this.imagWxzf = imagWxzf;
    this.imagZfbxz = imagZfbxz;
    this.imagZfbzf = imagZfbzf;
    this.linearGx = linearGx;
    this.relativeWx = relativeWx;
    this.relativeZfb = relativeZfb;
    this.textClear = textClear;
    this.textHyxy = textHyxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Membertk1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Membertk1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, while still giving it
    // LayoutParams from parent when one is passed; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.membertk1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, which then holds the root as its last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Membertk1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves the first missing ID in it. With
      // imag_wxxz missing, imag_gx and imag_submint are found, the third lookup breaks out, and
      // the last eight are skipped.
      id = R.id.imag_gx;
      ImageView imagGx = ViewBindings.findChildViewById(rootView, id);
      if (imagGx == null) {
        break missingId;
      }

      id = R.id.imag_submint;
      ImageView imagSubmint = ViewBindings.findChildViewById(rootView, id);
      if (imagSubmint == null) {
        break missingId;
      }

      id = R.id.imag_wxxz;
      ImageView imagWxxz = ViewBindings.findChildViewById(rootView, id);
      if (imagWxxz == null) {
        break missingId;
      }

      id = R.id.imag_wxzf;
      ImageView imagWxzf = ViewBindings.findChildViewById(rootView, id);
      if (imagWxzf == null) {
        break missingId;
      }

      id = R.id.imag_zfbxz;
      ImageView imagZfbxz = ViewBindings.findChildViewById(rootView, id);
      if (imagZfbxz == null) {
        break missingId;
      }

      id = R.id.imag_zfbzf;
      ImageView imagZfbzf = ViewBindings.findChildViewById(rootView, id);
      if (imagZfbzf == null) {
        break missingId;
      }

      id = R.id.linear_gx;
      LinearLayout linearGx = ViewBindings.findChildViewById(rootView, id);
      if (linearGx == null) {
        break missingId;
      }

      id = R.id.relative_wx;
      RelativeLayout relativeWx = ViewBindings.findChildViewById(rootView, id);
      if (relativeWx == null) {
        break missingId;
      }

      id = R.id.relative_zfb;
      RelativeLayout relativeZfb = ViewBindings.findChildViewById(rootView, id);
      if (relativeZfb == null) {
        break missingId;
      }

      id = R.id.text_clear;
      TextView textClear = ViewBindings.findChildViewById(rootView, id);
      if (textClear == null) {
        break missingId;
      }

      id = R.id.text_hyxy;
      TextView textHyxy = ViewBindings.findChildViewById(rootView, id);
      if (textHyxy == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type fails with
      // ClassCastException only after all eleven views were found.
      return new Membertk1Binding((LinearLayout) rootView, imagGx, imagSubmint, imagWxxz, imagWxzf,
          imagZfbxz, imagZfbzf, linearGx, relativeWx, relativeZfb, textClear, textHyxy);
    }
    // getResourceName gives a name such as package:id/imag_wxxz, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
