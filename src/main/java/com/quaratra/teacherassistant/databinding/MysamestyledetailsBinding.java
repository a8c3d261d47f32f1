/*
 * Wraps the mysamestyledetails layout so callers reach its player, control and text views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind, which resolves every required child before running the private
 * constructor. A returned binding therefore never holds a null field. The root must be a
 * RelativeLayout and all ten ids must exist beneath it, or bind throws.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * A view binding for a layout resource file.
 */
public final class MysamestyledetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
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
  public final ImageView imagFh;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView textDown;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textZjsm;

  @NonNull
  public final DefaultTimeBar videoProgressBar;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private MysamestyledetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exoPause,
      @NonNull ImageView exoPlay, @NonNull ImageView exoReplay, @NonNull ImageView imagFh,
      @NonNull ProgressBar loadingProgress, @NonNull StyledPlayerView styledPlayerView,
      @NonNull TextView textDown, @NonNull TextView textTitle, @NonNull TextView textZjsm,
      @NonNull DefaultTimeBar videoProgressBar) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoReplay = exoReplay;
    this.imagFh = imagFh;
    this.loadingProgress = loadingProgress;
    this.styledPlayerView = styledPlayerView;
    this.textDown = textDown;
    this.textTitle = textTitle;
    this.textZjsm = textZjsm;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container-specific layout params until something adds it
   * elsewhere.
   */
  @NonNull
  public static MysamestyledetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly.
   */
  @NonNull
  public static MysamestyledetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent without adding the view. Attaching is done on the next lines so that bind always
    // receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.mysamestyledetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysamestyledetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if exo_pause and exo_play resolve but exo_replay does not, id still holds
    // R.id.exo_replay when control leaves the block, and that name is reported below.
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

      id = R.id.imag_fh;
      ImageView imagFh = ViewBindings.findChildViewById(rootView, id);
      if (imagFh == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerView == null) {
        break missingId;
      }

      id = R.id.text_down;
      TextView textDown = ViewBindings.findChildViewById(rootView, id);
      if (textDown == null) {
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

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new MysamestyledetailsBinding((RelativeLayout) rootView, exoPause, exoPlay, exoReplay,
          imagFh, loadingProgress, styledPlayerView, textDown, textTitle, textZjsm,
          videoProgressBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
