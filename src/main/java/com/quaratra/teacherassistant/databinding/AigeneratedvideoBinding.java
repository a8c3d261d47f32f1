/*
 * Wraps the view tree inflated from R.layout.aigeneratedvideo. It holds the RelativeLayout root,
 * an EditText, a RecyclerView, seven LinearLayouts, four TextViews and a binding for the included
 * title layout. Both inflate overloads end in bind. bind looks up every child by id in a fixed
 * order and only then calls the private constructor. A caller therefore gets either an instance
 * with every view field set or an exception naming the first id that was not found.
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

import com.quaratra.teacherassistant.R;

public final class AigeneratedvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * Holds a binding for the included layout, not its raw root view; bind builds it from the view
   * found under R.id.included.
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

  @NonNull
  public final LinearLayout linearYc;

  @NonNull
  public final LinearLayout linearYinyong;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final TextView textStylebl;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textTime;

  /**
   * Private, so bind is the only way to create an instance, and it passes each argument only after
   * that argument's null check.
   */
  private AigeneratedvideoBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearYc, @NonNull LinearLayout linearYinyong,
      @NonNull RecyclerView listView, @NonNull TextView textStyle, @NonNull TextView textStylebl,
      @NonNull TextView textSubmint, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearXdj = linearXdj;
    this.linearYc = linearYc;
    this.linearYinyong = linearYinyong;
    this.listView = listView;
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
  public static AigeneratedvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AigeneratedvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That makes inflate return the layout's own root instead
    // of parent, which bind needs to cast and search, while parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.aigeneratedvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigeneratedvideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If linear_cope is absent, the four lookups before it have succeeded, the later ones never
    // run, and id still holds R.id.linear_cope for the message.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.included;
      // Found as a plain View because it is the root of an included layout.
      // TitleBslayoutBinding.bind resolves its children, and an exception from that call ends this
      // bind before the remaining lookups.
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

      id = R.id.linear_xdj;
      LinearLayout linearXdj = ViewBindings.findChildViewById(rootView, id);
      if (linearXdj == null) {
        break missingId;
      }

      id = R.id.linear_yc;
      LinearLayout linearYc = ViewBindings.findChildViewById(rootView, id);
      if (linearYc == null) {
        break missingId;
      }

      id = R.id.linear_yinyong;
      LinearLayout linearYinyong = ViewBindings.findChildViewById(rootView, id);
      if (linearYinyong == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Reached only when all fourteen lookups returned non-null.
      return new AigeneratedvideoBinding((RelativeLayout) rootView, editInput, includedBinding,
          linearAibx, linearButton, linearCope, linearDelect, linearXdj, linearYc, linearYinyong,
          listView, textStyle, textStylebl, textSubmint, textTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
