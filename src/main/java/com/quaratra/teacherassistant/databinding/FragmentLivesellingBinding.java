/*
 * Holds typed references to the views of the fragment_liveselling layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an existing view tree to bind. Both inflate paths end in bind, which
 * looks up each required child by id and throws if any is absent. Only bind reaches the private
 * constructor, so every public field is set once and holds a view found in the tree. getRoot
 * returns the RelativeLayout at the top of that tree.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.R;

/**
 * Immutable after construction: all fields are final and the single constructor is private, so
 * instances come only from bind or the inflate methods that call it.
 */
public final class FragmentLivesellingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's root element must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below matches one id lookup in bind, 33 in all, and is non-null because bind
   * throws before constructing the object if any lookup returns null.
   */
  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imagCm;

  @NonNull
  public final ImageView imagFm;

  @NonNull
  public final ImageView imagGhdjc;

  @NonNull
  public final ImageView imagGhdjf;

  @NonNull
  public final ImageView imagGhdjz;

  @NonNull
  public final ImageView imagQjdh;

  @NonNull
  public final ImageView imagQjgh;

  @NonNull
  public final ImageView imagRxgh;

  @NonNull
  public final ImageView imagRxxs;

  @NonNull
  public final ImageView imagSpgh;

  @NonNull
  public final ImageView imagSpxs;

  @NonNull
  public final ImageView imagZm;

  @NonNull
  public final LinearLayout linear16b9;

  @NonNull
  public final LinearLayout linear9b16;

  @NonNull
  public final LinearLayout linearAibx;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearCope;

  @NonNull
  public final LinearLayout linearDelect;

  @NonNull
  public final LinearLayout linearQjdh;

  @NonNull
  public final LinearLayout linearXdj;

  @NonNull
  public final LinearLayout linearXfxdj;

  @NonNull
  public final LinearLayout linearZrjj;

  @NonNull
  public final RelativeLayout relativeQjdh;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textSm;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final TextView textStylebl;

  @NonNull
  public final TextView textSubmint;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Takes the root plus all 33 child views in the same order in which bind looks them up; it does
   * no checks of its own and relies on bind having rejected nulls.
   */
  private FragmentLivesellingBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imagCm, @NonNull ImageView imagFm, @NonNull ImageView imagGhdjc,
      @NonNull ImageView imagGhdjf, @NonNull ImageView imagGhdjz, @NonNull ImageView imagQjdh,
      @NonNull ImageView imagQjgh, @NonNull ImageView imagRxgh, @NonNull ImageView imagRxxs,
      @NonNull ImageView imagSpgh, @NonNull ImageView imagSpxs, @NonNull ImageView imagZm,
      @NonNull LinearLayout linear16b9, @NonNull LinearLayout linear9b16,
      @NonNull LinearLayout linearAibx, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearCope, @NonNull LinearLayout linearDelect,
      @NonNull LinearLayout linearQjdh, @NonNull LinearLayout linearXdj,
      @NonNull LinearLayout linearXfxdj, @NonNull LinearLayout linearZrjj,
      @NonNull RelativeLayout relativeQjdh, @NonNull RelativeLayout relativeTop,
      @NonNull TabLayout tablayout, @NonNull TextView textNum, @NonNull TextView textSm,
      @NonNull TextView textStyle, @NonNull TextView textStylebl, @NonNull TextView textSubmint,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    // Plain field assignments with no copying or validation, so the binding refers to the very
    // views living in the tree.
    this.rootView = rootView;
    this.editInput = editInput;
    this.imagCm = imagCm;
    this.imagFm = imagFm;
    this.imagGhdjc = imagGhdjc;
    this.imagGhdjf = imagGhdjf;
    this.imagGhdjz = imagGhdjz;
    this.imagQjdh = imagQjdh;
    this.imagQjgh = imagQjgh;
    this.imagRxgh = imagRxgh;
    this.imagRxxs = imagRxxs;
    this.imagSpgh = imagSpgh;
    this.imagSpxs = imagSpxs;
    this.imagZm = imagZm;
    this.linear16b9 = linear16b9;
    this.linear9b16 = linear9b16;
    this.linearAibx = linearAibx;
    this.linearButton = linearButton;
    this.linearCope = linearCope;
    this.linearDelect = linearDelect;
    this.linearQjdh = linearQjdh;
    this.linearXdj = linearXdj;
    this.linearXfxdj = linearXfxdj;
    this.linearZrjj = linearZrjj;
    this.relativeQjdh = relativeQjdh;
    this.relativeTop = relativeTop;
    this.tablayout = tablayout;
    this.textNum = textNum;
    this.textSm = textSm;
    this.textStyle = textStyle;
    this.textStylebl = textStylebl;
    this.textSubmint = textSubmint;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the
   * concrete root class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is not added to any container and gets
   * no layout parameters from a parent.
   */
  @NonNull
  public static FragmentLivesellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * for addView.
   */
  @NonNull
  public static FragmentLivesellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the inflater use parent
    // to build the root's layout parameters without adding the view yet; the add, if wanted,
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_liveselling, parent, false);
    // Adding after inflation returns the inflated root itself rather than the parent, which is the
    // view that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind means inflated and externally supplied trees go through the same checks.
    return bind(root);
  }

  /**
   * Searches below rootView for every required id in a fixed order and stops at the first one not
   * found, so only the earliest missing view is ever reported even if several are absent.
   */
  @NonNull
  public static FragmentLivesellingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump past the return statement to the
    // error path, with id still holding the id that failed.
    missingId: {
      // Lookup order matches the constructor's parameter order; inserting a new view means adding
      // its lookup here and its argument in the same position below.
      id = R.id.edit_input;
      // findChildViewById returns a generic type, so a view that has this id but is of another
      // class fails with a ClassCastException at this assignment rather than reaching the null
      // check.
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.imag_cm;
      ImageView imagCm = ViewBindings.findChildViewById(rootView, id);
      if (imagCm == null) {
        break missingId;
      }

      id = R.id.imag_fm;
      ImageView imagFm = ViewBindings.findChildViewById(rootView, id);
      if (imagFm == null) {
        break missingId;
      }

      id = R.id.imag_ghdjc;
      ImageView imagGhdjc = ViewBindings.findChildViewById(rootView, id);
      if (imagGhdjc == null) {
        break missingId;
      }

      id = R.id.imag_ghdjf;
      ImageView imagGhdjf = ViewBindings.findChildViewById(rootView, id);
      if (imagGhdjf == null) {
        break missingId;
      }

      id = R.id.imag_ghdjz;
      ImageView imagGhdjz = ViewBindings.findChildViewById(rootView, id);
      if (imagGhdjz == null) {
        break missingId;
      }

      id = R.id.imag_qjdh;
      ImageView imagQjdh = ViewBindings.findChildViewById(rootView, id);
      if (imagQjdh == null) {
        break missingId;
      }

      id = R.id.imag_qjgh;
      ImageView imagQjgh = ViewBindings.findChildViewById(rootView, id);
      if (imagQjgh == null) {
        break missingId;
      }

      id = R.id.imag_rxgh;
      ImageView imagRxgh = ViewBindings.findChildViewById(rootView, id);
      if (imagRxgh == null) {
        break missingId;
      }

      id = R.id.imag_rxxs;
      ImageView imagRxxs = ViewBindings.findChildViewById(rootView, id);
      if (imagRxxs == null) {
        break missingId;
      }

      id = R.id.imag_spgh;
      ImageView imagSpgh = ViewBindings.findChildViewById(rootView, id);
      if (imagSpgh == null) {
        break missingId;
      }

      id = R.id.imag_spxs;
      ImageView imagSpxs = ViewBindings.findChildViewById(rootView, id);
      if (imagSpxs == null) {
        break missingId;
      }

      id = R.id.imag_zm;
      ImageView imagZm = ViewBindings.findChildViewById(rootView, id);
      if (imagZm == null) {
        break missingId;
      }

      id = R.id.linear_16b9;
      LinearLayout linear16b9 = ViewBindings.findChildViewById(rootView, id);
      if (linear16b9 == null) {
        break missingId;
      }

      id = R.id.linear_9b16;
      LinearLayout linear9b16 = ViewBindings.findChildViewById(rootView, id);
      if (linear9b16 == null) {
        break missingId;
      }

      id = R.id.linear_aibx;
      LinearLayout linearAibx = ViewBindings.findChildViewById(rootView, id);
      if (linearAibx == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_cope;
      LinearLayout linearCope = ViewBindings.findChildViewById(rootView, id);
      if (linearCope == null) {
        break missingId;
      }

      id = R.id.linear_delect;
      LinearLayout linearDelect = ViewBindings.findChildViewById(rootView, id);
      if (linearDelect == null) {
        break missingId;
      }

      id = R.id.linear_qjdh;
      LinearLayout linearQjdh = ViewBindings.findChildViewById(rootView, id);
      if (linearQjdh == null) {
        break missingId;
      }

      id = R.id.linear_xdj;
      LinearLayout linearXdj = ViewBindings.findChildViewById(rootView, id);
      if (linearXdj == null) {
        break missingId;
      }

      id = R.id.linear_xfxdj;
      LinearLayout linearXfxdj = ViewBindings.findChildViewById(rootView, id);
      if (linearXfxdj == null) {
        break missingId;
      }

      id = R.id.linear_zrjj;
      LinearLayout linearZrjj = ViewBindings.findChildViewById(rootView, id);
      if (linearZrjj == null) {
        break missingId;
      }

      id = R.id.relative_qjdh;
      RelativeLayout relativeQjdh = ViewBindings.findChildViewById(rootView, id);
      if (relativeQjdh == null) {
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

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_sm;
      TextView textSm = ViewBindings.findChildViewById(rootView, id);
      if (textSm == null) {
        break missingId;
      }

      id = R.id.text_style;
      TextView textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      id = R.id.text_stylebl;
      TextView textStylebl = ViewBindings.findChildViewById(rootView, id);
      if (textStylebl == null) {
        break missingId;
      }

      id = R.id.text_submint;
      TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
      if (textSubmint == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed; the cast of rootView comes after them, so a
      // missing child is reported before a root of the wrong class would fail the cast.
      return new FragmentLivesellingBinding((RelativeLayout) rootView, editInput, imagCm, imagFm,
          imagGhdjc, imagGhdjf, imagGhdjz, imagQjdh, imagQjgh, imagRxgh, imagRxxs, imagSpgh,
          imagSpxs, imagZm, linear16b9, linear9b16, linearAibx, linearButton, linearCope,
          linearDelect, linearQjdh, linearXdj, linearXfxdj, linearZrjj, relativeQjdh, relativeTop,
          tablayout, textNum, textSm, textStyle, textStylebl, textSubmint, textTime, textTitle);
    }
    // id still holds the last id attempted, which is the one that failed; for example, if only
    // text_title is absent, the first 32 lookups pass and getResourceName gives the full name,
    // package plus ":id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; no partial binding is ever returned, so
    // callers see either a complete object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
