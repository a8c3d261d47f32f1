/*
 * Gives typed, non-null references to the views of the fragment_my layout so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_my and hand its root to bind. bind resolves each required child id in a fixed
 * order and calls the private constructor only after all of them are found, so every instance has
 * all thirty-two public view fields filled. If any id is absent, bind throws instead of returning
 * a partial object. The root must be a CoordinatorLayout, and it is held twice: as rootView for
 * getRoot and as the public coordinator field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.util.ClassicsFooter;
import com.quaratra.teacherassistant.util.ClassicsHeader;
import com.quaratra.teacherassistant.util.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the androidx ViewBinding contract, whose single method getRoot returns the top of the
 * bound tree. The constructor is private, so bind is the only way to get an instance.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * with its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ClassicsFooter classicsfooter;

  @NonNull
  public final ClassicsHeader clssheader;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SmartRefreshLayout fbrefresh;

  @NonNull
  public final ImageView imagDh;

  @NonNull
  public final RoundImageView imagLogo;

  @NonNull
  public final ImageView imagShezhi;

  @NonNull
  public final ImageView imagVip;

  @NonNull
  public final ImageView imagWq;

  @NonNull
  public final ImageView imagYjcp;

  @NonNull
  public final LinearLayout linearXx;

  @NonNull
  public final LinearLayout linearZwsj;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout relativeAidh;

  @NonNull
  public final RelativeLayout relativeQwai;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final RelativeLayout relativeYjcp;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textDh;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMydz;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textQw;

  @NonNull
  public final TextView textX1;

  @NonNull
  public final TextView textX2;

  @NonNull
  public final TextView textX3;

  @NonNull
  public final TextView textYjcp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentMyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ClassicsFooter classicsfooter, @NonNull ClassicsHeader clssheader,
      @NonNull CoordinatorLayout coordinator, @NonNull SmartRefreshLayout fbrefresh,
      @NonNull ImageView imagDh, @NonNull RoundImageView imagLogo, @NonNull ImageView imagShezhi,
      @NonNull ImageView imagVip, @NonNull ImageView imagWq, @NonNull ImageView imagYjcp,
      @NonNull LinearLayout linearXx, @NonNull LinearLayout linearZwsj,
      @NonNull RecyclerView listView, @NonNull RelativeLayout relativeAidh,
      @NonNull RelativeLayout relativeQwai, @NonNull RelativeLayout relativeTop,
      @NonNull RelativeLayout relativeYjcp, @NonNull TabLayout tablayout, @NonNull TextView textDh,
      @NonNull TextView textId, @NonNull TextView textMessage, @NonNull TextView textMydz,
      @NonNull TextView textName, @NonNull TextView textPoints, @NonNull TextView textQw,
      @NonNull TextView textX1, @NonNull TextView textX2, @NonNull TextView textX3,
      @NonNull TextView textYjcp, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classicsfooter = classicsfooter;
    this.clssheader = clssheader;
    this.coordinator = coordinator;
    this.fbrefresh = fbrefresh;
    this.imagDh = imagDh;
    this.imagLogo = imagLogo;
    this.imagShezhi = imagShezhi;
    this.imagVip = imagVip;
    this.imagWq = imagWq;
    this.imagYjcp = imagYjcp;
    this.linearXx = linearXx;
    this.linearZwsj = linearZwsj;
    this.listView = listView;
    this.relativeAidh = relativeAidh;
    this.relativeQwai = relativeQwai;
    this.relativeTop = relativeTop;
    this.relativeYjcp = relativeYjcp;
    this.tablayout = tablayout;
    this.textDh = textDh;
    this.textId = textId;
    this.textMessage = textMessage;
    this.textMydz = textMydz;
    this.textName = textName;
    this.textPoints = textPoints;
    this.textQw = textQw;
    this.textX1 = textX1;
    this.textX2 = textX2;
    this.textX3 = textX3;
    this.textYjcp = textYjcp;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. The new tree stays detached, and its
   * root gets no LayoutParams from a container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. A non-null parent
    // still lets the inflater build LayoutParams for the root, and attaching is done by hand below
    // so that the inflated root, not parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. Attaching happens before bind, so a layout that then fails to bind is
    // still left added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw at the
    // end. Because id is reassigned before each lookup, it still holds the failing id when the
    // break happens. Lookups run in the listed order, so if both app_bar and toolbar are absent
    // the error names app_bar.
    missingId: {
      id = R.id.app_bar;
      // Each findChildViewById result is assigned straight to a typed local. A view whose id
      // matches but whose class differs fails here with a ClassCastException, not with the
      // missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      // No lookup or null check here: the root itself fills the coordinator role, and the cast
      // throws ClassCastException if the top element is another type. This cast runs after three
      // lookups, so a wrong root type combined with a missing app_bar reports the missing view
      // first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.imag_logo;
      RoundImageView imagLogo = ViewBindings.findChildViewById(rootView, id);
      if (imagLogo == null) {
        break missingId;
      }

      id = R.id.imag_shezhi;
      ImageView imagShezhi = ViewBindings.findChildViewById(rootView, id);
      if (imagShezhi == null) {
        break missingId;
      }

      id = R.id.imag_vip;
      ImageView imagVip = ViewBindings.findChildViewById(rootView, id);
      if (imagVip == null) {
        break missingId;
      }

      id = R.id.imag_wq;
      ImageView imagWq = ViewBindings.findChildViewById(rootView, id);
      if (imagWq == null) {
        break missingId;
      }

      id = R.id.imag_yjcp;
      ImageView imagYjcp = ViewBindings.findChildViewById(rootView, id);
      if (imagYjcp == null) {
        break missingId;
      }

      id = R.id.linear_xx;
      LinearLayout linearXx = ViewBindings.findChildViewById(rootView, id);
      if (linearXx == null) {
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

      id = R.id.relative_aidh;
      RelativeLayout relativeAidh = ViewBindings.findChildViewById(rootView, id);
      if (relativeAidh == null) {
        break missingId;
      }

      id = R.id.relative_qwai;
      RelativeLayout relativeQwai = ViewBindings.findChildViewById(rootView, id);
      if (relativeQwai == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.relative_yjcp;
      RelativeLayout relativeYjcp = ViewBindings.findChildViewById(rootView, id);
      if (relativeYjcp == null) {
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

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_mydz;
      TextView textMydz = ViewBindings.findChildViewById(rootView, id);
      if (textMydz == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_points;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.text_qw;
      TextView textQw = ViewBindings.findChildViewById(rootView, id);
      if (textQw == null) {
        break missingId;
      }

      id = R.id.text_x1;
      TextView textX1 = ViewBindings.findChildViewById(rootView, id);
      if (textX1 == null) {
        break missingId;
      }

      id = R.id.text_x2;
      TextView textX2 = ViewBindings.findChildViewById(rootView, id);
      if (textX2 == null) {
        break missingId;
      }

      id = R.id.text_x3;
      TextView textX3 = ViewBindings.findChildViewById(rootView, id);
      if (textX3 == null) {
        break missingId;
      }

      id = R.id.text_yjcp;
      TextView textYjcp = ViewBindings.findChildViewById(rootView, id);
      if (textYjcp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, which refers to the same object as coordinator.
      return new FragmentMyBinding((CoordinatorLayout) rootView, appBar, classicsfooter,
          clssheader, coordinator, fbrefresh, imagDh, imagLogo, imagShezhi, imagVip, imagWq,
          imagYjcp, linearXx, linearZwsj, listView, relativeAidh, relativeQwai, relativeTop,
          relativeYjcp, tablayout, textDh, textId, textMessage, textMydz, textName, textPoints,
          textQw, textX1, textX2, textX3, textYjcp, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is missing. It throws Resources.NotFoundException instead if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code expecting a binding never receives null. Callers
    // that want to survive a mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
