/*
 * Binds the imagecarity1 layout, whose RelativeLayout root holds the ImageViews imag_sctp and
 * imag_txqx, an included title bar and the TextView text_submint. Inflating or calling bind on an
 * existing root leads to the same lookups. The included view is wrapped in its own
 * TitleBslayoutBinding, so its inner views are reached through the included field rather than
 * directly.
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

public final class Imagecarity1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagSctp;

  @NonNull
  public final ImageView imagTxqx;

  /**
   * Nested binding for the view with id included, built by TitleBslayoutBinding.bind from that
   * subtree during this class's bind.
   */
  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final TextView textSubmint;

  private Imagecarity1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imagSctp,
      @NonNull ImageView imagTxqx, @NonNull TitleBslayoutBinding included,
      @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.imagSctp = imagSctp;
    this.imagTxqx = imagTxqx;
    this.included = included;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Imagecarity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Imagecarity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.imagecarity1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Imagecarity1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imag_sctp;
      ImageView imagSctp = ViewBindings.findChildViewById(rootView, id);
      if (imagSctp == null) {
        break missingId;
      }

      id = R.id.imag_txqx;
      ImageView imagTxqx = ViewBindings.findChildViewById(rootView, id);
      if (imagTxqx == null) {
        break missingId;
      }

      id = R.id.included;
      // The included view is fetched as a plain View, because its type is set by the included
      // layout. It is then handed to TitleBslayoutBinding.bind before text_submint is looked up.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new Imagecarity1Binding((RelativeLayout) rootView, imagSctp, imagTxqx,
          binding_included, textSubmint);
    }
    // id still holds the lookup that failed, for example R.id.text_submint when only that view is
    // absent, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
