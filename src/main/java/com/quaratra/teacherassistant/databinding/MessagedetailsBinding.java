/*
 * Binds the messagedetails layout: a LinearLayout root holding an ImageView, a NestedScrollView,
 * four TextViews and a WebView. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up each child by ID in a fixed order and returns a fully populated
 * instance. If any ID cannot be resolved, it throws a NullPointerException carrying the resource
 * name of the first such ID.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class MessagedetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagReturn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textFtitle;

  @NonNull
  public final TextView textJy;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textZtitle;

  @NonNull
  public final WebView webview;

  private MessagedetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagReturn,
      @NonNull NestedScrollView scrollview, @NonNull TextView textFtitle, @NonNull TextView textJy,
      @NonNull TextView textTitle, @NonNull TextView textZtitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imagReturn = imagReturn;
    this.scrollview = scrollview;
    this.textFtitle = textFtitle;
    this.textJy = textJy;
    this.textTitle = textTitle;
    this.textZtitle = textZtitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagedetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagedetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. It is attached below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.messagedetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagedetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imag_return;
      ImageView imagReturn = ViewBindings.findChildViewById(rootView, id);
      if (imagReturn == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The lookup is generic, so the declared NestedScrollView type fixes the cast. A layout
      // element of another class with this ID causes a ClassCastException here rather than a null.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_ftitle;
      TextView textFtitle = ViewBindings.findChildViewById(rootView, id);
      if (textFtitle == null) {
        break missingId;
      }

      id = R.id.text_jy;
      TextView textJy = ViewBindings.findChildViewById(rootView, id);
      if (textJy == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_ztitle;
      TextView textZtitle = ViewBindings.findChildViewById(rootView, id);
      if (textZtitle == null) {
        break missingId;
      }

      id = R.id.webview;
      // Every child, including this WebView, is required and this binding has no optional field,
      // so removing any of these IDs from the layout makes bind throw.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four consecutive parameters share
      // the TextView type, so swapping two would still compile but bind the wrong views.
      return new MessagedetailsBinding((LinearLayout) rootView, imagReturn, scrollview, textFtitle,
          textJy, textTitle, textZtitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
