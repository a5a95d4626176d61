/*
 * Binds the activity_home layout, whose root is a ScrollView, to typed fields for its image
 * slider, image views, four RecyclerViews and text labels. Both inflate overloads end in bind,
 * which looks up every required child by ID in declaration order and throws on the first one
 * absent, so a returned binding has no null fields. The scrolling field is not looked up but is
 * the root itself, so it and getRoot return the same ScrollView.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Same object as scrolling. bind casts the supplied root to ScrollView, so binding a view tree
   * with another root type throws a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout ctxEditor;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final FrameLayout rfSlider;

  @NonNull
  public final RecyclerView rvAdjust;

  @NonNull
  public final RecyclerView rvCarousel;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final RecyclerView rvTry;

  /**
   * Set from the root view itself in bind rather than from a child lookup, so it can never be
   * reported missing and always equals getRoot().
   */
  @NonNull
  public final ScrollView scrolling;

  @NonNull
  public final TextView tvAdjust;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvEditing;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTry;

  /**
   * Private; bind is the only caller and supplies every argument only after its null checks pass.
   */
  private ActivityHomeBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout ctxEditor,
      @NonNull SliderView imageSlider, @NonNull ImageView ivCamera, @NonNull ImageView ivFolder,
      @NonNull ImageView ivPremium, @NonNull ImageView ivSettings, @NonNull FrameLayout rfSlider,
      @NonNull RecyclerView rvAdjust, @NonNull RecyclerView rvCarousel,
      @NonNull RecyclerView rvTools, @NonNull RecyclerView rvTry, @NonNull ScrollView scrolling,
      @NonNull TextView tvAdjust, @NonNull TextView tvAi, @NonNull TextView tvEditing,
      @NonNull TextView tvName, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.ctxEditor = ctxEditor;
    this.imageSlider = imageSlider;
    this.ivCamera = ivCamera;
    this.ivFolder = ivFolder;
    this.ivPremium = ivPremium;
    this.ivSettings = ivSettings;
    this.rfSlider = rfSlider;
    this.rvAdjust = rvAdjust;
    this.rvCarousel = rvCarousel;
    this.rvTools = rvTools;
    this.rvTry = rvTry;
    this.scrolling = scrolling;
    this.tvAdjust = tvAdjust;
    this.tvAi = tvAi;
    this.tvEditing = tvEditing;
    this.tvName = tvName;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, and the view is added separately; a true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block records each ID in id before searching, and any failed search breaks out
    // with id still naming that view, so only the first missing view is reported. If ivCamera and
    // ivFolder were both absent, the message would name ivCamera because it is checked first.
    missingId: {
      id = R.id.ctxEditor;
      ConstraintLayout ctxEditor = ViewBindings.findChildViewById(rootView, id);
      if (ctxEditor == null) {
        break missingId;
      }

      // The layout ID image_slider maps to the camel-case field imageSlider.
      id = R.id.image_slider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rfSlider;
      FrameLayout rfSlider = ViewBindings.findChildViewById(rootView, id);
      if (rfSlider == null) {
        break missingId;
      }

      id = R.id.rvAdjust;
      RecyclerView rvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rvAdjust == null) {
        break missingId;
      }

      id = R.id.rvCarousel;
      RecyclerView rvCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvCarousel == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.rvTry;
      RecyclerView rvTry = ViewBindings.findChildViewById(rootView, id);
      if (rvTry == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById searches below rootView; the root is
      // taken directly by cast instead.
      ScrollView scrolling = (ScrollView) rootView;

      id = R.id.tvAdjust;
      TextView tvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvEditing;
      TextView tvEditing = ViewBindings.findChildViewById(rootView, id);
      if (tvEditing == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // Casts rootView again for the root field, so rootView and scrolling refer to one object.
      return new ActivityHomeBinding((ScrollView) rootView, ctxEditor, imageSlider, ivCamera,
          ivFolder, ivPremium, ivSettings, rfSlider, rvAdjust, rvCarousel, rvTools, rvTry,
          scrolling, tvAdjust, tvAi, tvEditing, tvName, tvTry);
    }
    // getResourceName gives the package:type/entry form of the stored ID, for example a name
    // ending in id/tvTry when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
