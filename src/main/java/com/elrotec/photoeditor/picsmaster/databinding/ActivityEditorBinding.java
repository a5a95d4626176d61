/*
 * Gives typed references to the views of the activity_editor layout, including the custom
 * PerfectView and ZoomLayout, so callers do not have to look each one up. A caller inflates the
 * layout through an inflate method that then calls bind, or passes an already inflated root to
 * bind directly. bind looks up each required id in a fixed order and stops at the first missing
 * one with an exception naming it, so a returned binding has every field filled. The layout's root
 * and its child that has id rootView are separate views, held in separate fields.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.editor.PerfectView;
import com.elrotec.photoeditor.picsmaster.views.ZoomLayout;

/**
 * Each public field is a view found once by id under the root; fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class ActivityEditorBinding implements ViewBinding {
/**
 * The top-level view that is returned by getRoot; it is not the rootView field below.
 */
@NonNull
private final ConstraintLayout rootLayout;

@NonNull
public final TextView addSticker;

@NonNull
public final TextView addText;

@NonNull
public final ConstraintLayout cStickers;

@NonNull
public final LinearLayout checkPro;

@NonNull
public final RecyclerView eStickers;

/**
 * A ConstraintLayout Guideline found by id like any other child; it is still required, so a layout
 * without it fails to bind.
 */
@NonNull
public final Guideline guideline;

@NonNull
public final FrameLayout iBanner;

@NonNull
public final ImageView iRedo;

@NonNull
public final ImageView iUndo;

@NonNull
public final RelativeLayout iView;

@NonNull
public final ImageView ivSave;

/**
 * Custom editor view from this app's perfectx.editor package; the lookup only checks that a view
 * with this id exists and has this type.
 */
@NonNull
public final PerfectView perfectView;

@NonNull
public final RecyclerView recyclerViewTools;

@NonNull
public final RecyclerView rlTools;

/**
 * A child ConstraintLayout whose XML id is rootView; it is not the root of the layout, which
 * getRoot returns instead.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final RecyclerView rvSticker;

@NonNull
public final SeekBar sbSticker;

@NonNull
public final Toolbar toolbar;

@NonNull
public final TextView tvBuy;

/**
 * Typed as plain View because only its id is known here; callers needing more must cast it
 * themselves.
 */
@NonNull
public final View view;

@NonNull
public final ConstraintLayout wStickers;

@NonNull
public final ZoomLayout zoomLayout;

/**
 * Private, so instances come only from bind; the first parameter is the layout root, while the
 * rootView parameter is the child with that id.
 */
private ActivityEditorBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView addSticker,
    @NonNull TextView addText, @NonNull ConstraintLayout cStickers, @NonNull LinearLayout checkPro,
    @NonNull RecyclerView eStickers, @NonNull Guideline guideline, @NonNull FrameLayout iBanner,
    @NonNull ImageView iRedo, @NonNull ImageView iUndo, @NonNull RelativeLayout iView,
    @NonNull ImageView ivSave, @NonNull PerfectView perfectView,
    @NonNull RecyclerView recyclerViewTools, @NonNull RecyclerView rlTools,
    @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSticker, @NonNull SeekBar sbSticker,
    @NonNull Toolbar toolbar, @NonNull TextView tvBuy, @NonNull View view,
    @NonNull ConstraintLayout wStickers, @NonNull ZoomLayout zoomLayout) {
  this.rootLayout = rootLayout;
  this.addSticker = addSticker;
  this.addText = addText;
  this.cStickers = cStickers;
  this.checkPro = checkPro;
  this.eStickers = eStickers;
  this.guideline = guideline;
  this.iBanner = iBanner;
  this.iRedo = iRedo;
  this.iUndo = iUndo;
  this.iView = iView;
  this.ivSave = ivSave;
  this.perfectView = perfectView;
  this.recyclerViewTools = recyclerViewTools;
  this.rlTools = rlTools;
  this.rootView = rootView;
  this.rvSticker = rvSticker;
  this.sbSticker = sbSticker;
  this.toolbar = toolbar;
  this.tvBuy = tvBuy;
  this.view = view;
  this.wStickers = wStickers;
  this.zoomLayout = zoomLayout;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns rootLayout, the view passed to bind, not the child held in the public rootView field.
  return rootLayout;
}

@NonNull
public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent means the root's XML layout attributes are not resolved against any container,
  // and nothing is attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attach set to false lets the inflater build layout params for parent,
  // while attaching is done by the explicit addView; attachToParent true therefore needs a
  // non-null parent.
  View root = inflater.inflate(R.layout.activity_editor, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditorBinding bind(@NonNull View rootView) {
  // id always holds the id looked up last, so after a break it names the first missing view; for
  // example, if iUndo is absent, id is still R.id.iUndo when control leaves the block.
  int id;
  // Each failed lookup breaks out of this labeled block to the throw at the end, skipping all
  // later lookups and the construction.
  missingId: {
    id = R.id.addSticker;
    TextView addSticker = ViewBindings.findChildViewById(rootView, id);
    if (addSticker == null) {
      break missingId;
    }

    id = R.id.addText;
    TextView addText = ViewBindings.findChildViewById(rootView, id);
    if (addText == null) {
      break missingId;
    }

    id = R.id.cStickers;
    ConstraintLayout cStickers = ViewBindings.findChildViewById(rootView, id);
    if (cStickers == null) {
      break missingId;
    }

    id = R.id.checkPro;
    LinearLayout checkPro = ViewBindings.findChildViewById(rootView, id);
    if (checkPro == null) {
      break missingId;
    }

    id = R.id.eStickers;
    RecyclerView eStickers = ViewBindings.findChildViewById(rootView, id);
    if (eStickers == null) {
      break missingId;
    }

    id = R.id.guideline;
    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
    if (guideline == null) {
      break missingId;
    }

    id = R.id.iBanner;
    FrameLayout iBanner = ViewBindings.findChildViewById(rootView, id);
    if (iBanner == null) {
      break missingId;
    }

    id = R.id.iRedo;
    ImageView iRedo = ViewBindings.findChildViewById(rootView, id);
    if (iRedo == null) {
      break missingId;
    }

    id = R.id.iUndo;
    ImageView iUndo = ViewBindings.findChildViewById(rootView, id);
    if (iUndo == null) {
      break missingId;
    }

    id = R.id.iView;
    RelativeLayout iView = ViewBindings.findChildViewById(rootView, id);
    if (iView == null) {
      break missingId;
    }

    id = R.id.ivSave;
    ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
    if (ivSave == null) {
      break missingId;
    }

    id = R.id.perfectView;
    PerfectView perfectView = ViewBindings.findChildViewById(rootView, id);
    if (perfectView == null) {
      break missingId;
    }

    // The XML id recycler_view_tools is looked up here, but the value is stored in the camel-case
    // field recyclerViewTools.
    id = R.id.recycler_view_tools;
    RecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewTools == null) {
      break missingId;
    }

    id = R.id.rlTools;
    RecyclerView rlTools = ViewBindings.findChildViewById(rootView, id);
    if (rlTools == null) {
      break missingId;
    }

    id = R.id.rootView;
    // Named rootView2 because the parameter already uses the name rootView; this is the child with
    // id rootView, searched for under the real root.
    ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
    if (rootView2 == null) {
      break missingId;
    }

    id = R.id.rvSticker;
    RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
    if (rvSticker == null) {
      break missingId;
    }

    id = R.id.sbSticker;
    SeekBar sbSticker = ViewBindings.findChildViewById(rootView, id);
    if (sbSticker == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.tvBuy;
    TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
    if (tvBuy == null) {
      break missingId;
    }

    id = R.id.view;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      break missingId;
    }

    id = R.id.wStickers;
    ConstraintLayout wStickers = ViewBindings.findChildViewById(rootView, id);
    if (wStickers == null) {
      break missingId;
    }

    id = R.id.zoomLayout;
    // ZoomLayout is a custom view from this app's views package; this lookup only checks that a
    // view with this id exists and has this type.
    ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
    if (zoomLayout == null) {
      break missingId;
    }

    // The root itself is cast, so bind expects a ConstraintLayout root; rootView2 goes into the
    // rootView field, and the cast root goes into rootLayout.
    return new ActivityEditorBinding((ConstraintLayout) rootView, addSticker, addText, cStickers,
        checkPro, eStickers, guideline, iBanner, iRedo, iUndo, iView, ivSave, perfectView,
        recyclerViewTools, rlTools, rootView2, rvSticker, sbSticker, toolbar, tvBuy, view,
        wStickers, zoomLayout);
  }
  // Reached only through a break; getResourceName turns the numeric id into its package:type/name
  // form so the message says which view is missing.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
