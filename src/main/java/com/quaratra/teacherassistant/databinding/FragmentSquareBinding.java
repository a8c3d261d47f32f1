/*
 * Binds the fragment_square layout to typed fields: seventeen child views plus the root, which
 * must be a LinearLayout. The flow is the same chain as for other view bindings: inflate builds
 * the tree, bind looks up each required id in a fixed order, and the private constructor runs only
 * when all are found. A missing view makes bind throw with that view's resource name rather than
 * return an object with gaps. All seventeen children are found by id, and no public field aliases
 * the root.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.util.ClassicsFooter;
import com.quaratra.teacherassistant.util.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Final class with a private constructor, so bind is the only way to get an instance and every
 * public field is non-null.
 */
public final class FragmentSquareBinding implements ViewBinding {
  /**
   * Root LinearLayout. No public field refers to it, so getRoot is the only way to reach it.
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
  public final ImageView imagDh;

  @NonNull
  public final ImageView imagQw;

  @NonNull
  public final ImageView imagYjcp;

  @NonNull
  public final LinearLayout linearDh;

  @NonNull
  public final LinearLayout linearQw;

  @NonNull
  public final LinearLayout linearYjcp;

  @NonNull
  public final LinearLayout linearZwsj;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textDh;

  @NonNull
  public final TextView textQw;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textYjcp;

  /**
   * Assigns the already-verified views. The argument order must match the call in bind exactly:
   * several parameters share a type, such as the four LinearLayouts, so a swap would compile but
   * bind the wrong view.
   */
  private FragmentSquareBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter classicsfooter, @NonNull ClassicsHeader clssheader,
      @NonNull SmartRefreshLayout fbrefresh, @NonNull ImageView imagDh, @NonNull ImageView imagQw,
      @NonNull ImageView imagYjcp, @NonNull LinearLayout linearDh, @NonNull LinearLayout linearQw,
      @NonNull LinearLayout linearYjcp, @NonNull LinearLayout linearZwsj,
      @NonNull RecyclerView listView, @NonNull RelativeLayout relativeTop,
      @NonNull TabLayout tablayout, @NonNull TextView textDh, @NonNull TextView textQw,
      @NonNull TextView textTitle, @NonNull TextView textYjcp) {
    this.rootView = rootView;
    this.classicsfooter = classicsfooter;
    this.clssheader = clssheader;
    this.fbrefresh = fbrefresh;
    this.imagDh = imagDh;
    this.imagQw = imagQw;
    this.imagYjcp = imagYjcp;
    this.linearDh = linearDh;
    this.linearQw = linearQw;
    this.linearYjcp = linearYjcp;
    this.linearZwsj = linearZwsj;
    this.listView = listView;
    this.relativeTop = relativeTop;
    this.tablayout = tablayout;
    this.textDh = textDh;
    this.textQw = textQw;
    this.textTitle = textTitle;
    this.textYjcp = textYjcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment. The root then gets no LayoutParams from
   * a container until someone adds it.
   */
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the call returns the inflated LinearLayout itself.
    // With true, the inflater would return parent, which bind would then try to treat as the root.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView dereferences null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Breaking out of the labeled block skips the return and leaves id set to the first lookup
    // that came back null. For example, if only text_title is absent, the fifteen earlier lookups
    // pass and id equals R.id.text_title when the throw runs.
    missingId: {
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

      id = R.id.imag_dh;
      ImageView imagDh = ViewBindings.findChildViewById(rootView, id);
      if (imagDh == null) {
        break missingId;
      }

      id = R.id.imag_qw;
      ImageView imagQw = ViewBindings.findChildViewById(rootView, id);
      if (imagQw == null) {
        break missingId;
      }

      id = R.id.imag_yjcp;
      ImageView imagYjcp = ViewBindings.findChildViewById(rootView, id);
      if (imagYjcp == null) {
        break missingId;
      }

      id = R.id.linear_dh;
      LinearLayout linearDh = ViewBindings.findChildViewById(rootView, id);
      if (linearDh == null) {
        break missingId;
      }

      id = R.id.linear_qw;
      LinearLayout linearQw = ViewBindings.findChildViewById(rootView, id);
      if (linearQw == null) {
        break missingId;
      }

      id = R.id.linear_yjcp;
      LinearLayout linearYjcp = ViewBindings.findChildViewById(rootView, id);
      if (linearYjcp == null) {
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

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.text_dh;
      TextView textDh = ViewBindings.findChildViewById(rootView, id);
      if (textDh == null) {
        break missingId;
      }

      id = R.id.text_qw;
      TextView textQw = ViewBindings.findChildViewById(rootView, id);
      if (textQw == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_yjcp;
      TextView textYjcp = ViewBindings.findChildViewById(rootView, id);
      if (textYjcp == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup succeeded. A root of the
      // wrong type therefore surfaces as a ClassCastException rather than the missing-view error.
      return new FragmentSquareBinding((LinearLayout) rootView, classicsfooter, clssheader,
          fbrefresh, imagDh, imagQw, imagYjcp, linearDh, linearQw, linearYjcp, linearZwsj, listView,
          relativeTop, tablayout, textDh, textQw, textTitle, textYjcp);
    }
    // Resolves the failing id to its resource name for the message. The exception type is
    // NullPointerException, in line with the @NonNull contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
