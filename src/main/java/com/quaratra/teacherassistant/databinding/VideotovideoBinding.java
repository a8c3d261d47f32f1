/*
 * Gathers the views of the videotovideo layout into one object, with the same ids, field types and
 * lookup order as VideoextensionBinding but no player view. inflate builds the tree from
 * R.layout.videotovideo and passes the root to bind. bind resolves each child with
 * ViewBindings.findChildViewById and returns a populated binding, or throws at the first id it
 * cannot find. Every field is final and set once by the private constructor, so a binding never
 * changes after bind returns.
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

public final class VideotovideoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final EditText editInputxx;

  @NonNull
  public final ImageView imagScsp;

  /**
   * Nested binding for the view with id included, created in bind rather than stored as a raw
   * View.
   */
  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final LinearLayout linearAibx;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearCope;

  @NonNull
  public final LinearLayout linearDelect;

  @NonNull
  public final LinearLayout linearXdj;

  @NonNull
  public final LinearLayout linearYc;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final TextView textStylebl;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textTime;

  private VideotovideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull EditText editInputxx, @NonNull ImageView imagScsp,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearYc, @NonNull TextView textStyle, @NonNull TextView textStylebl,
      @NonNull TextView textSubmint, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.editInputxx = editInputxx;
    this.imagScsp = imagScsp;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearXdj = linearXdj;
    this.linearYc = linearYc;
    this.textStyle = textStyle;
    this.textStylebl = textStylebl;
    this.textSubmint = textSubmint;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideotovideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for placing getRoot()
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideotovideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.videotovideo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static VideotovideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw, with id still set to the id that
    // failed; only a full pass reaches the return.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.edit_inputxx;
      EditText editInputxx = ViewBindings.findChildViewById(rootView, id);
      if (editInputxx == null) {
        break missingId;
      }

      id = R.id.imag_scsp;
      ImageView imagScsp = ViewBindings.findChildViewById(rootView, id);
      if (imagScsp == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View because its contents are bound by TitleBslayoutBinding on the next
      // step.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the included view is confirmed, so its absence is reported as
      // R.id.included.
      TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

      id = R.id.linear_aibx;
      LinearLayout linearAibx = ViewBindings.findChildViewById(rootView, id);
      if (linearAibx == null) {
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

      id = R.id.linear_delect;
      LinearLayout linearDelect = ViewBindings.findChildViewById(rootView, id);
      if (linearDelect == null) {
        break missingId;
      }

      id = R.id.linear_xdj;
      LinearLayout linearXdj = ViewBindings.findChildViewById(rootView, id);
      if (linearXdj == null) {
        break missingId;
      }

      id = R.id.linear_yc;
      LinearLayout linearYc = ViewBindings.findChildViewById(rootView, id);
      if (linearYc == null) {
        break missingId;
      }

      id = R.id.text_style;
      TextView textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      id = R.id.text_stylebl;
      TextView textStylebl = ViewBindings.findChildViewById(rootView, id);
      if (textStylebl == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // The last lookup; when it is found too, control reaches the return instead of the throw.
      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; any other type fails here with
      // ClassCastException even though every child was found.
      return new VideotovideoBinding((RelativeLayout) rootView, editInput, editInputxx, imagScsp,
          includedBinding, linearAibx, linearButton, linearCope, linearDelect, linearXdj, linearYc,
          textStyle, textStylebl, textSubmint, textTime);
    }
    // Example: with edit_input found but edit_inputxx missing, id holds R.id.edit_inputxx and the
    // resource name resolves to its package:id/edit_inputxx form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
