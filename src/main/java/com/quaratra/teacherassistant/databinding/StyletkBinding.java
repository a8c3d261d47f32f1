/*
 * Binds the styletk layout: under a RelativeLayout root it finds an ImageView and three
 * RecyclerViews, one more than the styletk1 binding. inflate produces the layout and hands the
 * root to bind. bind checks the four views in order and either builds the holder or throws a
 * NullPointerException naming the first absent ID.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class StyletkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagGb;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView listView1;

  @NonNull
  public final RecyclerView listView2;

  private StyletkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagGb,
      @NonNull RecyclerView listView, @NonNull RecyclerView listView1,
      @NonNull RecyclerView listView2) {
    this.rootView = rootView;
    this.imagGb = imagGb;
    this.listView = listView;
    this.listView1 = listView1;
    this.listView2 = listView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyletkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyletkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to give the root layout parameters. Attaching is done
    // separately with addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.styletk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyletkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The checks run imag_gb, list_view, list_view1, then list_view2. A layout missing both
    // list_view and list_view2 therefore reports only list_view.
    missingId: {
      id = R.id.imag_gb;
      ImageView imagGb = ViewBindings.findChildViewById(rootView, id);
      if (imagGb == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_view1;
      RecyclerView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.list_view2;
      RecyclerView listView2 = ViewBindings.findChildViewById(rootView, id);
      if (listView2 == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws ClassCastException
      // after every lookup has passed.
      return new StyletkBinding((RelativeLayout) rootView, imagGb, listView, listView1, listView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
