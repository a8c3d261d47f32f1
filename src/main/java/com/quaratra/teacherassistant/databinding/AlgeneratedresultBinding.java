/*
 * Binds R.layout.algeneratedresult: a RelativeLayout root holding two ImageViews, five
 * LinearLayouts, a nested RelativeLayout, a NestedScrollView and two TextViews. It has no included
 * layout. bind resolves the eleven ids in order and calls the private constructor only when every
 * one is found. A missing view makes bind throw with that view's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class AlgeneratedresultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagFh;

  @NonNull
  public final ImageView imagZq;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearCope;

  @NonNull
  public final LinearLayout linearCx;

  @NonNull
  public final LinearLayout linearDb;

  @NonNull
  public final LinearLayout linearThqw;

  /**
   * A RelativeLayout found among the root's descendants, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout relativeTop;

  /**
   * NestedScrollView comes from androidx.core and is held as that type, so scroll calls go
   * straight to it.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textContext;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes from bind with all twelve references non-null.
   */
  private AlgeneratedresultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagFh,
      @NonNull ImageView imagZq, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearCope, @NonNull LinearLayout linearCx,
      @NonNull LinearLayout linearDb, @NonNull LinearLayout linearThqw,
      @NonNull RelativeLayout relativeTop, @NonNull NestedScrollView scrollview,
      @NonNull TextView textContext, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagFh = imagFh;
    this.imagZq = imagZq;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearCx = linearCx;
    this.linearDb = linearDb;
    this.linearThqw = linearThqw;
    this.relativeTop = relativeTop;
    this.scrollview = scrollview;
    this.textContext = textContext;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlgeneratedresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlgeneratedresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.algeneratedresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlgeneratedresultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If scrollview is missing, the eight lookups before it have succeeded, text_context and
    // text_title are never searched, and the exception names scrollview.
    missingId: {
      id = R.id.imag_fh;
      ImageView imagFh = ViewBindings.findChildViewById(rootView, id);
      if (imagFh == null) {
        break missingId;
      }

      id = R.id.imag_zq;
      ImageView imagZq = ViewBindings.findChildViewById(rootView, id);
      if (imagZq == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_cope;
      LinearLayout linearCope = ViewBindings.findChildViewById(rootView, id);
      if (linearCope == null) {
        break missingId;
      }

      id = R.id.linear_cx;
      LinearLayout linearCx = ViewBindings.findChildViewById(rootView, id);
      if (linearCx == null) {
        break missingId;
      }

      id = R.id.linear_db;
      LinearLayout linearDb = ViewBindings.findChildViewById(rootView, id);
      if (linearDb == null) {
        break missingId;
      }

      id = R.id.linear_thqw;
      LinearLayout linearThqw = ViewBindings.findChildViewById(rootView, id);
      if (linearThqw == null) {
        break missingId;
      }

      id = R.id.relative_top;
      // Searched under rootView like every other id, so a match on the root itself would not
      // satisfy it.
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_context;
      TextView textContext = ViewBindings.findChildViewById(rootView, id);
      if (textContext == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new AlgeneratedresultBinding((RelativeLayout) rootView, imagFh, imagZq, linearButton,
          linearCope, linearCx, linearDb, linearThqw, relativeTop, scrollview, textContext,
          textTitle);
    }
    // Turns the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
