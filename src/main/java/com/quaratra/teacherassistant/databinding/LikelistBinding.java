/*
 * Holds direct references to the views of the likelist layout. inflate builds the view tree and
 * hands its root to bind. bind finds five required descendants by resource ID and stores them,
 * with the root, in final fields. Callers then read the refresh layout, header, footer,
 * RecyclerView and inner LinearLayout from these fields without searching the tree again.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.util.ClassicsFooter;
import com.quaratra.teacherassistant.util.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout likelist.xml.
 */
public final class LikelistBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all five lookups succeed, so a root of another
   * type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter classicsfooter;

  @NonNull
  public final ClassicsHeader clssheader;

  @NonNull
  public final SmartRefreshLayout fbrefresh;

  @NonNull
  public final LinearLayout linearZwsj;

  @NonNull
  public final RecyclerView listView;

  private LikelistBinding(@NonNull LinearLayout rootView, @NonNull ClassicsFooter classicsfooter,
      @NonNull ClassicsHeader clssheader, @NonNull SmartRefreshLayout fbrefresh,
      @NonNull LinearLayout linearZwsj, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.classicsfooter = classicsfooter;
    this.clssheader = clssheader;
    this.fbrefresh = fbrefresh;
    this.linearZwsj = linearZwsj;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, still given LayoutParams built from
    // parent; with true it would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.likelist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers must pass a parent whenever
      // they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the first ID not found; if
      // clssheader is absent, the three later lookups never run and only clssheader is reported.
      id = R.id.classicsfooter;
      ClassicsFooter classicsfooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsfooter == null) {
        break missingId;
      }

      id = R.id.clssheader;
      ClassicsHeader clssheader = ViewBindings.findChildViewById(rootView, id);
      if (clssheader == null) {
        break missingId;
      }

      id = R.id.fbrefresh;
      SmartRefreshLayout fbrefresh = ViewBindings.findChildViewById(rootView, id);
      if (fbrefresh == null) {
        break missingId;
      }

      id = R.id.linear_zwsj;
      LinearLayout linearZwsj = ViewBindings.findChildViewById(rootView, id);
      if (linearZwsj == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new LikelistBinding((LinearLayout) rootView, classicsfooter, clssheader, fbrefresh,
          linearZwsj, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
