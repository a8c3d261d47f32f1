/*
 * Binds the funnyvideo layout, whose root must be a RelativeLayout, to typed fields. These include
 * an ExoPlayer StyledPlayerView and a nested binding for an included sub-layout. inflate builds
 * the tree and passes it to bind. bind checks eleven required ids in order, wraps the view found
 * under R.id.included with TitleBslayoutBinding.bind, and builds the instance only when all are
 * found, throwing otherwise.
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

public final class FunnyvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imagSctp;

  /**
   * Holds a nested binding rather than a raw View, so the included layout's children are reached
   * through this object's own fields. Its contents are resolved by TitleBslayoutBinding, not by
   * this class.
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

  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textSubmint;

  private FunnyvideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imagSctp, @NonNull TitleBslayoutBinding included,
      @NonNull LinearLayout linearAibx, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearCope, @NonNull LinearLayout linearDelect,
      @NonNull LinearLayout linearYc, @NonNull StyledPlayerView pvVideo, @NonNull TextView textNum,
      @NonNull TextView textSubmint) {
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
  public static FunnyvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the RelativeLayout root, not parent, is returned and
    // bound. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.funnyvideo, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyvideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always tracks the lookup in progress, so a break leaves it naming the first absent view.
    // For instance, a layout that holds the eight ids before pv_video but lacks pv_video fails
    // with that name.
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
      // Looked up as a plain View because only its id is checked here. The typed sub-views come
      // from the nested bind call below.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs inside the labeled block but outside its null checks, so any exception from the
      // nested bind propagates directly. That happens before the remaining ids of this layout are
      // checked.
      TitleBslayoutBinding binding_included = TitleBslayoutBinding.bind(included);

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

      // Reached only when every view is present. The root is cast to RelativeLayout here, so a
      // mismatched root type raises a ClassCastException.
      return new FunnyvideoBinding((RelativeLayout) rootView, editInput, imagSctp,
          binding_included, linearAibx, linearButton, linearCope, linearDelect, linearYc, pvVideo,
          textNum, textSubmint);
    }
    // Converts the failing id to its package:type/entry name so the NullPointerException message
    // identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
