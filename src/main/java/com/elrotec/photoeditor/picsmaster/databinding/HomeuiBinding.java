/*
 * Ties the home screen layout to typed view references: inflate builds the view tree from
 * R.layout.homeui and hands its root to bind, which looks up each required child by id and passes
 * them to the private constructor. Every field is therefore set once and is non-null once an
 * instance exists. The root itself must be a ConstraintLayout, and it also fills the
 * homeScreenActivity field. One absent child stops binding with a NullPointerException naming the
 * first id that failed, so callers get a complete binding or none.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Holds one final reference per bound view of the home layout; instances come only from bind,
 * called directly or through inflate, because the constructor is private.
 */
public final class HomeuiBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also exposed as
   * homeScreenActivity.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout constraintLayoutConfirm;

  @NonNull
  public final LinearLayout driptool;

  @NonNull
  public final TextView eTools;

  @NonNull
  public final LinearLayout ghibliai;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout homeScreenActivity;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final LinearLayout linearLayoutOptions;

  @NonNull
  public final ScrollView mainActivity;

  @NonNull
  public final LinearLayout motiontool;

  @NonNull
  public final LinearLayout neontool;

  @NonNull
  public final LinearLayout overlaytool;

  @NonNull
  public final LinearLayout pixlabtool;

  @NonNull
  public final LinearLayout proLayou;

  @NonNull
  public final RelativeLayout proad;

  @NonNull
  public final LinearLayout profiletool;

  @NonNull
  public final LinearLayout relativeLayoutCamera;

  @NonNull
  public final LinearLayout relativeLayoutCollage;

  @NonNull
  public final LinearLayout relativeLayoutEditor;

  @NonNull
  public final LinearLayout relativeLayoutEraser;

  @NonNull
  public final LinearLayout removebgaibutton;

  @NonNull
  public final LinearLayout removeobjectai;

  @NonNull
  public final LinearLayout repbg;

  @NonNull
  public final FrameLayout rfSlider;

  @NonNull
  public final LinearLayout texttoimage;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wingtool;

  /**
   * Only stores its arguments; the null checks happen in bind before this is called, which is what
   * makes the NonNull annotations hold.
   */
  private HomeuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayoutConfirm, @NonNull LinearLayout driptool,
      @NonNull TextView eTools, @NonNull LinearLayout ghibliai,
      @NonNull ConstraintLayout homeScreenActivity, @NonNull SliderView imageSlider,
      @NonNull LinearLayout linearLayoutOptions, @NonNull ScrollView mainActivity,
      @NonNull LinearLayout motiontool, @NonNull LinearLayout neontool,
      @NonNull LinearLayout overlaytool, @NonNull LinearLayout pixlabtool,
      @NonNull LinearLayout proLayou, @NonNull RelativeLayout proad,
      @NonNull LinearLayout profiletool, @NonNull LinearLayout relativeLayoutCamera,
      @NonNull LinearLayout relativeLayoutCollage, @NonNull LinearLayout relativeLayoutEditor,
      @NonNull LinearLayout relativeLayoutEraser, @NonNull LinearLayout removebgaibutton,
      @NonNull LinearLayout removeobjectai, @NonNull LinearLayout repbg,
      @NonNull FrameLayout rfSlider, @NonNull LinearLayout texttoimage,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTit, @NonNull TextView tvTitle,
      @NonNull LinearLayout wingtool) {
    this.rootView = rootView;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.driptool = driptool;
    this.eTools = eTools;
    this.ghibliai = ghibliai;
    this.homeScreenActivity = homeScreenActivity;
    this.imageSlider = imageSlider;
    this.linearLayoutOptions = linearLayoutOptions;
    this.mainActivity = mainActivity;
    this.motiontool = motiontool;
    this.neontool = neontool;
    this.overlaytool = overlaytool;
    this.pixlabtool = pixlabtool;
    this.proLayou = proLayou;
    this.proad = proad;
    this.profiletool = profiletool;
    this.relativeLayoutCamera = relativeLayoutCamera;
    this.relativeLayoutCollage = relativeLayoutCollage;
    this.relativeLayoutEditor = relativeLayoutEditor;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.removebgaibutton = removebgaibutton;
    this.removeobjectai = removeobjectai;
    this.repbg = repbg;
    this.rfSlider = rfSlider;
    this.texttoimage = texttoimage;
    this.toolbar = toolbar;
    this.tvTit = tvTit;
    this.tvTitle = tvTitle;
    this.wingtool = wingtool;
  }

  /**
   * Returns the root held since construction, so repeated calls give the same view instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so layout attributes on the layout's
   * root are not turned into layout params.
   */
  @NonNull
  public static HomeuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.homeui and binds it; when attachToParent is true the root is added to parent
   * as its last child, and parent must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static HomeuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view, so attaching stays a separate step below.
    View root = inflater.inflate(R.layout.homeui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces here as the exception from bind, after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree: rootView must be a ConstraintLayout and must contain every id
   * below, otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static HomeuiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break jumps to
    // the error path.
    int id;
    // Each lookup assigns id first and breaks out on null, so the first absent view ends the
    // search; for example, if both constraint_layout_confirm and driptool were missing, only
    // constraint_layout_confirm would be reported.
    missingId: {
      id = R.id.constraint_layout_confirm;
      LinearLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.driptool;
      LinearLayout driptool = ViewBindings.findChildViewById(rootView, id);
      if (driptool == null) {
        break missingId;
      }

      id = R.id.eTools;
      TextView eTools = ViewBindings.findChildViewById(rootView, id);
      if (eTools == null) {
        break missingId;
      }

      id = R.id.ghibliai;
      LinearLayout ghibliai = ViewBindings.findChildViewById(rootView, id);
      if (ghibliai == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is needed; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-id error.
      ConstraintLayout homeScreenActivity = (ConstraintLayout) rootView;

      id = R.id.image_slider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.linearLayoutOptions;
      LinearLayout linearLayoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOptions == null) {
        break missingId;
      }

      id = R.id.mainActivity;
      ScrollView mainActivity = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity == null) {
        break missingId;
      }

      id = R.id.motiontool;
      LinearLayout motiontool = ViewBindings.findChildViewById(rootView, id);
      if (motiontool == null) {
        break missingId;
      }

      id = R.id.neontool;
      LinearLayout neontool = ViewBindings.findChildViewById(rootView, id);
      if (neontool == null) {
        break missingId;
      }

      id = R.id.overlaytool;
      LinearLayout overlaytool = ViewBindings.findChildViewById(rootView, id);
      if (overlaytool == null) {
        break missingId;
      }

      id = R.id.pixlabtool;
      LinearLayout pixlabtool = ViewBindings.findChildViewById(rootView, id);
      if (pixlabtool == null) {
        break missingId;
      }

      id = R.id.proLayou;
      LinearLayout proLayou = ViewBindings.findChildViewById(rootView, id);
      if (proLayou == null) {
        break missingId;
      }

      id = R.id.proad;
      RelativeLayout proad = ViewBindings.findChildViewById(rootView, id);
      if (proad == null) {
        break missingId;
      }

      id = R.id.profiletool;
      LinearLayout profiletool = ViewBindings.findChildViewById(rootView, id);
      if (profiletool == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCamera;
      LinearLayout relativeLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCamera == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCollage;
      LinearLayout relativeLayoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCollage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEditor;
      LinearLayout relativeLayoutEditor = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEditor == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      LinearLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.removebgaibutton;
      LinearLayout removebgaibutton = ViewBindings.findChildViewById(rootView, id);
      if (removebgaibutton == null) {
        break missingId;
      }

      id = R.id.removeobjectai;
      LinearLayout removeobjectai = ViewBindings.findChildViewById(rootView, id);
      if (removeobjectai == null) {
        break missingId;
      }

      id = R.id.repbg;
      LinearLayout repbg = ViewBindings.findChildViewById(rootView, id);
      if (repbg == null) {
        break missingId;
      }

      id = R.id.rfSlider;
      FrameLayout rfSlider = ViewBindings.findChildViewById(rootView, id);
      if (rfSlider == null) {
        break missingId;
      }

      id = R.id.texttoimage;
      LinearLayout texttoimage = ViewBindings.findChildViewById(rootView, id);
      if (texttoimage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTit;
      TextView tvTit = ViewBindings.findChildViewById(rootView, id);
      if (tvTit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wingtool;
      LinearLayout wingtool = ViewBindings.findChildViewById(rootView, id);
      if (wingtool == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter and is the same object passed as homeScreenActivity.
      return new HomeuiBinding((ConstraintLayout) rootView, constraintLayoutConfirm, driptool,
          eTools, ghibliai, homeScreenActivity, imageSlider, linearLayoutOptions, mainActivity,
          motiontool, neontool, overlaytool, pixlabtool, proLayou, proad, profiletool,
          relativeLayoutCamera, relativeLayoutCollage, relativeLayoutEditor, relativeLayoutEraser,
          removebgaibutton, removeobjectai, repbg, rfSlider, texttoimage, toolbar, tvTit, tvTitle,
          wingtool);
    }
    // Only reached through a break; getResourceName turns the failing integer id into its full
    // package:type/entry name, for example one ending in id/tvTit if tvTit was absent. The string
    // shares the name missingId with the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
