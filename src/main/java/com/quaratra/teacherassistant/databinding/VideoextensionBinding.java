/*
 * Gathers the views of the videoextension layout into one object, so callers reach each required
 * child through a typed final field instead of repeating id lookups. An instance comes from
 * inflate, which builds the tree from R.layout.videoextension and passes its root to bind, or from
 * bind called on a tree the caller already holds. bind resolves every id in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find. The included
 * layout is exposed as its own TitleBslayoutBinding, and pvVideo is an ExoPlayer StyledPlayerView
 * held next to the plain widgets.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class VideoextensionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final EditText editInputxx;

  @NonNull
  public final ImageView imagScsp;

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
  public final StyledPlayerView pvVideo;

  @NonNull
  public final RelativeLayout relativeYou;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final TextView textStylebl;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textTime;

  private VideoextensionBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull EditText editInputxx, @NonNull ImageView imagScsp,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearYc, @NonNull StyledPlayerView pvVideo,
      @NonNull RelativeLayout relativeYou, @NonNull TextView textStyle,
      @NonNull TextView textStylebl, @NonNull TextView textSubmint, @NonNull TextView textTime) {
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
    this.pvVideo = pvVideo;
    this.relativeYou = relativeYou;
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
  public static VideoextensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoextensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent still reaches the inflater so it can derive
    // the root's layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.videoextension, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static VideoextensionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed; reaching the return inside means every view was found.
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
      // Looked up as a plain View because the included layout gets its own binding on the next
      // step.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Reached only after the included view was found, so a missing include is reported under
      // R.id.included before the nested bind is attempted.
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

      id = R.id.pv_video;
      // The player view is the only lookup here that VideotovideoBinding lacks; the other ids and
      // their order are the same in both.
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.relative_you;
      RelativeLayout relativeYou = ViewBindings.findChildViewById(rootView, id);
      if (relativeYou == null) {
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

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // raises ClassCastException here, after all lookups have passed.
      return new VideoextensionBinding((RelativeLayout) rootView, editInput, editInputxx, imagScsp,
          includedBinding, linearAibx, linearButton, linearCope, linearDelect, linearXdj, linearYc,
          pvVideo, relativeYou, textStyle, textStylebl, textSubmint, textTime);
    }
    // Example: if edit_input and edit_inputxx are found but imag_scsp is not, id still holds
    // R.id.imag_scsp, so the message ends with that entry in package:id/imag_scsp form. Because
    // lookups stop at the first miss, only the earliest missing id in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
