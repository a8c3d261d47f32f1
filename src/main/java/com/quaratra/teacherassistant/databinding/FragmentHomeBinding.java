/*
 * Gives final references to the views of the fragment_home layout, whose NestedScrollView root
 * holds ImageViews, LinearLayouts, two RecyclerViews, two RelativeLayouts and a ViewPager2. The
 * inflate overloads build that tree and pass its root to bind. bind resolves twelve required ids
 * one after another and hands them to the private constructor. If it cannot find one, it throws a
 * NullPointerException naming the first missing id.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaratra.teacherassistant.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot's return type follows this field, so callers get a NestedScrollView without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imagSct;

  @NonNull
  public final ImageView imagSpmd1;

  @NonNull
  public final ImageView imagSpmd2;

  @NonNull
  public final ImageView imagSpmd3;

  @NonNull
  public final LinearLayout linearAiscsp;

  @NonNull
  public final LinearLayout linearSpssp;

  @NonNull
  public final LinearLayout linearWssp;

  /**
   * listView and listView1 are separate RecyclerViews under distinct ids; bind looks up list_view
   * first.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView listView1;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final RelativeLayout relativeZl;

  @NonNull
  public final ViewPager2 vp2Loop;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imagSct,
      @NonNull ImageView imagSpmd1, @NonNull ImageView imagSpmd2, @NonNull ImageView imagSpmd3,
      @NonNull LinearLayout linearAiscsp, @NonNull LinearLayout linearSpssp,
      @NonNull LinearLayout linearWssp, @NonNull RecyclerView listView,
      @NonNull RecyclerView listView1, @NonNull RelativeLayout relativeTop,
      @NonNull RelativeLayout relativeZl, @NonNull ViewPager2 vp2Loop) {
    this.rootView = rootView;
    this.imagSct = imagSct;
    this.imagSpmd1 = imagSpmd1;
    this.imagSpmd2 = imagSpmd2;
    this.imagSpmd3 = imagSpmd3;
    this.linearAiscsp = linearAiscsp;
    this.linearSpssp = linearSpssp;
    this.linearWssp = linearWssp;
    this.listView = listView;
    this.listView1 = listView1;
    this.relativeTop = relativeTop;
    this.relativeZl = relativeZl;
    this.vp2Loop = vp2Loop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root at the NestedScrollView itself, which bind casts; had
    // the inflater attached it, the returned view would be the parent instead. A true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all twelve null checks; a break skips the return
    // and reaches the throw below.
    missingId: {
      id = R.id.imag_sct;
      ImageView imagSct = ViewBindings.findChildViewById(rootView, id);
      if (imagSct == null) {
        break missingId;
      }

      id = R.id.imag_spmd1;
      ImageView imagSpmd1 = ViewBindings.findChildViewById(rootView, id);
      if (imagSpmd1 == null) {
        break missingId;
      }

      id = R.id.imag_spmd2;
      ImageView imagSpmd2 = ViewBindings.findChildViewById(rootView, id);
      if (imagSpmd2 == null) {
        break missingId;
      }

      id = R.id.imag_spmd3;
      ImageView imagSpmd3 = ViewBindings.findChildViewById(rootView, id);
      if (imagSpmd3 == null) {
        break missingId;
      }

      id = R.id.linear_aiscsp;
      LinearLayout linearAiscsp = ViewBindings.findChildViewById(rootView, id);
      if (linearAiscsp == null) {
        break missingId;
      }

      id = R.id.linear_spssp;
      LinearLayout linearSpssp = ViewBindings.findChildViewById(rootView, id);
      if (linearSpssp == null) {
        break missingId;
      }

      id = R.id.linear_wssp;
      LinearLayout linearWssp = ViewBindings.findChildViewById(rootView, id);
      if (linearWssp == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Runs only after list_view was found, so when both lists are absent the exception names
      // list_view rather than list_view1.
      id = R.id.list_view1;
      RecyclerView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.relative_zl;
      RelativeLayout relativeZl = ViewBindings.findChildViewById(rootView, id);
      if (relativeZl == null) {
        break missingId;
      }

      id = R.id.vp2_loop;
      ViewPager2 vp2Loop = ViewBindings.findChildViewById(rootView, id);
      if (vp2Loop == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a NestedScrollView; otherwise
      // ClassCastException is thrown instead of the missing-view message.
      return new FragmentHomeBinding((NestedScrollView) rootView, imagSct, imagSpmd1, imagSpmd2,
          imagSpmd3, linearAiscsp, linearSpssp, linearWssp, listView, listView1, relativeTop,
          relativeZl, vp2Loop);
    }
    // Example: with the first eleven views present and vp2_loop absent, the last check breaks, id
    // equals R.id.vp2_loop, and the message is the prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
