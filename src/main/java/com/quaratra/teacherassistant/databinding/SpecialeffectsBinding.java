/*
 * Binds the specialeffects layout, whose RelativeLayout root holds an image view, an included
 * section, a LinearLayout, a RecyclerView, an ExoPlayer StyledPlayerView and a text view. Both
 * inflate overloads create the tree and pass its root to bind. bind resolves the six ids in field
 * order and never returns a partly filled binding; it throws instead, naming the first id it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class SpecialeffectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagSctp;

  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final LinearLayout linearCkgd;

  /**
   * Exposed only as a view reference; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textSubmint;

  private SpecialeffectsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagSctp,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearCkgd,
      @NonNull RecyclerView listView, @NonNull StyledPlayerView pvVideo,
      @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.imagSctp = imagSctp;
    this.included = included;
    this.linearCkgd = linearCkgd;
    this.listView = listView;
    this.pvVideo = pvVideo;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialeffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialeffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the returned view equal to the new root,
    // which bind needs; a true flag would hand back parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.specialeffects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialeffectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imag_sctp;
      ImageView imagSctp = ViewBindings.findChildViewById(rootView, id);
      if (imagSctp == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, so its children are reached as fields of
      // included.
      TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

      id = R.id.linear_ckgd;
      LinearLayout linearCkgd = ViewBindings.findChildViewById(rootView, id);
      if (linearCkgd == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pv_video;
      // If a view of another class sits under pv_video, this typed assignment fails with a
      // ClassCastException rather than returning null.
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new SpecialeffectsBinding((RelativeLayout) rootView, imagSctp, includedBinding,
          linearCkgd, listView, pvVideo, textSubmint);
    }
    // id still holds the id of the failed lookup. For example, a tree that has the three earlier
    // ids but lacks list_view reports list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
