/*
 * Binds the item_carousel_video layout: the inflate methods create a FrameLayout root and pass it
 * to bind, which finds the StyledPlayerView pv_video and wraps both views.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class ItemCarouselVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ExoPlayer view inside the FrameLayout; the binding exposes it but attaches no player.
   */
  @NonNull
  public final StyledPlayerView pvVideo;

  private ItemCarouselVideoBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView pvVideo) {
    this.rootView = rootView;
    this.pvVideo = pvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the FrameLayout root, then attaches it by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only pv_video is looked up. If it is missing the block is left and the exception names it,
    // and a root that is not a FrameLayout fails at the cast instead.
    missingId: {
      id = R.id.pv_video;
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      return new ItemCarouselVideoBinding((FrameLayout) rootView, pvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
