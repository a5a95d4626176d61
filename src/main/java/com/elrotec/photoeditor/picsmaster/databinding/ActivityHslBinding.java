/*
 * Maps the activity_hsl layout to typed fields for three TwoLineSeekBar controls (sbHue, sbSatu,
 * sbLight), their TextView labels, the image and compare views, a channel RecyclerView and a
 * toolbar. Either inflate overload inflates the layout and calls bind. bind resolves each child by
 * ID in a fixed sequence and either constructs the binding with all fields set or throws for the
 * first ID it cannot find. Fields are final, so one binding stays tied to one inflated view tree.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar;

public final class ActivityHslBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvChannel;

  /**
   * The generic lookup result is cast to TwoLineSeekBar on assignment, so a view of another type
   * under this ID makes bind throw a ClassCastException.
   */
  @NonNull
  public final TwoLineSeekBar sbHue;

  @NonNull
  public final TwoLineSeekBar sbLight;

  @NonNull
  public final TwoLineSeekBar sbSatu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; instances come only from bind.
   */
  private ActivityHslBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout iConfig,
      @NonNull ImageView ivCompare, @NonNull ImageView ivImage, @NonNull RecyclerView rvChannel,
      @NonNull TwoLineSeekBar sbHue, @NonNull TwoLineSeekBar sbLight,
      @NonNull TwoLineSeekBar sbSatu, @NonNull Toolbar toolbar, @NonNull TextView tvHue,
      @NonNull TextView tvLight, @NonNull TextView tvSat, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.ivCompare = ivCompare;
    this.ivImage = ivImage;
    this.rvChannel = rvChannel;
    this.sbHue = sbHue;
    this.sbLight = sbLight;
    this.sbSatu = sbSatu;
    this.toolbar = toolbar;
    this.tvHue = tvHue;
    this.tvLight = tvLight;
    this.tvSat = tvSat;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHslBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here because attachToRoot is false. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHslBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID is saved in id, and a null result breaks out of this block with
    // that ID intact. With iConfig, ivCompare and ivImage present but rvChannel missing, the block
    // exits holding R.id.rvChannel and the seek bars are never looked up.
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.sbHue;
      TwoLineSeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.sbLight;
      TwoLineSeekBar sbLight = ViewBindings.findChildViewById(rootView, id);
      if (sbLight == null) {
        break missingId;
      }

      id = R.id.sbSatu;
      TwoLineSeekBar sbSatu = ViewBindings.findChildViewById(rootView, id);
      if (sbSatu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all twelve children plus the cast root are passed in
      // declaration order.
      return new ActivityHslBinding((ConstraintLayout) rootView, iConfig, ivCompare, ivImage,
          rvChannel, sbHue, sbLight, sbSatu, toolbar, tvHue, tvLight, tvSat, tvValue);
    }
    // Turns the saved ID into its full resource name, such as one ending in id/rvChannel, and
    // reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
