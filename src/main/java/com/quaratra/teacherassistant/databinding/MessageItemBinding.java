/*
 * Holds typed references to the message_item layout's root LinearLayout and eight of its views:
 * two ImageViews, a nested LinearLayout and five TextViews. inflate builds the view tree and
 * delegates to bind, which resolves every child by ID. bind constructs the instance only when all
 * children are present; otherwise it throws a NullPointerException naming the first absent ID. The
 * fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagYj;

  @NonNull
  public final ImageView imagview;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFname;

  @NonNull
  public final TextView textJy;

  @NonNull
  public final TextView textLll;

  @NonNull
  public final TextView textName;

  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagYj,
      @NonNull ImageView imagview, @NonNull LinearLayout linearItem,
      @NonNull TextView textContent, @NonNull TextView textFname, @NonNull TextView textJy,
      @NonNull TextView textLll, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imagYj = imagYj;
    this.imagview = imagview;
    this.linearItem = linearItem;
    this.textContent = textContent;
    this.textFname = textFname;
    this.textJy = textJy;
    this.textLll = textLll;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates using the parent only for layout parameters and attaches the view by hand when asked.
   * Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path after it can report which
    // lookup broke out. A successful pass returns from inside the block and never reaches that
    // path.
    int id;
    missingId: {
      id = R.id.imag_yj;
      ImageView imagYj = ViewBindings.findChildViewById(rootView, id);
      if (imagYj == null) {
        break missingId;
      }

      id = R.id.imagview;
      ImageView imagview = ViewBindings.findChildViewById(rootView, id);
      if (imagview == null) {
        break missingId;
      }

      id = R.id.linear_item;
      LinearLayout linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_fname;
      TextView textFname = ViewBindings.findChildViewById(rootView, id);
      if (textFname == null) {
        break missingId;
      }

      id = R.id.text_jy;
      TextView textJy = ViewBindings.findChildViewById(rootView, id);
      if (textJy == null) {
        break missingId;
      }

      id = R.id.text_lll;
      TextView textLll = ViewBindings.findChildViewById(rootView, id);
      if (textLll == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast assumes the top element of message_item is a LinearLayout.
      return new MessageItemBinding((LinearLayout) rootView, imagYj, imagview, linearItem,
          textContent, textFname, textJy, textLll, textName);
    }
    // Only one missing ID is reported per call: the first in lookup order, which is imag_yj, then
    // imagview, then linear_item, then the text views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
