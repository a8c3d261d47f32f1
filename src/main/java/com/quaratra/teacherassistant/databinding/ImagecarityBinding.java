/*
 * Binds the imagecarity layout: a RelativeLayout root with the ImageView imag_sctp, an included
 * title bar, the StyledPlayerView pv_video from ExoPlayer and the TextView text_submint. Both
 * inflate methods end in bind, which resolves these children in that order, wraps the included
 * view in a TitleBslayoutBinding and passes everything to the private constructor. Holding a
 * binding does not set up the player view; it only exposes the StyledPlayerView for callers to
 * configure.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class ImagecarityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagSctp;

  @NonNull
  public final TitleBslayoutBinding included;

  /**
   * The ExoPlayer view with id pv_video, typed as StyledPlayerView so callers can attach a player
   * without casting.
   */
  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textSubmint;

  private ImagecarityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagSctp,
      @NonNull TitleBslayoutBinding included, @NonNull StyledPlayerView pvVideo,
      @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.imagSctp = imagSctp;
    this.included = included;
    this.pvVideo = pvVideo;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagecarityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagecarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the root itself; addView below attaches it when asked,
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.imagecarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagecarityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for errors: imag_sctp, included, pv_video, text_submint. The first id whose
    // lookup returns null is the one reported.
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
      // The included subtree is bound here, after its view is found and before pv_video is looked
      // up.
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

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

      return new ImagecarityBinding((RelativeLayout) rootView, imagSctp, binding_included, pvVideo,
          textSubmint);
    }
    // Example: if pv_video is missing, id equals R.id.pv_video when the break happens, so the
    // message ends with the resource name of pv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
