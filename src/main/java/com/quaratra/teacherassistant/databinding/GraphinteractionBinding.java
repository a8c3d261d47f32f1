/*
 * Wraps the graphinteraction layout so its views are reached through typed final fields. Both
 * inflate overloads inflate the layout and pass its root to bind, which can also be called on a
 * root inflated elsewhere. bind checks seven ids in declaration order and binds the included title
 * layout through TitleBslayoutBinding along the way. It calls the private constructor only after
 * every check succeeds, so every field of a returned instance is set.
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

public final class GraphinteractionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imagSctp;

  @NonNull
  public final ImageView imagSctp1;

  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final LinearLayout linearYc;

  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textSubmint;

  private GraphinteractionBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imagSctp, @NonNull ImageView imagSctp1,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearYc,
      @NonNull StyledPlayerView pvVideo, @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imagSctp = imagSctp;
    this.imagSctp1 = imagSctp1;
    this.included = included;
    this.linearYc = linearYc;
    this.pvVideo = pvVideo;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphinteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphinteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root, which bind needs; parent
    // only supplies layout params, and attaching happens by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.graphinteraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphinteractionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.imag_sctp;
      ImageView imagSctp = ViewBindings.findChildViewById(rootView, id);
      if (imagSctp == null) {
        break missingId;
      }

      id = R.id.imag_sctp1;
      ImageView imagSctp1 = ViewBindings.findChildViewById(rootView, id);
      if (imagSctp1 == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View and handed to TitleBslayoutBinding.bind next; an exception from
      // that call stops this method before linear_yc is checked.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

      id = R.id.linear_yc;
      LinearLayout linearYc = ViewBindings.findChildViewById(rootView, id);
      if (linearYc == null) {
        break missingId;
      }

      id = R.id.pv_video;
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a RelativeLayout fails with
      // ClassCastException only once every id has been found.
      return new GraphinteractionBinding((RelativeLayout) rootView, editInput, imagSctp, imagSctp1,
          binding_included, linearYc, pvVideo, textSubmint);
    }
    // Example: with imag_sctp and pv_video both absent, the block breaks at imag_sctp and the
    // message ends with a name like com.quaratra.teacherassistant:id/imag_sctp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
