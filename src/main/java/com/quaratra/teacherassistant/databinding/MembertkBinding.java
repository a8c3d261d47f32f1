/*
 * Wraps an inflated membertk layout and exposes eleven of its child views as final fields
 * alongside the root LinearLayout. Callers get an instance from inflate, which inflates the layout
 * and hands the root to bind, or by calling bind directly on a view that is already inflated. bind
 * resolves each child by resource ID in a fixed order. It either builds the instance or throws
 * when any child is absent, so a constructed binding holds only non-null references.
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

public final class MembertkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the prefix, this view is bound as a TextView. The layout element with this ID must be
   * a TextView, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView imagClear;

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
  public final TextView textHyxy;

  private MembertkBinding(@NonNull LinearLayout rootView, @NonNull TextView imagClear,
      @NonNull ImageView imagGx, @NonNull ImageView imagSubmint, @NonNull ImageView imagWxxz,
      @NonNull ImageView imagWxzf, @NonNull ImageView imagZfbxz, @NonNull ImageView imagZfbzf,
      @NonNull LinearLayout linearGx, @NonNull RelativeLayout relativeWx,
      @NonNull RelativeLayout relativeZfb, @NonNull TextView textHyxy) {
    this.rootView = rootView;
    this.imagClear = imagClear;
    this.imagGx = imagGx;
    this.imagSubmint = imagSubmint;
    this.imagWxxz = imagWxxz;
    this.imagWxzf = imagWxzf;
    this.imagZfbxz = imagZfbxz;
    this.imagZfbzf = imagZfbzf;
    this.linearGx = linearGx;
    this.relativeWx = relativeWx;
    this.relativeZfb = relativeZfb;
    this.textHyxy = textHyxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static MembertkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembertkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // from the parent without adding the view yet. When attachment is requested, it is done
    // explicitly below, so the returned root can still be bound.
    View root = inflater.inflate(R.layout.membertk, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembertkBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after an early exit from the labeled block id
    // still holds the ID of the view that could not be found. Lookups run in a fixed order, so
    // when several views are absent only the earliest is reported.
    int id;
    missingId: {
      id = R.id.imag_clear;
      TextView imagClear = ViewBindings.findChildViewById(rootView, id);
      if (imagClear == null) {
        break missingId;
      }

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

      id = R.id.text_hyxy;
      TextView textHyxy = ViewBindings.findChildViewById(rootView, id);
      if (textHyxy == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the bound root itself to
      // be a LinearLayout, otherwise it throws a ClassCastException.
      return new MembertkBinding((LinearLayout) rootView, imagClear, imagGx, imagSubmint, imagWxxz,
          imagWxzf, imagZfbxz, imagZfbzf, linearGx, relativeWx, relativeZfb, textHyxy);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the exception
    // message names the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
