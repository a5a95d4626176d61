/*
 * Gives typed access to the views of the activity_eyesa layout: its close and save buttons, two
 * recycler views, a seek bar and a title. inflate builds the tree and passes it to bind; bind can
 * also take a tree inflated elsewhere. bind checks each of the 14 child ids in order and builds an
 * instance only when all are present, otherwise it throws naming the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

@SuppressWarnings("all")
public final class ActivityEyesaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final LinearLayout beautyLayout;

  /**
   * Typed as ImageView, so the view with this id must be an ImageView for bind to succeed,
   * whatever its name suggests.
   */
  @NonNull
  public final ImageView beforeAfterEyeLayout;

  @NonNull
  public final LinearLayout bottmLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCloseFinal;

  @NonNull
  public final ImageView imageViewSave;

  @NonNull
  public final ImageView imageViewSaveFinal;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewTools;

  @NonNull
  public final RelativeLayout relativeLayoutOption;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup passed; parameter order
   * must stay in step with the field list and with the call in bind.
   */
  private ActivityEyesaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull LinearLayout beautyLayout,
      @NonNull ImageView beforeAfterEyeLayout, @NonNull LinearLayout bottmLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCloseFinal, @NonNull ImageView imageViewSave,
      @NonNull ImageView imageViewSaveFinal, @NonNull RecyclerView myRecyclerView,
      @NonNull RecyclerView recyclerViewTools, @NonNull RelativeLayout relativeLayoutOption,
      @NonNull SeekBar seekBarSize, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.beautyLayout = beautyLayout;
    this.beforeAfterEyeLayout = beforeAfterEyeLayout;
    this.bottmLayout = bottmLayout;
    this.constraintLayout = constraintLayout;
    this.imageViewClose = imageViewClose;
    this.imageViewCloseFinal = imageViewCloseFinal;
    this.imageViewSave = imageViewSave;
    this.imageViewSaveFinal = imageViewSaveFinal;
    this.myRecyclerView = myRecyclerView;
    this.recyclerViewTools = recyclerViewTools;
    this.relativeLayoutOption = relativeLayoutOption;
    this.seekBarSize = seekBarSize;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyesaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyesaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so the
    // returned root is the inflated tree and not the parent.
    View root = inflater.inflate(R.layout.activity_eyesa, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyesaBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the failing id for the message
    // below.
    int id;
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.beautyLayout;
      LinearLayout beautyLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.beforeAfterEyeLayout;
      ImageView beforeAfterEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterEyeLayout == null) {
        break missingId;
      }

      id = R.id.bottmLayout;
      LinearLayout bottmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottmLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCloseFinal;
      ImageView imageViewCloseFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseFinal == null) {
        break missingId;
      }

      id = R.id.imageViewSave;
      ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave == null) {
        break missingId;
      }

      id = R.id.imageViewSaveFinal;
      ImageView imageViewSaveFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveFinal == null) {
        break missingId;
      }

      // snake_case ids map to camelCase fields, here my_recycler_view to myRecyclerView and
      // recycler_view_tools to recyclerViewTools.
      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_tools;
      RecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

      id = R.id.relativeLayoutOption;
      RelativeLayout relativeLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOption == null) {
        break missingId;
      }

      id = R.id.seekBarSize;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all 14 lookups have passed.
      return new ActivityEyesaBinding((RelativeLayout) rootView, bannerlayout, beautyLayout,
          beforeAfterEyeLayout, bottmLayout, constraintLayout, imageViewClose, imageViewCloseFinal,
          imageViewSave, imageViewSaveFinal, myRecyclerView, recyclerViewTools, relativeLayoutOption,
          seekBarSize, textViewTitle);
    }
    // Example: if only textViewTitle is absent, every earlier lookup succeeds, id ends as
    // R.id.textViewTitle, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
