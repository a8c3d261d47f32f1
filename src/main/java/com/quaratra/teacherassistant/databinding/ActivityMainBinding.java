/*
 * Gives typed, non-null references to the views of the activity_main layout. These are a content
 * FrameLayout, a LinearLayout named linear, a View named vc, the root RelativeLayout, and a
 * LinearLayout, ImageView and TextView for each of effects, home, member, my and square. inflate
 * creates the view tree and hands it to bind. bind looks up every required child under the root
 * and either builds the binding or throws, naming the first id it could not find. Callers pass
 * getRoot to whatever hosts the layout and then read the public final fields, which never change
 * after construction.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as relativeBackhome, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imagEffects;

  @NonNull
  public final ImageView imagHome;

  @NonNull
  public final ImageView imagMember;

  @NonNull
  public final ImageView imagMy;

  @NonNull
  public final ImageView imagSquare;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearEffects;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearMember;

  @NonNull
  public final LinearLayout linearMy;

  @NonNull
  public final LinearLayout linearSquare;

  @NonNull
  public final RelativeLayout relativeBackhome;

  @NonNull
  public final TextView textEffects;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textMember;

  @NonNull
  public final TextView textMy;

  @NonNull
  public final TextView textSquare;

  @NonNull
  public final View vc;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded. Each field is therefore set to a real view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView imagEffects, @NonNull ImageView imagHome, @NonNull ImageView imagMember,
      @NonNull ImageView imagMy, @NonNull ImageView imagSquare, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearEffects, @NonNull LinearLayout linearHome,
      @NonNull LinearLayout linearMember, @NonNull LinearLayout linearMy,
      @NonNull LinearLayout linearSquare, @NonNull RelativeLayout relativeBackhome,
      @NonNull TextView textEffects, @NonNull TextView textHome, @NonNull TextView textMember,
      @NonNull TextView textMy, @NonNull TextView textSquare, @NonNull View vc) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imagEffects = imagEffects;
    this.imagHome = imagHome;
    this.imagMember = imagMember;
    this.imagMy = imagMy;
    this.imagSquare = imagSquare;
    this.linear = linear;
    this.linearEffects = linearEffects;
    this.linearHome = linearHome;
    this.linearMember = linearMember;
    this.linearMy = linearMy;
    this.linearSquare = linearSquare;
    this.relativeBackhome = relativeBackhome;
    this.textEffects = textEffects;
    this.textHome = textHome;
    this.textMember = textMember;
    this.textMy = textMy;
    this.textSquare = textSquare;
    this.vc = vc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of activity_main, the view to install as content or to add to
    // a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately below, so bind always gets the
    // layout's own root rather than the parent. The parent, when given, still supplies layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id still holds the
    // resource id being searched when the lookup failed. Lookups run from fl_content to vc in the
    // order below, so if several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imag_effects;
      ImageView imagEffects = ViewBindings.findChildViewById(rootView, id);
      if (imagEffects == null) {
        break missingId;
      }

      id = R.id.imag_home;
      ImageView imagHome = ViewBindings.findChildViewById(rootView, id);
      if (imagHome == null) {
        break missingId;
      }

      id = R.id.imag_member;
      ImageView imagMember = ViewBindings.findChildViewById(rootView, id);
      if (imagMember == null) {
        break missingId;
      }

      id = R.id.imag_my;
      ImageView imagMy = ViewBindings.findChildViewById(rootView, id);
      if (imagMy == null) {
        break missingId;
      }

      id = R.id.imag_square;
      ImageView imagSquare = ViewBindings.findChildViewById(rootView, id);
      if (imagSquare == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_effects;
      LinearLayout linearEffects = ViewBindings.findChildViewById(rootView, id);
      if (linearEffects == null) {
        break missingId;
      }

      id = R.id.linear_home;
      LinearLayout linearHome = ViewBindings.findChildViewById(rootView, id);
      if (linearHome == null) {
        break missingId;
      }

      id = R.id.linear_member;
      LinearLayout linearMember = ViewBindings.findChildViewById(rootView, id);
      if (linearMember == null) {
        break missingId;
      }

      id = R.id.linear_my;
      LinearLayout linearMy = ViewBindings.findChildViewById(rootView, id);
      if (linearMy == null) {
        break missingId;
      }

      id = R.id.linear_square;
      LinearLayout linearSquare = ViewBindings.findChildViewById(rootView, id);
      if (linearSquare == null) {
        break missingId;
      }

      // relativeBackhome is not searched for. It is the root view itself cast to RelativeLayout,
      // so inflating a layout whose root is another type fails with a ClassCastException here.
      RelativeLayout relativeBackhome = (RelativeLayout) rootView;

      id = R.id.text_effects;
      TextView textEffects = ViewBindings.findChildViewById(rootView, id);
      if (textEffects == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_member;
      TextView textMember = ViewBindings.findChildViewById(rootView, id);
      if (textMember == null) {
        break missingId;
      }

      id = R.id.text_my;
      TextView textMy = ViewBindings.findChildViewById(rootView, id);
      if (textMy == null) {
        break missingId;
      }

      id = R.id.text_square;
      TextView textSquare = ViewBindings.findChildViewById(rootView, id);
      if (textSquare == null) {
        break missingId;
      }

      id = R.id.vc;
      View vc = ViewBindings.findChildViewById(rootView, id);
      if (vc == null) {
        break missingId;
      }

      // Reached only after all 18 child lookups have returned a view.
      return new ActivityMainBinding((RelativeLayout) rootView, flContent, imagEffects, imagHome,
          imagMember, imagMy, imagSquare, linear, linearEffects, linearHome, linearMember, linearMy,
          linearSquare, relativeBackhome, textEffects, textHome, textMember, textMy, textSquare,
          vc);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the exception
    // message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
