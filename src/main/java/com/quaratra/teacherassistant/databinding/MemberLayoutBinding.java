/*
 * Gives typed access to the views of the member_layout screen, whose root is a RelativeLayout.
 * inflate builds the tree, and bind finds 23 required descendants by resource ID and stores them
 * in final fields. These include an ExoPlayer StyledPlayerView and DefaultTimeBar, a RecyclerView,
 * a ProgressBar and several image, text and layout views. Construction is all-or-nothing: the
 * first ID not found stops bind with an exception, so callers never receive a binding with a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

/**
 * A view binding class for the layout member_layout.xml.
 */
public final class MemberLayoutBinding implements ViewBinding {
  /**
   * The root bind received, cast to RelativeLayout; getRoot returns it with that type so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, it is set once in the constructor and is non-null, because bind throws
   * before construction whenever one of the 23 lookups returns null.
   */
  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoReplay;

  @NonNull
  public final ImageView imagFh;

  @NonNull
  public final ImageView imagGx;

  @NonNull
  public final ImageView imagPaywx;

  @NonNull
  public final ImageView imagPayzfb;

  @NonNull
  public final ImageView imagWx;

  @NonNull
  public final ImageView imagZfb;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearGx;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout relaiveWx;

  @NonNull
  public final RelativeLayout relativeZfb;

  /**
   * The local in bind has this declared type, so if the view under styledPlayerView is of another
   * class the assignment there fails with ClassCastException; the same holds for every typed
   * lookup.
   */
  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView textHyxy;

  @NonNull
  public final TextView textNdzs;

  @NonNull
  public final TextView textSm;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textSylg;

  @NonNull
  public final TextView textYjzs;

  /**
   * Last view checked by bind, so it is reached only when the other 22 lookups have succeeded.
   */
  @NonNull
  public final DefaultTimeBar videoProgressBar;

  /**
   * Parameter order matches the lookup order in bind, and the call there passes all 24 references
   * positionally, so reordering one side means reordering the other.
   */
  private MemberLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exoPause,
      @NonNull ImageView exoPlay, @NonNull ImageView exoReplay, @NonNull ImageView imagFh,
      @NonNull ImageView imagGx, @NonNull ImageView imagPaywx, @NonNull ImageView imagPayzfb,
      @NonNull ImageView imagWx, @NonNull ImageView imagZfb, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearGx, @NonNull RecyclerView listView,
      @NonNull ProgressBar loadingProgress, @NonNull RelativeLayout relaiveWx,
      @NonNull RelativeLayout relativeZfb, @NonNull StyledPlayerView styledPlayerView,
      @NonNull TextView textHyxy, @NonNull TextView textNdzs, @NonNull TextView textSm,
      @NonNull TextView textSubmint, @NonNull TextView textSylg, @NonNull TextView textYjzs,
      @NonNull DefaultTimeBar videoProgressBar) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoReplay = exoReplay;
    this.imagFh = imagFh;
    this.imagGx = imagGx;
    this.imagPaywx = imagPaywx;
    this.imagPayzfb = imagPayzfb;
    this.imagWx = imagWx;
    this.imagZfb = imagZfb;
    this.linearButton = linearButton;
    this.linearGx = linearGx;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
    this.relaiveWx = relaiveWx;
    this.relativeZfb = relativeZfb;
    this.styledPlayerView = styledPlayerView;
    this.textHyxy = textHyxy;
    this.textNdzs = textNdzs;
    this.textSm = textSm;
    this.textSubmint = textSubmint;
    this.textSylg = textSylg;
    this.textYjzs = textYjzs;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the RelativeLayout root, with LayoutParams built from parent
    // when one is given; attaching happens next so bind still receives that root.
    View root = inflater.inflate(R.layout.member_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id on the first missing
    // view. If text_sm were absent, the eighteen lookups before it succeed, the nineteenth breaks
    // out, and text_submint through video_progress_bar are never checked.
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

      id = R.id.imag_gx;
      ImageView imagGx = ViewBindings.findChildViewById(rootView, id);
      if (imagGx == null) {
        break missingId;
      }

      id = R.id.imag_paywx;
      ImageView imagPaywx = ViewBindings.findChildViewById(rootView, id);
      if (imagPaywx == null) {
        break missingId;
      }

      id = R.id.imag_payzfb;
      ImageView imagPayzfb = ViewBindings.findChildViewById(rootView, id);
      if (imagPayzfb == null) {
        break missingId;
      }

      id = R.id.imag_wx;
      ImageView imagWx = ViewBindings.findChildViewById(rootView, id);
      if (imagWx == null) {
        break missingId;
      }

      id = R.id.imag_zfb;
      ImageView imagZfb = ViewBindings.findChildViewById(rootView, id);
      if (imagZfb == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_gx;
      LinearLayout linearGx = ViewBindings.findChildViewById(rootView, id);
      if (linearGx == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.relaive_wx;
      RelativeLayout relaiveWx = ViewBindings.findChildViewById(rootView, id);
      if (relaiveWx == null) {
        break missingId;
      }

      id = R.id.relative_zfb;
      RelativeLayout relativeZfb = ViewBindings.findChildViewById(rootView, id);
      if (relativeZfb == null) {
        break missingId;
      }

      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerView == null) {
        break missingId;
      }

      id = R.id.text_hyxy;
      TextView textHyxy = ViewBindings.findChildViewById(rootView, id);
      if (textHyxy == null) {
        break missingId;
      }

      id = R.id.text_ndzs;
      TextView textNdzs = ViewBindings.findChildViewById(rootView, id);
      if (textNdzs == null) {
        break missingId;
      }

      id = R.id.text_sm;
      TextView textSm = ViewBindings.findChildViewById(rootView, id);
      if (textSm == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      id = R.id.text_sylg;
      TextView textSylg = ViewBindings.findChildViewById(rootView, id);
      if (textSylg == null) {
        break missingId;
      }

      id = R.id.text_yjzs;
      TextView textYjzs = ViewBindings.findChildViewById(rootView, id);
      if (textYjzs == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      DefaultTimeBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all 23 views are found, so a different root
      // type fails here with ClassCastException, not with the missing-ID message.
      return new MemberLayoutBinding((RelativeLayout) rootView, exoPause, exoPlay, exoReplay,
          imagFh, imagGx, imagPaywx, imagPayzfb, imagWx, imagZfb, linearButton, linearGx, listView,
          loadingProgress, relaiveWx, relativeZfb, styledPlayerView, textHyxy, textNdzs, textSm,
          textSubmint, textSylg, textYjzs, videoProgressBar);
    }
    // Converts the int ID into a full resource name such as package:id/text_sm, so the thrown
    // NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
