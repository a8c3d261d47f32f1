/*
 * Binds the personalinformation layout, a LinearLayout root with a RoundImageView, five
 * LinearLayout rows and five text views, to final fields. Both inflate overloads build the tree
 * and pass its root to bind. bind resolves the eleven ids in field order and constructs the
 * binding only when every one is found. A missing id stops the search and throws with that view's
 * resource name. A view of the wrong class fails with ClassCastException at the assignment of its
 * lookup.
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
import com.quaratra.teacherassistant.util.RoundImageView;

/**
 * A view binding for a layout resource file.
 */
public final class PersonalinformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundImageView from the util package, so the view at ico_logo must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundImageView icoLogo;

  @NonNull
  public final LinearLayout linearCity;

  @NonNull
  public final LinearLayout linearNiname;

  @NonNull
  public final LinearLayout linearNj;

  @NonNull
  public final LinearLayout linearSex;

  @NonNull
  public final LinearLayout linearTx;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNj;

  @NonNull
  public final TextView textSex;

  /**
   * Private; bind is the only caller, and it passes only non-null references.
   */
  private PersonalinformationBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView icoLogo, @NonNull LinearLayout linearCity,
      @NonNull LinearLayout linearNiname, @NonNull LinearLayout linearNj,
      @NonNull LinearLayout linearSex, @NonNull LinearLayout linearTx, @NonNull TextView textCity,
      @NonNull TextView textId, @NonNull TextView textName, @NonNull TextView textNj,
      @NonNull TextView textSex) {
    this.rootView = rootView;
    this.icoLogo = icoLogo;
    this.linearCity = linearCity;
    this.linearNiname = linearNiname;
    this.linearNj = linearNj;
    this.linearSex = linearSex;
    this.linearTx = linearTx;
    this.textCity = textCity;
    this.textId = textId;
    this.textName = textName;
    this.textNj = textNj;
    this.textSex = textSex;
  }

  /**
   * Returns the LinearLayout root, narrowing the ViewBinding return type so no cast is needed at
   * call sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no container-specific layout params at this
   * point.
   */
  @NonNull
  public static PersonalinformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the returned view as this layout's root.
    // Attachment, if requested, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.personalinformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalinformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the five rows and text_city resolve but text_id does not, the block exits
    // with id set to R.id.text_id. text_name, text_nj and text_sex are then never looked up.
    missingId: {
      id = R.id.ico_logo;
      // The generic lookup's result is cast to RoundImageView on assignment, so a different widget
      // class at this id throws here rather than breaking out.
      RoundImageView icoLogo = ViewBindings.findChildViewById(rootView, id);
      if (icoLogo == null) {
        break missingId;
      }

      id = R.id.linear_city;
      LinearLayout linearCity = ViewBindings.findChildViewById(rootView, id);
      if (linearCity == null) {
        break missingId;
      }

      id = R.id.linear_niname;
      LinearLayout linearNiname = ViewBindings.findChildViewById(rootView, id);
      if (linearNiname == null) {
        break missingId;
      }

      id = R.id.linear_nj;
      LinearLayout linearNj = ViewBindings.findChildViewById(rootView, id);
      if (linearNj == null) {
        break missingId;
      }

      id = R.id.linear_sex;
      LinearLayout linearSex = ViewBindings.findChildViewById(rootView, id);
      if (linearSex == null) {
        break missingId;
      }

      id = R.id.linear_tx;
      LinearLayout linearTx = ViewBindings.findChildViewById(rootView, id);
      if (linearTx == null) {
        break missingId;
      }

      id = R.id.text_city;
      TextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_nj;
      TextView textNj = ViewBindings.findChildViewById(rootView, id);
      if (textNj == null) {
        break missingId;
      }

      id = R.id.text_sex;
      TextView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PersonalinformationBinding((LinearLayout) rootView, icoLogo, linearCity,
          linearNiname, linearNj, linearSex, linearTx, textCity, textId, textName, textNj,
          textSex);
    }
    // Converts the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
