/*
 * Binds the requirement layout, a RelativeLayout root holding an edit field, a text view and an
 * included section that is exposed as its own nested binding. Both inflate overloads end in bind,
 * which looks the three ids up in a fixed order and builds the object only when all of them are
 * present.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class RequirementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final TextView textSubmint;

  private RequirementBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull TitleBslayoutBinding included, @NonNull TextView textSubmint) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.included = included;
    this.textSubmint = textSubmint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequirementBinding bind(@NonNull View rootView) {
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
      // The included view is the root of the nested layout. Its children are bound by
      // TitleBslayoutBinding.bind and reached through the included field rather than through this
      // class.
      TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      // bind requires the root to be a RelativeLayout; any other root type fails at this cast.
      return new RequirementBinding((RelativeLayout) rootView, editInput, includedBinding,
          textSubmint);
    }
    // Reached only through a break, with id holding the last id tried. If edit_input exists but
    // included does not, the message names the included id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
