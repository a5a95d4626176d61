/*
 * Binds the views of the background-eraser activity layout into typed, final fields so callers can
 * use them without repeated id lookups. A binding is obtained either by inflating
 * R.layout.activity_mainbackgrounderaser through one of the two inflate overloads, which then
 * delegate to bind, or by calling bind directly on a view that was already inflated. bind resolves
 * every required id under the root in a fixed order, and it builds the object only when all of
 * them resolve. The first id that fails to resolve ends the lookup with an exception that names
 * that id, so a usable binding always holds a non-null reference in each field.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Instances can be obtained only through inflate or bind, because the constructor is private. All
 * fields are final and set exactly once, so a binding keeps pointing at the same view objects for
 * its whole life, even if those views are later detached or replaced in the hierarchy.
 */
public final class ActivityMainbackgrounderaserBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * supplied root to RelativeLayout, so the layout's outermost element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ImageView imageViewAuto;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBackgroundCover;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewExtract;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewRestore;

  @NonNull
  public final ImageView imageViewUndo;

  @NonNull
  public final ImageView imageViewZoom;

  @NonNull
  public final RelativeLayout insideCutLay;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout linearLayoutAuto;

  @NonNull
  public final LinearLayout linearLayoutEraser;

  @NonNull
  public final LinearLayout linearLayoutOption;

  /**
   * The declared type is HorizontalScrollView even though the field name says linear layout. The
   * view found under R.id.linearLayoutTools must therefore be a HorizontalScrollView for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView linearLayoutTools;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout outsideCutLay;

  @NonNull
  public final RelativeLayout relativeLayoutAuto;

  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  @NonNull
  public final RelativeLayout relativeLayoutEraser;

  @NonNull
  public final RelativeLayout relativeLayoutExtract;

  @NonNull
  public final RelativeLayout relativeLayoutRestore;

  @NonNull
  public final RelativeLayout relativeLayoutSeekBar;

  @NonNull
  public final RelativeLayout relativeLayoutZoom;

  @NonNull
  public final ImageView saveImageBtn;

  @NonNull
  public final SeekBar seekBarBrushOffset;

  @NonNull
  public final SeekBar seekBarExtractOffset;

  @NonNull
  public final SeekBar seekBarOffset;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final SeekBar seekBarThreshold;

  @NonNull
  public final TextView textViewBrushOffset;

  @NonNull
  public final TextView textViewBrushSize;

  @NonNull
  public final TextView textViewExtractOffset;

  @NonNull
  public final TextView textViewOffset;

  /**
   * Bound with the plain View type, so only View methods are available on it without a cast. It is
   * still required: if R.id.view is absent, bind reports that id.
   */
  @NonNull
  public final View view;

  /**
   * Each argument is expected to be non-null, and bind only calls this constructor after it has
   * null-checked every looked-up view. The parameter order must match the argument order in bind's
   * return statement exactly. Because many parameters share a type, a swapped pair would still
   * compile but bind the wrong views.
   */
  private ActivityMainbackgrounderaserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout constraintLayoutConfirm, @NonNull ImageView imageViewAuto,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBackgroundCover,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewExtract,
      @NonNull ImageView imageViewRedo, @NonNull ImageView imageViewRestore,
      @NonNull ImageView imageViewUndo, @NonNull ImageView imageViewZoom,
      @NonNull RelativeLayout insideCutLay, @NonNull LinearLayout layLassoCut,
      @NonNull LinearLayout linearLayoutAuto, @NonNull LinearLayout linearLayoutEraser,
      @NonNull LinearLayout linearLayoutOption, @NonNull HorizontalScrollView linearLayoutTools,
      @NonNull RelativeLayout loading, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout outsideCutLay, @NonNull RelativeLayout relativeLayoutAuto,
      @NonNull RelativeLayout relativeLayoutBackground, @NonNull RelativeLayout relativeLayoutEraser,
      @NonNull RelativeLayout relativeLayoutExtract, @NonNull RelativeLayout relativeLayoutRestore,
      @NonNull RelativeLayout relativeLayoutSeekBar, @NonNull RelativeLayout relativeLayoutZoom,
      @NonNull ImageView saveImageBtn, @NonNull SeekBar seekBarBrushOffset,
      @NonNull SeekBar seekBarExtractOffset, @NonNull SeekBar seekBarOffset,
      @NonNull SeekBar seekBarSize, @NonNull SeekBar seekBarThreshold,
      @NonNull TextView textViewBrushOffset, @NonNull TextView textViewBrushSize,
      @NonNull TextView textViewExtractOffset, @NonNull TextView textViewOffset,
      @NonNull View view) {
    // Plain field stores; no view is copied or validated here, since bind has already done the
    // checking.
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.btnBack = btnBack;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.imageViewAuto = imageViewAuto;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBackgroundCover = imageViewBackgroundCover;
    this.imageViewEraser = imageViewEraser;
    this.imageViewExtract = imageViewExtract;
    this.imageViewRedo = imageViewRedo;
    this.imageViewRestore = imageViewRestore;
    this.imageViewUndo = imageViewUndo;
    this.imageViewZoom = imageViewZoom;
    this.insideCutLay = insideCutLay;
    this.layLassoCut = layLassoCut;
    this.linearLayoutAuto = linearLayoutAuto;
    this.linearLayoutEraser = linearLayoutEraser;
    this.linearLayoutOption = linearLayoutOption;
    this.linearLayoutTools = linearLayoutTools;
    this.loading = loading;
    this.mainRel = mainRel;
    this.outsideCutLay = outsideCutLay;
    this.relativeLayoutAuto = relativeLayoutAuto;
    this.relativeLayoutBackground = relativeLayoutBackground;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.relativeLayoutExtract = relativeLayoutExtract;
    this.relativeLayoutRestore = relativeLayoutRestore;
    this.relativeLayoutSeekBar = relativeLayoutSeekBar;
    this.relativeLayoutZoom = relativeLayoutZoom;
    this.saveImageBtn = saveImageBtn;
    this.seekBarBrushOffset = seekBarBrushOffset;
    this.seekBarExtractOffset = seekBarExtractOffset;
    this.seekBarOffset = seekBarOffset;
    this.seekBarSize = seekBarSize;
    this.seekBarThreshold = seekBarThreshold;
    this.textViewBrushOffset = textViewBrushOffset;
    this.textViewBrushSize = textViewBrushSize;
    this.textViewExtractOffset = textViewExtractOffset;
    this.textViewOffset = textViewOffset;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, which is typically what an activity
    // hands to setContentView.
    return rootView;
  }

  /**
   * Convenience overload for inflating with no parent and no attachment. It passes a null parent,
   * so the root's own layout parameters from the XML are not resolved against any container.
   */
  @NonNull
  public static ActivityMainbackgrounderaserBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is then called on it
   * directly. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityMainbackgrounderaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToRoot false, even when the caller wants attachment.
    // Inflating with a parent this way still lets the inflater build layout params from the
    // parent. It also returns the inflated root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_mainbackgrounderaser, parent, false);
    // Attachment happens only after inflation and before binding, so the root is already in the
    // parent when bind searches it. bind searches under the root only, so the attachment order
    // does not change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that has the right child ids, whether it came from inflate or was inflated
   * elsewhere. Lookups run in field order, and only the first absent id is reported, even when
   * several are missing.
   */
  @NonNull
  public static ActivityMainbackgrounderaserBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it still holds the id that failed. The
    // code after the labeled block depends on this to name the missing view.
    int id;
    // The labeled block acts as a single exit for failures. Every null lookup breaks out to the
    // error path, while full success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.bannerlayout;
      // findChildViewById searches the children of rootView for the id and yields null if none
      // matches. The result is assigned to the declared widget type, so a view of a different
      // class under this id would fail the assignment rather than return null.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.imageViewAuto;
      ImageView imageViewAuto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAuto == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundCover;
      ImageView imageViewBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundCover == null) {
        break missingId;
      }

      id = R.id.imageViewEraser;
      ImageView imageViewEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEraser == null) {
        break missingId;
      }

      id = R.id.imageViewExtract;
      ImageView imageViewExtract = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExtract == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewRestore;
      ImageView imageViewRestore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRestore == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.imageViewZoom;
      ImageView imageViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoom == null) {
        break missingId;
      }

      id = R.id.inside_cut_lay;
      RelativeLayout insideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = ViewBindings.findChildViewById(rootView, id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.linearLayoutAuto;
      LinearLayout linearLayoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAuto == null) {
        break missingId;
      }

      id = R.id.linearLayoutEraser;
      LinearLayout linearLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEraser == null) {
        break missingId;
      }

      id = R.id.linearLayoutOption;
      LinearLayout linearLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOption == null) {
        break missingId;
      }

      id = R.id.linearLayoutTools;
      HorizontalScrollView linearLayoutTools = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTools == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      RelativeLayout outsideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAuto;
      RelativeLayout relativeLayoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAuto == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackground;
      RelativeLayout relativeLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackground == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      RelativeLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.relativeLayoutExtract;
      RelativeLayout relativeLayoutExtract = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutExtract == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRestore;
      RelativeLayout relativeLayoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRestore == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSeekBar;
      RelativeLayout relativeLayoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSeekBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutZoom;
      RelativeLayout relativeLayoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutZoom == null) {
        break missingId;
      }

      id = R.id.save_image_btn;
      ImageView saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      id = R.id.seekBarBrushOffset;
      SeekBar seekBarBrushOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrushOffset == null) {
        break missingId;
      }

      id = R.id.seekBarExtractOffset;
      SeekBar seekBarExtractOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExtractOffset == null) {
        break missingId;
      }

      id = R.id.seekBarOffset;
      SeekBar seekBarOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOffset == null) {
        break missingId;
      }

      id = R.id.seekBarSize;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.seekBarThreshold;
      SeekBar seekBarThreshold = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThreshold == null) {
        break missingId;
      }

      id = R.id.textViewBrushOffset;
      TextView textViewBrushOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushOffset == null) {
        break missingId;
      }

      id = R.id.textViewBrushSize;
      TextView textViewBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushSize == null) {
        break missingId;
      }

      id = R.id.textViewExtractOffset;
      TextView textViewExtractOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtractOffset == null) {
        break missingId;
      }

      id = R.id.textViewOffset;
      TextView textViewOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffset == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all required views resolved.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout. Any other root type
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new ActivityMainbackgrounderaserBinding((RelativeLayout) rootView, bannerlayout,
          btnBack, constraintLayoutConfirm, imageViewAuto, imageViewBackground,
          imageViewBackgroundCover, imageViewEraser, imageViewExtract, imageViewRedo,
          imageViewRestore, imageViewUndo, imageViewZoom, insideCutLay, layLassoCut,
          linearLayoutAuto, linearLayoutEraser, linearLayoutOption, linearLayoutTools, loading,
          mainRel, outsideCutLay, relativeLayoutAuto, relativeLayoutBackground,
          relativeLayoutEraser, relativeLayoutExtract, relativeLayoutRestore, relativeLayoutSeekBar,
          relativeLayoutZoom, saveImageBtn, seekBarBrushOffset, seekBarExtractOffset, seekBarOffset,
          seekBarSize, seekBarThreshold, textViewBrushOffset, textViewBrushSize,
          textViewExtractOffset, textViewOffset, view);
    }
    // Converts the failing numeric id into its resource name for a readable message. For example,
    // if the lookup for loading returns null, id still holds R.id.loading, and the message names
    // that resource instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers see a crash at bind time rather
    // than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
