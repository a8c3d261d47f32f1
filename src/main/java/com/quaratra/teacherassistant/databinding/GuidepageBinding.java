/*
 * Binds the guidepage layout into one object with a final field per view: a RelativeLayout root
 * holding an ExoPlayer StyledPlayerView and DefaultTimeBar, two RecyclerViews, a ProgressBar and
 * many image, text and linear-layout views. The inflate overloads inflate R.layout.guidepage and
 * pass the root to bind, which also accepts a root inflated elsewhere. bind checks thirty-eight
 * ids in the same order the fields are declared and builds an instance only when none is missing,
 * so callers need no null checks on the fields.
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

public final class GuidepageBinding implements ViewBinding {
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
  public final ImageView imagLiu;

  @NonNull
  public final ImageView imagSi1;

  @NonNull
  public final ImageView imagSi2;

  @NonNull
  public final ImageView imagTopback;

  @NonNull
  public final ImageView imagWu;

  @NonNull
  public final LinearLayout linearFire;

  @NonNull
  public final LinearLayout linearFor;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearOnebz;

  @NonNull
  public final LinearLayout linearSex;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView listView1;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout relatvieLiu;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView textLiu;

  @NonNull
  public final TextView textLv;

  @NonNull
  public final TextView textNan;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView textOnewz;

  @NonNull
  public final TextView textOnewz1;

  @NonNull
  public final TextView textOnewz2;

  @NonNull
  public final TextView textSan;

  @NonNull
  public final TextView textSan1;

  @NonNull
  public final TextView textSi;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textTwo1;

  @NonNull
  public final TextView textTwo2;

  @NonNull
  public final TextView textWu;

  @NonNull
  public final DefaultTimeBar videoProgressBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; parameters follow
   * the field declaration order.
   */
  private GuidepageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exoPause,
      @NonNull ImageView exoPlay, @NonNull ImageView exoReplay, @NonNull ImageView imagFh,
      @NonNull ImageView imagLiu, @NonNull ImageView imagSi1, @NonNull ImageView imagSi2,
      @NonNull ImageView imagTopback, @NonNull ImageView imagWu, @NonNull LinearLayout linearFire,
      @NonNull LinearLayout linearFor, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearOnebz, @NonNull LinearLayout linearSex,
      @NonNull LinearLayout linearSix, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearTwo, @NonNull RecyclerView listView,
      @NonNull RecyclerView listView1, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout relatvieLiu, @NonNull StyledPlayerView styledPlayerView,
      @NonNull TextView textLiu, @NonNull TextView textLv, @NonNull TextView textNan,
      @NonNull TextView textNext, @NonNull TextView textOnewz, @NonNull TextView textOnewz1,
      @NonNull TextView textOnewz2, @NonNull TextView textSan, @NonNull TextView textSan1,
      @NonNull TextView textSi, @NonNull TextView textSkip, @NonNull TextView textTwo,
      @NonNull TextView textTwo1, @NonNull TextView textTwo2, @NonNull TextView textWu,
      @NonNull DefaultTimeBar videoProgressBar) {
    // Each field is final and assigned once here, so a binding keeps pointing at the views it was
    // built from even if the hierarchy later changes.
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoReplay = exoReplay;
    this.imagFh = imagFh;
    this.imagLiu = imagLiu;
    this.imagSi1 = imagSi1;
    this.imagSi2 = imagSi2;
    this.imagTopback = imagTopback;
    this.imagWu = imagWu;
    this.linearFire = linearFire;
    this.linearFor = linearFor;
    this.linearOne = linearOne;
    this.linearOnebz = linearOnebz;
    this.linearSex = linearSex;
    this.linearSix = linearSix;
    this.linearThree = linearThree;
    this.linearTwo = linearTwo;
    this.listView = listView;
    this.listView1 = listView1;
    this.loadingProgress = loadingProgress;
    this.relatvieLiu = relatvieLiu;
    this.styledPlayerView = styledPlayerView;
    this.textLiu = textLiu;
    this.textLv = textLv;
    this.textNan = textNan;
    this.textNext = textNext;
    this.textOnewz = textOnewz;
    this.textOnewz1 = textOnewz1;
    this.textOnewz2 = textOnewz2;
    this.textSan = textSan;
    this.textSan1 = textSan1;
    this.textSi = textSi;
    this.textSkip = textSkip;
    this.textTwo = textTwo;
    this.textTwo1 = textTwo1;
    this.textTwo2 = textTwo2;
    this.textWu = textWu;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers get RelativeLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static GuidepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the guidepage root, which bind needs, while
    // a non-null parent still shapes its layout params; the manual attach below then requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guidepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static GuidepageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, which makes this first lookup fail and name exo_pause.
      // If two descendants share an id, the one under the earliest child of the root wins.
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

      id = R.id.imag_liu;
      ImageView imagLiu = ViewBindings.findChildViewById(rootView, id);
      if (imagLiu == null) {
        break missingId;
      }

      id = R.id.imag_si1;
      ImageView imagSi1 = ViewBindings.findChildViewById(rootView, id);
      if (imagSi1 == null) {
        break missingId;
      }

      id = R.id.imag_si2;
      ImageView imagSi2 = ViewBindings.findChildViewById(rootView, id);
      if (imagSi2 == null) {
        break missingId;
      }

      id = R.id.imag_topback;
      ImageView imagTopback = ViewBindings.findChildViewById(rootView, id);
      if (imagTopback == null) {
        break missingId;
      }

      id = R.id.imag_wu;
      ImageView imagWu = ViewBindings.findChildViewById(rootView, id);
      if (imagWu == null) {
        break missingId;
      }

      // The generic lookup is cast at each assignment, so an id that exists but sits on, say, a
      // FrameLayout passes the null check and throws ClassCastException here instead of the
      // missing-view message.
      id = R.id.linear_fire;
      LinearLayout linearFire = ViewBindings.findChildViewById(rootView, id);
      if (linearFire == null) {
        break missingId;
      }

      id = R.id.linear_for;
      LinearLayout linearFor = ViewBindings.findChildViewById(rootView, id);
      if (linearFor == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linear_onebz;
      LinearLayout linearOnebz = ViewBindings.findChildViewById(rootView, id);
      if (linearOnebz == null) {
        break missingId;
      }

      id = R.id.linear_sex;
      LinearLayout linearSex = ViewBindings.findChildViewById(rootView, id);
      if (linearSex == null) {
        break missingId;
      }

      id = R.id.linear_six;
      LinearLayout linearSix = ViewBindings.findChildViewById(rootView, id);
      if (linearSix == null) {
        break missingId;
      }

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_view1;
      RecyclerView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      // A ProgressBar, distinct from the DefaultTimeBar looked up last; the binding leaves both
      // with whatever visibility the layout gives them.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.relatvie_liu;
      RelativeLayout relatvieLiu = ViewBindings.findChildViewById(rootView, id);
      if (relatvieLiu == null) {
        break missingId;
      }

      // This id is camelCase while the rest use underscores, so a failure here reports a name
      // ending in id/styledPlayerView.
      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerView == null) {
        break missingId;
      }

      id = R.id.text_liu;
      TextView textLiu = ViewBindings.findChildViewById(rootView, id);
      if (textLiu == null) {
        break missingId;
      }

      id = R.id.text_lv;
      TextView textLv = ViewBindings.findChildViewById(rootView, id);
      if (textLv == null) {
        break missingId;
      }

      id = R.id.text_nan;
      TextView textNan = ViewBindings.findChildViewById(rootView, id);
      if (textNan == null) {
        break missingId;
      }

      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_onewz;
      TextView textOnewz = ViewBindings.findChildViewById(rootView, id);
      if (textOnewz == null) {
        break missingId;
      }

      id = R.id.text_onewz1;
      TextView textOnewz1 = ViewBindings.findChildViewById(rootView, id);
      if (textOnewz1 == null) {
        break missingId;
      }

      id = R.id.text_onewz2;
      TextView textOnewz2 = ViewBindings.findChildViewById(rootView, id);
      if (textOnewz2 == null) {
        break missingId;
      }

      id = R.id.text_san;
      TextView textSan = ViewBindings.findChildViewById(rootView, id);
      if (textSan == null) {
        break missingId;
      }

      id = R.id.text_san1;
      TextView textSan1 = ViewBindings.findChildViewById(rootView, id);
      if (textSan1 == null) {
        break missingId;
      }

      id = R.id.text_si;
      TextView textSi = ViewBindings.findChildViewById(rootView, id);
      if (textSi == null) {
        break missingId;
      }

      // Like every lookup, a null here skips all later checks, so text_two through
      // video_progress_bar are never searched.
      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_two1;
      TextView textTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (textTwo1 == null) {
        break missingId;
      }

      id = R.id.text_two2;
      TextView textTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (textTwo2 == null) {
        break missingId;
      }

      id = R.id.text_wu;
      TextView textWu = ViewBindings.findChildViewById(rootView, id);
      if (textWu == null) {
        break missingId;
      }

      // Last of the thirty-eight checks; a root missing only this view fails after all earlier
      // searches have run.
      id = R.id.video_progress_bar;
      DefaultTimeBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // Arguments must match the constructor's order; with nine ImageViews and fifteen TextViews,
      // swapping two of the same type still compiles but binds each field to the other's view.
      return new GuidepageBinding((RelativeLayout) rootView, exoPause, exoPlay, exoReplay, imagFh,
          imagLiu, imagSi1, imagSi2, imagTopback, imagWu, linearFire, linearFor, linearOne,
          linearOnebz, linearSex, linearSix, linearThree, linearTwo, listView, listView1,
          loadingProgress, relatvieLiu, styledPlayerView, textLiu, textLv, textNan, textNext,
          textOnewz, textOnewz1, textOnewz2, textSan, textSan1, textSi, textSkip, textTwo, textTwo1,
          textTwo2, textWu, videoProgressBar);
    }
    // Reached only through a break, with id holding the first missing id in lookup order;
    // getResourceName gives package:type/entry form, for example
    // com.quaratra.teacherassistant:id/text_skip if that were the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the NonNull contract of bind: a caller never gets back null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
