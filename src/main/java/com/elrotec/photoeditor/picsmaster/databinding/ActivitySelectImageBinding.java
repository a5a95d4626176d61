/*
 * Holds typed references to the fourteen views of the activity_select_image layout, whose root is
 * a LinearLayout with a DrawerLayout among its descendants. inflate inflates the layout and defers
 * to bind, and bind can also be called on an already inflated tree. bind resolves each id in a
 * fixed order, stops at the first that is absent and throws a NullPointerException naming it.
 * Otherwise it builds the instance, so no field is ever null once it exists. Several field names
 * differ from their underscored ids, such as rvGalleryAlbum bound from rv_gallery_album.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivitySelectImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the scope of every lookup in bind; it is a LinearLayout, so bind
   * casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and assigned once by the constructor; bind never constructs with a
   * null argument.
   */
  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout hamBurgerIcon;

  @NonNull
  public final LinearLayout linearLayoutSelected;

  @NonNull
  public final RelativeLayout relativeLayoutTotal;

  @NonNull
  public final RecyclerView rvGalleryAlbum;

  @NonNull
  public final RecyclerView rvGalleryImages;

  @NonNull
  public final HorizontalScrollView scrollViewSelected;

  @NonNull
  public final TextView selectedFoldername;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewSelect;

  @NonNull
  public final TextView txtTotalImage;

  /**
   * Only bind calls this, so every argument has already been checked non-null; the constructor
   * itself stores references without validation.
   */
  private ActivitySelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull LinearLayout content,
      @NonNull LinearLayout drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout hamBurgerIcon, @NonNull LinearLayout linearLayoutSelected,
      @NonNull RelativeLayout relativeLayoutTotal, @NonNull RecyclerView rvGalleryAlbum,
      @NonNull RecyclerView rvGalleryImages, @NonNull HorizontalScrollView scrollViewSelected,
      @NonNull TextView selectedFoldername, @NonNull TextView textViewDone,
      @NonNull TextView textViewSelect, @NonNull TextView txtTotalImage) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.content = content;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.hamBurgerIcon = hamBurgerIcon;
    this.linearLayoutSelected = linearLayoutSelected;
    this.relativeLayoutTotal = relativeLayoutTotal;
    this.rvGalleryAlbum = rvGalleryAlbum;
    this.rvGalleryImages = rvGalleryImages;
    this.scrollViewSelected = scrollViewSelected;
    this.selectedFoldername = selectedFoldername;
    this.textViewDone = textViewDone;
    this.textViewSelect = textViewSelect;
    this.txtTotalImage = txtTotalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; the returned root has no parent,
   * and its root layout_ attributes are ignored.
   */
  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the parent, when given, shapes layout
   * params only. addView attaches the root afterwards when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing these ids; the result is either a complete binding or an
   * exception, never null.
   */
  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so when control breaks out it still holds the id that
    // failed. If drawerLayout and txtTotalImage were both missing, only drawerLayout would be
    // named because it is checked first.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Resource id ham_burger_icon maps to field hamBurgerIcon; an error for this view shows the
      // underscored id name, not the field name.
      id = R.id.ham_burger_icon;
      RelativeLayout hamBurgerIcon = ViewBindings.findChildViewById(rootView, id);
      if (hamBurgerIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelected;
      LinearLayout linearLayoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelected == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTotal;
      RelativeLayout relativeLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTotal == null) {
        break missingId;
      }

      id = R.id.rv_gallery_album;
      RecyclerView rvGalleryAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryAlbum == null) {
        break missingId;
      }

      id = R.id.rv_gallery_images;
      RecyclerView rvGalleryImages = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryImages == null) {
        break missingId;
      }

      id = R.id.scrollViewSelected;
      HorizontalScrollView scrollViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSelected == null) {
        break missingId;
      }

      id = R.id.selectedFoldername;
      TextView selectedFoldername = ViewBindings.findChildViewById(rootView, id);
      if (selectedFoldername == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      TextView textViewDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      TextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.txtTotalImage;
      TextView txtTotalImage = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalImage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivitySelectImageBinding((LinearLayout) rootView, bannerlayout, content, drawer,
          drawerLayout, hamBurgerIcon, linearLayoutSelected, relativeLayoutTotal, rvGalleryAlbum,
          rvGalleryImages, scrollViewSelected, selectedFoldername, textViewDone, textViewSelect,
          txtTotalImage);
    }
    // Converts the failing integer id to its package:id/name form so the message names the view as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
