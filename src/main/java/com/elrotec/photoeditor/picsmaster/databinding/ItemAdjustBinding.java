/*
 * Binds the adjust-item layout R.layout.item_adjust: inflate builds the tree and hands it to bind,
 * which finds the icon image, the wrapper RelativeLayout and the name text by id before calling
 * the private constructor. The root must be a MaterialRippleLayout. Any absent child stops binding
 * with a NullPointerException naming the first missing id, so instances always carry three
 * non-null views.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemAdjustBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView imageViewAdjustIcon;

  @NonNull
  public final RelativeLayout linearLayoutWrapperAdjust;

  @NonNull
  public final TextView textViewAdjustName;

  private ItemAdjustBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView imageViewAdjustIcon, @NonNull RelativeLayout linearLayoutWrapperAdjust,
      @NonNull TextView textViewAdjustName) {
    this.rootView = rootView;
    this.imageViewAdjustIcon = imageViewAdjustIcon;
    this.linearLayoutWrapperAdjust = linearLayoutWrapperAdjust;
    this.textViewAdjustName = textViewAdjustName;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attaching happens below, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one so the error path can name the
    // view that was not found, for example text_view_adjust_name when only the text is absent.
    missingId: {
      id = R.id.image_view_adjust_icon;
      ImageView imageViewAdjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdjustIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_wrapper_adjust;
      RelativeLayout linearLayoutWrapperAdjust = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWrapperAdjust == null) {
        break missingId;
      }

      id = R.id.text_view_adjust_name;
      TextView textViewAdjustName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdjustName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialRippleLayout, even
      // when all three children were found.
      return new ItemAdjustBinding((MaterialRippleLayout) rootView, imageViewAdjustIcon,
          linearLayoutWrapperAdjust, textViewAdjustName);
    }
    // Converts the id kept from the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
