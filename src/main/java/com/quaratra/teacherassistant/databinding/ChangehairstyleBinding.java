/*
 * Gives typed, final references to the views of the changehairstyle layout, so callers reach them
 * through fields instead of repeated id lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order, and only when
 * all are found does it call the private constructor to build the holder. Any absent view ends
 * binding with a NullPointerException that names the first missing id.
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

import com.quaratra.teacherassistant.R;

public final class ChangehairstyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final EditText editInputxx;

  @NonNull
  public final ImageView imagScsp;

  /**
   * Nested binding for the layout included under the included id; views inside that layout are
   * reached through it rather than through this class.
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
  public final TextView textSubmint;

  private ChangehairstyleBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull EditText editInputxx, @NonNull ImageView imagScsp,
      @NonNull TitleBslayoutBinding included, @NonNull LinearLayout linearAibx,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearCope,
      @NonNull LinearLayout linearDelect, @NonNull LinearLayout linearYc,
      @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.editInputxx = editInputxx;
    this.imagScsp = imagScsp;
    this.included = included;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearYc = linearYc;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so no container supplies layout params and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ChangehairstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangehairstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout params. Attaching through addView below keeps root pointing at the layout's own root,
    // which bind needs, instead of at the parent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.changehairstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangehairstyleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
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

      id = R.id.imag_scsp;
      ImageView imagScsp = ViewBindings.findChildViewById(rootView, id);
      if (imagScsp == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the include view itself was found, handing it to TitleBslayoutBinding.bind
      // to build the nested binding.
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

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // Assumes the layout's top element is a RelativeLayout; any other root type makes this cast
      // throw ClassCastException.
      return new ChangehairstyleBinding((RelativeLayout) rootView, editInput, editInputxx,
          imagScsp, binding_included, linearAibx, linearButton, linearCope, linearDelect, linearYc,
          textSubmint);
    }
    // Example: if edit_input is found but edit_inputxx is not, id still holds R.id.edit_inputxx
    // here, and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
