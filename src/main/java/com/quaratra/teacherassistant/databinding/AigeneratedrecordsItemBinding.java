/*
 * Binds the aigeneratedrecords_item layout, whose LinearLayout root holds the LinearLayout
 * linear_xq and the TextViews text_name and text_time. inflate creates the view tree and passes
 * its root to bind. bind searches for the three children in that order and returns a binding whose
 * fields are all set, or throws a NullPointerException naming the first id it could not find.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class AigeneratedrecordsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearXq;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  private AigeneratedrecordsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearXq, @NonNull TextView textName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.linearXq = linearXq;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigeneratedrecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved and attaching the view
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AigeneratedrecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating with attachToRoot false, so bind always
    // gets the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.aigeneratedrecords_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigeneratedrecordsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to the id being searched, and that is the
    // value the error path after the block reports.
    missingId: {
      id = R.id.linear_xq;
      LinearLayout linearXq = ViewBindings.findChildViewById(rootView, id);
      if (linearXq == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only when linear_xq, text_name and text_time were all found. Casting the root
      // requires the layout's top view to be a LinearLayout.
      return new AigeneratedrecordsItemBinding((LinearLayout) rootView, linearXq, textName,
          textTime);
    }
    // The numeric id is converted to its resource name, so the thrown message identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
