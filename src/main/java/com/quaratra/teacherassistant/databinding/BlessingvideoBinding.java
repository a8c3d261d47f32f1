/*
 * Binds R.layout.blessingvideo: a RelativeLayout root with an EditText, an ImageView, the included
 * title layout's binding, five LinearLayouts, an ExoPlayer StyledPlayerView and two TextViews.
 * inflate hands its root to bind. bind looks up the eleven ids in a fixed order, builds the inner
 * binding for the included view on the way, and creates the instance only when nothing is missing.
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

public final class BlessingvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imagSctp;

  /**
   * Stored as the included layout's binding, so its views are reached through this object.
   */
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
  public final LinearLayout linearYc;

  /**
   * A StyledPlayerView from ExoPlayer's UI module; binding only finds it, and any player has to be
   * supplied elsewhere.
   */
  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textSubmint;

  /**
   * Only bind calls this, once all eleven lookups have succeeded.
   */
  private BlessingvideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imagSctp, @NonNull TitleBslayoutBinding included,
      @NonNull LinearLayout linearAibx, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearCope, @NonNull LinearLayout linearDelect,
      @NonNull LinearLayout linearYc, @NonNull StyledPlayerView pvVideo,
      @NonNull TextView textNum, @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imagSctp = imagSctp;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearYc = linearYc;
    this.pvVideo = pvVideo;
    this.textNum = textNum;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlessingvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlessingvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.blessingvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlessingvideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is fixed, so a missing imag_sctp is reported before the included layout is even
    // searched.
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

      id = R.id.included;
      // The included root is found as a plain View, and TitleBslayoutBinding.bind then resolves
      // its contents. An exception from that call ends this method before the remaining lookups.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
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

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // All view arguments here have passed their null checks.
      return new BlessingvideoBinding((RelativeLayout) rootView, editInput, imagSctp,
          includedBinding, linearAibx, linearButton, linearCope, linearDelect, linearYc, pvVideo,
          textNum, textSubmint);
    }
    // Maps the id that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
