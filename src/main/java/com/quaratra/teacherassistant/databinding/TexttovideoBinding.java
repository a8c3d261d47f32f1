/*
 * Binds the texttovideo layout to typed fields. Under a RelativeLayout root it finds an EditText,
 * an ExoPlayer StyledPlayerView, five LinearLayouts, a RelativeLayout, four TextViews and an
 * included title bar bound through TitleBslayoutBinding. Both inflate methods pass the inflated
 * root to bind, which can also take a root inflated elsewhere. bind makes thirteen lookups in a
 * fixed order and either builds the holder, whose final fields are set only by the private
 * constructor, or throws naming the first ID it could not resolve.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class TexttovideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * A nested binding rather than a view: the title bar's image and text views are reached through
   * it, and its getRoot returns the included RelativeLayout.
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
  public final LinearLayout linearXdj;

  /**
   * Only the view is bound here; StyledPlayerView shows nothing until a player is set on it with
   * setPlayer.
   */
  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final RelativeLayout relativeYc;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final TextView textStylebl;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textTime;

  private TexttovideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull StyledPlayerView pvVideo, @NonNull RelativeLayout relativeYc,
      @NonNull TextView textStyle, @NonNull TextView textStylebl, @NonNull TextView textSubmint,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearXdj = linearXdj;
    this.pvVideo = pvVideo;
    this.relativeYc = relativeYc;
    this.textStyle = textStyle;
    this.textStylebl = textStylebl;
    this.textSubmint = textSubmint;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TexttovideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout parameters, and the
    // caller adds the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TexttovideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.texttovideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TexttovideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Binding the include here has two effects when the title bar lacks imag_fh, imag_jl or
      // text_title. TitleBslayoutBinding.bind throws with that inner ID, and the later lookups,
      // from linear_aibx on, never run.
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

      id = R.id.linear_xdj;
      LinearLayout linearXdj = ViewBindings.findChildViewById(rootView, id);
      if (linearXdj == null) {
        break missingId;
      }

      id = R.id.pv_video;
      StyledPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.relative_yc;
      RelativeLayout relativeYc = ViewBindings.findChildViewById(rootView, id);
      if (relativeYc == null) {
        break missingId;
      }

      id = R.id.text_style;
      TextView textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      id = R.id.text_stylebl;
      TextView textStylebl = ViewBindings.findChildViewById(rootView, id);
      if (textStylebl == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a RelativeLayout still
      // fails at this cast with ClassCastException.
      return new TexttovideoBinding((RelativeLayout) rootView, editInput, binding_included,
          linearAibx, linearButton, linearCope, linearDelect, linearXdj, pvVideo, relativeYc,
          textStyle, textStylebl, textSubmint, textTime);
    }
    // id holds the last ID tried. For example, if edit_input, included and the five LinearLayouts
    // are found but pv_video is absent, the message ends with a name of the form
    // package:id/pv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
