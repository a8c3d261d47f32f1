/*
 * Gives typed access to the fifteen child views of the samestyledetails layout, a RelativeLayout
 * holding an ExoPlayer StyledPlayerView, a DefaultTimeBar, a ProgressBar, six image views, two
 * LinearLayouts and four text views. Callers either inflate the layout or bind an existing tree,
 * and both routes end in bind. bind resolves every id, in the order the fields are declared,
 * before the private constructor stores them. Any one absent id stops construction and raises an
 * exception naming it, so code holding an instance can use every field without null checks.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class SamestyledetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoReplay;

  @NonNull
  public final ImageView imagDz;

  @NonNull
  public final ImageView imagFh;

  @NonNull
  public final ImageView imagFx;

  @NonNull
  public final LinearLayout linearJtk;

  @NonNull
  public final LinearLayout linearYou;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView textDz;

  @NonNull
  public final TextView textFx;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textZjsm;

  @NonNull
  public final DefaultTimeBar videoProgressBar;

  /**
   * Private, so an instance can only be obtained through bind once all fifteen lookups have
   * succeeded. The argument order matches the lookup order in bind.
   */
  private SamestyledetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exoPause,
      @NonNull ImageView exoPlay, @NonNull ImageView exoReplay, @NonNull ImageView imagDz,
      @NonNull ImageView imagFh, @NonNull ImageView imagFx, @NonNull LinearLayout linearJtk,
      @NonNull LinearLayout linearYou, @NonNull ProgressBar loadingProgress,
      @NonNull StyledPlayerView styledPlayerView, @NonNull TextView textDz, @NonNull TextView textFx,
      @NonNull TextView textTitle, @NonNull TextView textZjsm,
      @NonNull DefaultTimeBar videoProgressBar) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoReplay = exoReplay;
    this.imagDz = imagDz;
    this.imagFh = imagFh;
    this.imagFx = imagFx;
    this.linearJtk = linearJtk;
    this.linearYou = linearYou;
    this.loadingProgress = loadingProgress;
    this.styledPlayerView = styledPlayerView;
    this.textDz = textDz;
    this.textFx = textFx;
    this.textTitle = textTitle;
    this.textZjsm = textZjsm;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamestyledetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamestyledetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is needed even when attaching: with true, inflate would return parent instead
    // of the new root, and bind would search the wrong tree. parent still supplies layout params
    // here. It must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.samestyledetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamestyledetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so a break out of this block leaves the
    // failing id behind for the message below.
    missingId: {
      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_replay;
      ImageView exoReplay = ViewBindings.findChildViewById(rootView, id);
      if (exoReplay == null) {
        break missingId;
      }

      id = R.id.imag_dz;
      ImageView imagDz = ViewBindings.findChildViewById(rootView, id);
      if (imagDz == null) {
        break missingId;
      }

      id = R.id.imag_fh;
      ImageView imagFh = ViewBindings.findChildViewById(rootView, id);
      if (imagFh == null) {
        break missingId;
      }

      id = R.id.imag_fx;
      ImageView imagFx = ViewBindings.findChildViewById(rootView, id);
      if (imagFx == null) {
        break missingId;
      }

      id = R.id.linear_jtk;
      LinearLayout linearJtk = ViewBindings.findChildViewById(rootView, id);
      if (linearJtk == null) {
        break missingId;
      }

      id = R.id.linear_you;
      LinearLayout linearYou = ViewBindings.findChildViewById(rootView, id);
      if (linearYou == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so if a view of another class sits under this
      // id, this typed assignment fails with a ClassCastException rather than yielding null.
      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerView == null) {
        break missingId;
      }

      id = R.id.text_dz;
      TextView textDz = ViewBindings.findChildViewById(rootView, id);
      if (textDz == null) {
        break missingId;
      }

      id = R.id.text_fx;
      TextView textFx = ViewBindings.findChildViewById(rootView, id);
      if (textFx == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_zjsm;
      TextView textZjsm = ViewBindings.findChildViewById(rootView, id);
      if (textZjsm == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      DefaultTimeBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a precondition of bind.
      return new SamestyledetailsBinding((RelativeLayout) rootView, exoPause, exoPlay, exoReplay,
          imagDz, imagFh, imagFx, linearJtk, linearYou, loadingProgress, styledPlayerView, textDz,
          textFx, textTitle, textZjsm, videoProgressBar);
    }
    // Example: if the first fourteen views are found but video_progress_bar is not, id equals
    // R.id.video_progress_bar. getResourceName turns it into the full resource name carried by the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
