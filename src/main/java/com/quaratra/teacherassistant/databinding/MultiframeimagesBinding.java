/*
 * Binds the multiframeimages layout, whose root is a RelativeLayout. It exposes two EditTexts, six
 * LinearLayouts, a RecyclerView, four TextViews and one nested binding for an included title
 * layout. inflate creates the tree and passes its root to bind, which resolves each child by ID in
 * declaration order. For the included layout, bind first checks that the include's root view
 * exists, then wraps it with TitleBslayoutBinding.bind so the nested object gives access to that
 * layout's views. Any absent ID stops the process with a NullPointerException naming it.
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

public final class MultiframeimagesBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot and the cast in bind both use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final EditText editInputxx;

  /**
   * Holds a nested binding rather than a View. Code that needs the title layout's children goes
   * through this object.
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
   * Only bind calls this private constructor, and only after every reference, including the nested
   * binding, has been resolved.
   */
  private MultiframeimagesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInput, @NonNull EditText editInputxx,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearYc, @NonNull RecyclerView listView,
      @NonNull TextView textStyle, @NonNull TextView textStylebl, @NonNull TextView textSubmint,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.editInputxx = editInputxx;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearXdj = linearXdj;
    this.linearYc = linearYc;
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
  public static MultiframeimagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiframeimagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent available for layout parameters. The attachToParent flag
    // alone decides whether addView runs below.
    View root = inflater.inflate(R.layout.multiframeimages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiframeimagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.edit_inputxx;
      EditText editInputxx = ViewBindings.findChildViewById(rootView, id);
      if (editInputxx == null) {
        break missingId;
      }

      id = R.id.included;
      // Looked up as a plain View because this step only checks that it exists. The ID that must
      // be present is the one given to the included root in this layout.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include is bound in the middle of the sequence, so the lookups after it run only once
      // this nested bind has returned normally.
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

      id = R.id.linear_yc;
      LinearLayout linearYc = ViewBindings.findChildViewById(rootView, id);
      if (linearYc == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The same list_view ID appears in the messagelist binding, but lookups are confined to this
      // root, so the duplicate ID across layouts does not conflict.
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

      // Stores the nested binding rather than the raw included View. The cast requires the root to
      // be a RelativeLayout.
      return new MultiframeimagesBinding((RelativeLayout) rootView, editInput, editInputxx,
          binding_included, linearAibx, linearButton, linearCope, linearDelect, linearXdj,
          linearYc, listView, textStyle, textStylebl, textSubmint, textTime);
    }
    // id holds the last ID assigned before the break, which is the one not found. For a missing
    // include this is the included ID, since the nested bind is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
