/*
 * Gives typed access to the imagetovideo layout, whose RelativeLayout root holds an EditText, an
 * included title bar, five LinearLayouts, a RecyclerView, a StyledPlayerView and two TextViews.
 * Both inflate methods end in bind, which resolves these views in a fixed order, binds the
 * included subtree through TitleBslayoutBinding and passes all eleven views to the private
 * constructor. No state is shared besides these final references, so callers must set up the
 * RecyclerView's adapter and the player view's player themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.R;

public final class ImagetovideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * Nested binding for the subtree with id included; its inner views are reached through this
   * object.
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
   * RecyclerView found under id list_view; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * StyledPlayerView found under id pv_video; no player is attached by this class.
   */
  @NonNull
  public final StyledPlayerView pvVideo;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textSubmint;

  private ImagetovideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearYc,
      @NonNull RecyclerView listView, @NonNull StyledPlayerView pvVideo,
      @NonNull TextView textNum, @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearYc = linearYc;
    this.listView = listView;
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
  public static ImagetovideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container LayoutParams and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagetovideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind receives the layout root; attaching is done by hand
    // so one code path serves both settings of attachToParent.
    View root = inflater.inflate(R.layout.imagetovideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagetovideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run edit_input, included, linear_aibx, linear_button, linear_cope, linear_delect,
    // linear_yc, list_view, pv_video, text_num, text_submint. Example: if linear_cope and text_num
    // are both missing, the break happens at linear_cope and only that id is reported.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.included;
      // Found as a plain View because its type depends on the included layout;
      // TitleBslayoutBinding.bind then binds it before linear_aibx is looked up.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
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

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Reached only after all eleven lookups succeed. The cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ImagetovideoBinding((RelativeLayout) rootView, editInput, binding_included,
          linearAibx, linearButton, linearCope, linearDelect, linearYc, listView, pvVideo, textNum,
          textSubmint);
    }
    // getResourceName turns the failing id into text of the form package:id/name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
