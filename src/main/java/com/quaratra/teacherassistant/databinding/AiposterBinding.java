/*
 * Binds the views of R.layout.aiposter: a RelativeLayout root, an EditText, six LinearLayouts, two
 * RecyclerViews, four TextViews and the included title layout's own binding. inflate always hands
 * the inflated root to bind. bind resolves all fourteen ids in declaration order, stops at the
 * first miss and throws, and otherwise builds the instance through the private constructor. The
 * public final fields are set once and never reassigned.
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

public final class AiposterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * Typed as TitleBslayoutBinding, so the included layout's children are reached through this
   * object rather than looked up again.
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

  /**
   * A second RecyclerView, separate from listView; bind requires both to exist.
   */
  @NonNull
  public final RecyclerView listViewyl;

  @NonNull
  public final TextView textBl;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textType;

  /**
   * Only bind calls this, and only once every argument has passed its null check.
   */
  private AiposterBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearYc, @NonNull RecyclerView listView,
      @NonNull RecyclerView listViewyl, @NonNull TextView textBl, @NonNull TextView textNum,
      @NonNull TextView textSubmint, @NonNull TextView textType) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearXdj = linearXdj;
    this.linearYc = linearYc;
    this.listView = listView;
    this.listViewyl = listViewyl;
    this.textBl = textBl;
    this.textNum = textNum;
    this.textSubmint = textSubmint;
    this.textType = textType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiposterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.aiposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiposterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if list_viewyl is missing, the nine lookups before it have succeeded and id
    // names list_viewyl when control leaves the block.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.included;
      // The included root is checked for presence here; its contents are checked by
      // TitleBslayoutBinding.bind on the next line, and any exception there ends this method.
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

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_viewyl;
      RecyclerView listViewyl = ViewBindings.findChildViewById(rootView, id);
      if (listViewyl == null) {
        break missingId;
      }

      id = R.id.text_bl;
      TextView textBl = ViewBindings.findChildViewById(rootView, id);
      if (textBl == null) {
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

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new AiposterBinding((RelativeLayout) rootView, editInput, includedBinding,
          linearAibx, linearButton, linearCope, linearDelect, linearXdj, linearYc, listView,
          listViewyl, textBl, textNum, textSubmint, textType);
    }
    // Converts the saved id into a readable resource name so the exception points at the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
