/*
 * Gives final references to the views of the fragment_funplay layout: eight ImageViews, a
 * RelativeLayout and a TextView under a LinearLayout root. Either inflate overload builds the tree
 * and sends its root to bind. bind searches for each id in a fixed order and constructs the holder
 * through the private constructor only after all ten are found. A missing one ends in a
 * NullPointerException naming it.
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

public final class FragmentFunplayBinding implements ViewBinding {
  /**
   * The layout's top view, returned unchanged by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagGxsp;

  @NonNull
  public final ImageView imagHb;

  @NonNull
  public final ImageView imagSptsc;

  @NonNull
  public final ImageView imagSthd;

  @NonNull
  public final ImageView imagTssp;

  @NonNull
  public final ImageView imagTxqx;

  @NonNull
  public final ImageView imagZfsp;

  @NonNull
  public final ImageView imagZpcg;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextView textTitle;

  private FragmentFunplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagGxsp,
      @NonNull ImageView imagHb, @NonNull ImageView imagSptsc, @NonNull ImageView imagSthd,
      @NonNull ImageView imagTssp, @NonNull ImageView imagTxqx, @NonNull ImageView imagZfsp,
      @NonNull ImageView imagZpcg, @NonNull RelativeLayout relativeTop,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagGxsp = imagGxsp;
    this.imagHb = imagHb;
    this.imagSptsc = imagSptsc;
    this.imagSthd = imagSthd;
    this.imagTssp = imagTssp;
    this.imagTxqx = imagTxqx;
    this.imagZfsp = imagZfsp;
    this.imagZpcg = imagZpcg;
    this.relativeTop = relativeTop;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so root is the layout's own LinearLayout, not the parent;
    // attaching afterwards with addView gives the same placement while keeping bind's input
    // correct.
    View root = inflater.inflate(R.layout.fragment_funplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunplayBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it identifies the view that failed.
    int id;
    missingId: {
      id = R.id.imag_gxsp;
      ImageView imagGxsp = ViewBindings.findChildViewById(rootView, id);
      if (imagGxsp == null) {
        break missingId;
      }

      id = R.id.imag_hb;
      ImageView imagHb = ViewBindings.findChildViewById(rootView, id);
      if (imagHb == null) {
        break missingId;
      }

      id = R.id.imag_sptsc;
      ImageView imagSptsc = ViewBindings.findChildViewById(rootView, id);
      if (imagSptsc == null) {
        break missingId;
      }

      id = R.id.imag_sthd;
      ImageView imagSthd = ViewBindings.findChildViewById(rootView, id);
      if (imagSthd == null) {
        break missingId;
      }

      id = R.id.imag_tssp;
      ImageView imagTssp = ViewBindings.findChildViewById(rootView, id);
      if (imagTssp == null) {
        break missingId;
      }

      id = R.id.imag_txqx;
      ImageView imagTxqx = ViewBindings.findChildViewById(rootView, id);
      if (imagTxqx == null) {
        break missingId;
      }

      id = R.id.imag_zfsp;
      ImageView imagZfsp = ViewBindings.findChildViewById(rootView, id);
      if (imagZfsp == null) {
        break missingId;
      }

      id = R.id.imag_zpcg;
      ImageView imagZpcg = ViewBindings.findChildViewById(rootView, id);
      if (imagZpcg == null) {
        break missingId;
      }

      // relative_top is the ninth of ten lookups; it only runs once all eight ImageViews were
      // found.
      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null as the
      // constructor's annotations state.
      return new FragmentFunplayBinding((LinearLayout) rootView, imagGxsp, imagHb, imagSptsc,
          imagSthd, imagTssp, imagTxqx, imagZfsp, imagZpcg, relativeTop, textTitle);
    }
    // Example: if only imag_zfsp is absent, the first six lookups pass, the seventh breaks with id
    // set to R.id.imag_zfsp, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
