/*
 * Gives typed access to the views of the activity_compress layout, so callers read fields instead
 * of repeating id lookups. Both inflate methods end in bind, and an already inflated root can also
 * be passed to bind directly. bind looks up all twenty child views by id and throws if any is
 * absent. The constructor only stores what bind found, so a binding object exists only when every
 * view was present, which is why all fields can be marked non-null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.AfterBeforeSlider;

public final class ActivityCompressBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AfterBeforeSlider bf;

  @NonNull
  public final TextView cDimens;

  @NonNull
  public final TextView cSize;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout eRes;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final TextView oDimens;

  @NonNull
  public final TextView oSize;

  @NonNull
  public final ProgressBar prog;

  @NonNull
  public final SeekBar sbPerc;

  @NonNull
  public final SeekBar sbQuality;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvEst;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvPe;

  @NonNull
  public final TextView tvPerc;

  @NonNull
  public final TextView tvQe;

  @NonNull
  public final TextView tvQuality;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ActivityCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AfterBeforeSlider bf, @NonNull TextView cDimens, @NonNull TextView cSize,
      @NonNull View divider, @NonNull ConstraintLayout eRes, @NonNull ConstraintLayout iConfig,
      @NonNull RelativeLayout iSave, @NonNull TextView oDimens, @NonNull TextView oSize,
      @NonNull ProgressBar prog, @NonNull SeekBar sbPerc, @NonNull SeekBar sbQuality,
      @NonNull Toolbar toolbar, @NonNull TextView tvCalculate, @NonNull TextView tvEst,
      @NonNull TextView tvOrg, @NonNull TextView tvPe, @NonNull TextView tvPerc,
      @NonNull TextView tvQe, @NonNull TextView tvQuality) {
    this.rootView = rootView;
    this.bf = bf;
    this.cDimens = cDimens;
    this.cSize = cSize;
    this.divider = divider;
    this.eRes = eRes;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.oDimens = oDimens;
    this.oSize = oSize;
    this.prog = prog;
    this.sbPerc = sbPerc;
    this.sbQuality = sbQuality;
    this.toolbar = toolbar;
    this.tvCalculate = tvCalculate;
    this.tvEst = tvEst;
    this.tvOrg = tvOrg;
    this.tvPe = tvPe;
    this.tvPerc = tvPerc;
    this.tvQe = tvQe;
    this.tvQuality = tvQuality;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root's layout
    // params against it without adding it; attaching happens below. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout also goes through bind, so a layout that lacks any required id
    // fails here too.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first null. rootView must be a
   * ConstraintLayout, or the cast below throws ClassCastException, but only after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityCompressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if bf and cDimens are found but cSize is not, id is left at R.id.cSize. The
    // break then skips the constructor, and none of the later views are looked up.
    missingId: {
      id = R.id.bf;
      AfterBeforeSlider bf = ViewBindings.findChildViewById(rootView, id);
      if (bf == null) {
        break missingId;
      }

      id = R.id.cDimens;
      TextView cDimens = ViewBindings.findChildViewById(rootView, id);
      if (cDimens == null) {
        break missingId;
      }

      id = R.id.cSize;
      TextView cSize = ViewBindings.findChildViewById(rootView, id);
      if (cSize == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eRes;
      ConstraintLayout eRes = ViewBindings.findChildViewById(rootView, id);
      if (eRes == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iSave;
      RelativeLayout iSave = ViewBindings.findChildViewById(rootView, id);
      if (iSave == null) {
        break missingId;
      }

      id = R.id.oDimens;
      TextView oDimens = ViewBindings.findChildViewById(rootView, id);
      if (oDimens == null) {
        break missingId;
      }

      id = R.id.oSize;
      TextView oSize = ViewBindings.findChildViewById(rootView, id);
      if (oSize == null) {
        break missingId;
      }

      id = R.id.prog;
      ProgressBar prog = ViewBindings.findChildViewById(rootView, id);
      if (prog == null) {
        break missingId;
      }

      id = R.id.sbPerc;
      SeekBar sbPerc = ViewBindings.findChildViewById(rootView, id);
      if (sbPerc == null) {
        break missingId;
      }

      id = R.id.sbQuality;
      SeekBar sbQuality = ViewBindings.findChildViewById(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCalculate;
      TextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculate == null) {
        break missingId;
      }

      id = R.id.tvEst;
      TextView tvEst = ViewBindings.findChildViewById(rootView, id);
      if (tvEst == null) {
        break missingId;
      }

      id = R.id.tvOrg;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tvPe;
      TextView tvPe = ViewBindings.findChildViewById(rootView, id);
      if (tvPe == null) {
        break missingId;
      }

      id = R.id.tvPerc;
      TextView tvPerc = ViewBindings.findChildViewById(rootView, id);
      if (tvPerc == null) {
        break missingId;
      }

      id = R.id.tvQe;
      TextView tvQe = ViewBindings.findChildViewById(rootView, id);
      if (tvQe == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new ActivityCompressBinding((ConstraintLayout) rootView, bf, cDimens, cSize, divider,
          eRes, iConfig, iSave, oDimens, oSize, prog, sbPerc, sbQuality, toolbar, tvCalculate,
          tvEst, tvOrg, tvPe, tvPerc, tvQe, tvQuality);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing rather than by returning null, which keeps bind's result
    // always non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
