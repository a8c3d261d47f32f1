/*
 * Binds the oneclickoutfitchange layout, a RelativeLayout root with an input field, images, a
 * list, a player view and a nested title bar. The nested part is exposed as its own binding
 * object, built by TitleBslayoutBinding.bind during this class's bind. All nine lookups, including
 * the nested one, must succeed before the constructor runs. Callers reach the whole screen through
 * typed fields after a single inflate or bind call.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

/**
 * A view binding for a layout resource file.
 */
public final class OneclickoutfitchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imagScsp;

  @NonNull
  public final ImageView imagTzsc;

  /**
   * Holds a whole nested binding rather than a view, so views inside the included layout are
   * reached through this object's fields.
   */
  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final LinearLayout linearYc;

  @NonNull
  public final RecyclerView listViewyl;

  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final RelativeLayout relativeYou;

  @NonNull
  public final TextView textSubmint;

  private OneclickoutfitchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInput, @NonNull ImageView imagScsp, @NonNull ImageView imagTzsc,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearYc,
      @NonNull RecyclerView listViewyl, @NonNull StyledPlayerView pvVideo,
      @NonNull RelativeLayout relativeYou, @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imagScsp = imagScsp;
    this.imagTzsc = imagTzsc;
    this.included = included;
    this.linearYc = linearYc;
    this.listViewyl = listViewyl;
    this.pvVideo = pvVideo;
    this.relativeYou = relativeYou;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneclickoutfitchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneclickoutfitchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root.
    // The following addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.oneclickoutfitchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneclickoutfitchangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If edit_input, imag_scsp and imag_tzsc resolve but included is absent, the block exits with
    // id equal to R.id.included.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.imag_scsp;
      ImageView imagScsp = ViewBindings.findChildViewById(rootView, id);
      if (imagScsp == null) {
        break missingId;
      }

      id = R.id.imag_tzsc;
      ImageView imagTzsc = ViewBindings.findChildViewById(rootView, id);
      if (imagTzsc == null) {
        break missingId;
      }

      id = R.id.included;
      // The included root is fetched as a plain View because only its presence is checked here.
      // Its inner structure is left to the nested bind.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out, not through the missing-id
      // message below. The remaining lookups are then skipped.
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

      id = R.id.linear_yc;
      LinearLayout linearYc = ViewBindings.findChildViewById(rootView, id);
      if (linearYc == null) {
        break missingId;
      }

      id = R.id.list_viewyl;
      RecyclerView listViewyl = ViewBindings.findChildViewById(rootView, id);
      if (listViewyl == null) {
        break missingId;
      }

      id = R.id.pv_video;
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.relative_you;
      RelativeLayout relativeYou = ViewBindings.findChildViewById(rootView, id);
      if (relativeYou == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored. The cast requires the root to be
      // a RelativeLayout.
      return new OneclickoutfitchangeBinding((RelativeLayout) rootView, editInput, imagScsp,
          imagTzsc, binding_included, linearYc, listViewyl, pvVideo, relativeYou, textSubmint);
    }
    // The exception message carries the resource name for id, such as the entry for pv_video if
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
