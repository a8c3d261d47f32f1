/*
 * Exposes the views of the settings layout under a RelativeLayout root: an included section
 * wrapped in its own binding, ten RelativeLayout children and two text views. inflate creates the
 * tree from R.layout.settings and delegates to bind. bind searches for each of the thirteen ids in
 * turn and constructs the binding only once every one is found. The first missing id skips the
 * remaining lookups and is reported by name in a NullPointerException.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * The same object bind received, returned by getRoot so the whole tree can be placed in a window
   * or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBslayoutBinding included;

  @NonNull
  public final RelativeLayout relativeGmjl;

  @NonNull
  public final RelativeLayout relativeJbfk;

  @NonNull
  public final RelativeLayout relativeJcbb;

  @NonNull
  public final RelativeLayout relativeLxwm;

  @NonNull
  public final RelativeLayout relativeQlhc;

  @NonNull
  public final RelativeLayout relativeXhjl;

  @NonNull
  public final RelativeLayout relativeYhxy;

  @NonNull
  public final RelativeLayout relativeYsxy;

  @NonNull
  public final RelativeLayout relativeZhgl;

  @NonNull
  public final RelativeLayout relativeZxzh;

  @NonNull
  public final TextView textOut;

  @NonNull
  public final TextView textSize;

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull TitleBslayoutBinding included,
      @NonNull RelativeLayout relativeGmjl, @NonNull RelativeLayout relativeJbfk,
      @NonNull RelativeLayout relativeJcbb, @NonNull RelativeLayout relativeLxwm,
      @NonNull RelativeLayout relativeQlhc, @NonNull RelativeLayout relativeXhjl,
      @NonNull RelativeLayout relativeYhxy, @NonNull RelativeLayout relativeYsxy,
      @NonNull RelativeLayout relativeZhgl, @NonNull RelativeLayout relativeZxzh,
      @NonNull TextView textOut, @NonNull TextView textSize) {
    this.rootView = rootView;
    this.included = included;
    this.relativeGmjl = relativeGmjl;
    this.relativeJbfk = relativeJbfk;
    this.relativeJcbb = relativeJcbb;
    this.relativeLxwm = relativeLxwm;
    this.relativeQlhc = relativeQlhc;
    this.relativeXhjl = relativeXhjl;
    this.relativeYhxy = relativeYhxy;
    this.relativeYsxy = relativeYsxy;
    this.relativeZhgl = relativeZhgl;
    this.relativeZxzh = relativeZxzh;
    this.textOut = textOut;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate returns parent rather than the inflated
    // root, and bind must start from the root itself. The explicit addView below then attaches it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's id identifies the nested layout's root. It is looked up as a plain View and
      // converted into a TitleBslayoutBinding before the remaining ids are checked.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

      // The ten RelativeLayout lookups follow one pattern: record the id, search, and break on
      // null. Their order decides which missing id is reported when several are absent.
      id = R.id.relative_gmjl;
      RelativeLayout relativeGmjl = ViewBindings.findChildViewById(rootView, id);
      if (relativeGmjl == null) {
        break missingId;
      }

      id = R.id.relative_jbfk;
      RelativeLayout relativeJbfk = ViewBindings.findChildViewById(rootView, id);
      if (relativeJbfk == null) {
        break missingId;
      }

      id = R.id.relative_jcbb;
      RelativeLayout relativeJcbb = ViewBindings.findChildViewById(rootView, id);
      if (relativeJcbb == null) {
        break missingId;
      }

      id = R.id.relative_lxwm;
      RelativeLayout relativeLxwm = ViewBindings.findChildViewById(rootView, id);
      if (relativeLxwm == null) {
        break missingId;
      }

      id = R.id.relative_qlhc;
      RelativeLayout relativeQlhc = ViewBindings.findChildViewById(rootView, id);
      if (relativeQlhc == null) {
        break missingId;
      }

      id = R.id.relative_xhjl;
      RelativeLayout relativeXhjl = ViewBindings.findChildViewById(rootView, id);
      if (relativeXhjl == null) {
        break missingId;
      }

      id = R.id.relative_yhxy;
      RelativeLayout relativeYhxy = ViewBindings.findChildViewById(rootView, id);
      if (relativeYhxy == null) {
        break missingId;
      }

      id = R.id.relative_ysxy;
      RelativeLayout relativeYsxy = ViewBindings.findChildViewById(rootView, id);
      if (relativeYsxy == null) {
        break missingId;
      }

      id = R.id.relative_zhgl;
      RelativeLayout relativeZhgl = ViewBindings.findChildViewById(rootView, id);
      if (relativeZhgl == null) {
        break missingId;
      }

      id = R.id.relative_zxzh;
      RelativeLayout relativeZxzh = ViewBindings.findChildViewById(rootView, id);
      if (relativeZxzh == null) {
        break missingId;
      }

      id = R.id.text_out;
      TextView textOut = ViewBindings.findChildViewById(rootView, id);
      if (textOut == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // Casting requires the root passed to bind to be a RelativeLayout.
      return new SettingsBinding((RelativeLayout) rootView, includedBinding, relativeGmjl,
          relativeJbfk, relativeJcbb, relativeLxwm, relativeQlhc, relativeXhjl, relativeYhxy,
          relativeYsxy, relativeZhgl, relativeZxzh, textOut, textSize);
    }
    // Example: with included and relative_gmjl present but relative_jbfk absent, control leaves
    // the block at the third lookup. The message then carries relative_jbfk's resource name, even
    // if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
