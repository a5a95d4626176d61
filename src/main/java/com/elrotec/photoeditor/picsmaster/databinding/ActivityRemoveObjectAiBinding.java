/*
 * Binds the views of the activity_remove_object_ai layout, whose root is a LinearLayout, to typed
 * final fields. Either inflate overload creates the view tree and passes its root to bind. bind
 * resolves twenty-nine views in a fixed order, twenty-eight by id lookup below the root and one,
 * linearLayoutEditor, by reusing the root itself. The results go, with the root, to the private
 * constructor. If any lookup returns null, bind throws with that view's resource name rather than
 * returning a binding, so each field of a returned instance is non-null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.edit.removeobjectai.Editor.RemoveObjectView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityRemoveObjectAiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same object as
   * linearLayoutEditor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ad;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final ConstraintLayout constraintLP;

  /**
   * Field names are camelCase forms of the ids: this one comes from constraint_layout, so an error
   * about it names constraint_layout, not constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutPaint;

  @NonNull
  public final ConstraintLayout constraintLayoutRootView;

  /**
   * A Guideline is itself a view in the layout, so it is found by id and checked for null like the
   * others.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelinePaint;

  @NonNull
  public final ImageView imageViewPaintRedo;

  @NonNull
  public final ImageView imageViewPaintUndo;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up by id: bind sets it to the root, so it can never be the missing view and always
   * equals getRoot().
   */
  @NonNull
  public final LinearLayout linearLayoutEditor;

  @NonNull
  public final RelativeLayout linearLayoutSeekBar;

  @NonNull
  public final LinearLayout linearLayoutSize;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Holds the view of the app's own RemoveObjectView type, found by the id photo_editor_view; the
   * binding only keeps the reference.
   */
  @NonNull
  public final RemoveObjectView photoEditorView;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final RelativeLayout relativeLayoutWrapperPhoto;

  @NonNull
  public final RelativeLayout removeobjectProcess;

  @NonNull
  public final LinearLayout removeobjlayout;

  @NonNull
  public final RelativeLayout removeobjresult;

  @NonNull
  public final RelativeLayout resultprompt;

  @NonNull
  public final ImageView rmvobjResult;

  @NonNull
  public final SeekBar seekbarBrushSize;

  @NonNull
  public final TextView textViewSizeValue;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout toolbarres;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order of the single call in bind, since many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityRemoveObjectAiBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ad,
      @NonNull Button btnSave, @NonNull LinearLayout btns,
      @NonNull ConstraintLayout constraintLP, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutPaint,
      @NonNull ConstraintLayout constraintLayoutRootView, @NonNull Guideline guideline,
      @NonNull Guideline guidelinePaint, @NonNull ImageView imageViewPaintRedo,
      @NonNull ImageView imageViewPaintUndo, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayoutEditor, @NonNull RelativeLayout linearLayoutSeekBar,
      @NonNull LinearLayout linearLayoutSize, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RemoveObjectView photoEditorView, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull RelativeLayout relativeLayoutWrapperPhoto,
      @NonNull RelativeLayout removeobjectProcess, @NonNull LinearLayout removeobjlayout,
      @NonNull RelativeLayout removeobjresult, @NonNull RelativeLayout resultprompt,
      @NonNull ImageView rmvobjResult, @NonNull SeekBar seekbarBrushSize,
      @NonNull TextView textViewSizeValue, @NonNull RelativeLayout toolbar,
      @NonNull RelativeLayout toolbarres, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnSave = btnSave;
    this.btns = btns;
    this.constraintLP = constraintLP;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutPaint = constraintLayoutPaint;
    this.constraintLayoutRootView = constraintLayoutRootView;
    this.guideline = guideline;
    this.guidelinePaint = guidelinePaint;
    this.imageViewPaintRedo = imageViewPaintRedo;
    this.imageViewPaintUndo = imageViewPaintUndo;
    this.ivBack = ivBack;
    this.linearLayoutEditor = linearLayoutEditor;
    this.linearLayoutSeekBar = linearLayoutSeekBar;
    this.linearLayoutSize = linearLayoutSize;
    this.lottieAnimationView = lottieAnimationView;
    this.photoEditorView = photoEditorView;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.relativeLayoutWrapperPhoto = relativeLayoutWrapperPhoto;
    this.removeobjectProcess = removeobjectProcess;
    this.removeobjlayout = removeobjlayout;
    this.removeobjresult = removeobjresult;
    this.resultprompt = resultprompt;
    this.rmvobjResult = rmvobjResult;
    this.seekbarBrushSize = seekbarBrushSize;
    this.textViewSizeValue = textViewSizeValue;
    this.toolbar = toolbar;
    this.toolbarres = toolbarres;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as LinearLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from its layout attributes until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static ActivityRemoveObjectAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityRemoveObjectAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, which bind expects;
    // attaching to parent is done separately by addView.
    View root = inflater.inflate(R.layout.activity_remove_object_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the root is cast to that type both for
   * linearLayoutEditor and for the constructor call.
   */
  @NonNull
  public static ActivityRemoveObjectAiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the id that
    // failed; if both btnSave and tvTitle were absent, btnSave would be reported because it is
    // checked first.
    missingId: {
      id = R.id.ad;
      RelativeLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.constraintLP;
      ConstraintLayout constraintLP = ViewBindings.findChildViewById(rootView, id);
      if (constraintLP == null) {
        break missingId;
      }

      // The id is snake_case here while the field is camelCase; the same holds for
      // constraint_layout_root_view, lottie_animation_view, photo_editor_view and both
      // relative_layout ids.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPaint;
      ConstraintLayout constraintLayoutPaint = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPaint == null) {
        break missingId;
      }

      id = R.id.constraint_layout_root_view;
      ConstraintLayout constraintLayoutRootView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRootView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelinePaint;
      Guideline guidelinePaint = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePaint == null) {
        break missingId;
      }

      id = R.id.imageViewPaintRedo;
      ImageView imageViewPaintRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaintRedo == null) {
        break missingId;
      }

      id = R.id.imageViewPaintUndo;
      ImageView imageViewPaintUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaintUndo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout's root doubles as the editor container, so it is taken by cast rather than
      // looked up; a root of another type would throw ClassCastException here.
      LinearLayout linearLayoutEditor = (LinearLayout) rootView;

      id = R.id.linearLayoutSeekBar;
      RelativeLayout linearLayoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeekBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutSize;
      LinearLayout linearLayoutSize = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSize == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The generic lookup infers RemoveObjectView from the assignment, so a view of another type
      // under this id fails with ClassCastException rather than a missing-view error.
      id = R.id.photo_editor_view;
      RemoveObjectView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.relative_layout_wrapper_photo;
      RelativeLayout relativeLayoutWrapperPhoto = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWrapperPhoto == null) {
        break missingId;
      }

      id = R.id.removeobjectProcess;
      RelativeLayout removeobjectProcess = ViewBindings.findChildViewById(rootView, id);
      if (removeobjectProcess == null) {
        break missingId;
      }

      id = R.id.removeobjlayout;
      LinearLayout removeobjlayout = ViewBindings.findChildViewById(rootView, id);
      if (removeobjlayout == null) {
        break missingId;
      }

      id = R.id.removeobjresult;
      RelativeLayout removeobjresult = ViewBindings.findChildViewById(rootView, id);
      if (removeobjresult == null) {
        break missingId;
      }

      id = R.id.resultprompt;
      RelativeLayout resultprompt = ViewBindings.findChildViewById(rootView, id);
      if (resultprompt == null) {
        break missingId;
      }

      id = R.id.rmvobjResult;
      ImageView rmvobjResult = ViewBindings.findChildViewById(rootView, id);
      if (rmvobjResult == null) {
        break missingId;
      }

      id = R.id.seekbarBrushSize;
      SeekBar seekbarBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrushSize == null) {
        break missingId;
      }

      id = R.id.textViewSizeValue;
      TextView textViewSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewSizeValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarres;
      RelativeLayout toolbarres = ViewBindings.findChildViewById(rootView, id);
      if (toolbarres == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every null check above has passed; the block ends in return, so the
      // lines after it run only after a break.
      return new ActivityRemoveObjectAiBinding((LinearLayout) rootView, ad, btnSave, btns,
          constraintLP, constraintLayout, constraintLayoutPaint, constraintLayoutRootView, guideline,
          guidelinePaint, imageViewPaintRedo, imageViewPaintUndo, ivBack, linearLayoutEditor,
          linearLayoutSeekBar, linearLayoutSize, lottieAnimationView, photoEditorView,
          relativeLayoutLoading, relativeLayoutWrapperPhoto, removeobjectProcess, removeobjlayout,
          removeobjresult, resultprompt, rmvobjResult, seekbarBrushSize, textViewSizeValue, toolbar,
          toolbarres, tvTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // names the resource entry, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, keeping the non-null promise on every public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
