/*
 * Binds the views of the fragment_add_text layout to typed, non-null fields so callers reach each
 * one without a lookup of their own. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or from bind on a root that is already inflated. The
 * constructor is private, so these are the only ways to get one. bind looks up each of the
 * thirty-seven views by ID under the root, stops at the first that is absent and throws with its
 * resource name. Only when every lookup succeeds does it build the object, whose getRoot returns
 * the root cast to ConstraintLayout.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picker.CarouselPicker;
import com.elrotec.photoeditor.picsmaster.picsmaster.EditText;

public final class FragmentAddTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, so it must
   * have been a ConstraintLayout or the cast in bind would have failed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own EditText class, not the platform widget, so the view at
   * R.id.add_text_edit_text must be an instance of that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText addTextEditText;

  @NonNull
  public final CheckBox checkboxBackground;

  @NonNull
  public final ImageView imageViewAdjust;

  @NonNull
  public final ImageView imageViewAlignCenter;

  @NonNull
  public final ImageView imageViewAlignLeft;

  @NonNull
  public final ImageView imageViewAlignRight;

  @NonNull
  public final ImageView imageViewColor;

  @NonNull
  public final ImageView imageViewFonts;

  @NonNull
  public final ImageView imageViewKeyboard;

  @NonNull
  public final ImageView imageViewSaveChange;

  @NonNull
  public final ImageView imageViewTextTexture;

  @NonNull
  public final LinearLayout linearLayoutEditTextTools;

  @NonNull
  public final LinearLayout linearLayoutPreview;

  @NonNull
  public final RecyclerView recyclerViewBackground;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerViewFonts;

  @NonNull
  public final RecyclerView recyclerViewShadow;

  @NonNull
  public final ScrollView scrollViewChangeColorAdjust;

  @NonNull
  public final ScrollView scrollViewChangeColorLayout;

  /**
   * Declared as a LinearLayout although its name ends in Layout after scrollView; bind reads
   * R.id.scroll_view_change_font_layout into a LinearLayout local, so the view at that ID must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout scrollViewChangeFontLayout;

  /**
   * A TextView despite the seekbar prefix, as are seekbarColor, seekbarSize and seekbarWith; the
   * field types follow the views at their IDs, not the names.
   */
  @NonNull
  public final TextView seekbarBackground;

  @NonNull
  public final SeekBar seekbarBackgroundOpacity;

  @NonNull
  public final TextView seekbarColor;

  /**
   * Bound to R.id.seekbar_height, a SeekBar, and distinct from seekbarHeight1 below, which is
   * bound to R.id.seekbarHeight; the two IDs differ only in case and underscores but are separate
   * resources.
   */
  @NonNull
  public final SeekBar seekbarHeight;

  /**
   * The numeric suffix keeps this field apart from seekbarHeight, since both IDs would otherwise
   * map to the same Java name.
   */
  @NonNull
  public final TextView seekbarHeight1;

  /**
   * Same pairing as height: this SeekBar comes from R.id.seekbar_radius, while seekbarRadius1 is
   * the TextView at R.id.seekbarRadius.
   */
  @NonNull
  public final SeekBar seekbarRadius;

  @NonNull
  public final TextView seekbarRadius1;

  @NonNull
  public final TextView seekbarSize;

  @NonNull
  public final SeekBar seekbarTextOpacity;

  @NonNull
  public final SeekBar seekbarTextSize;

  @NonNull
  public final SeekBar seekbarWidth;

  @NonNull
  public final TextView seekbarWith;

  @NonNull
  public final TextView textViewFont;

  @NonNull
  public final TextView textViewPreviewEffect;

  @NonNull
  public final TextView textViewShadow;

  /**
   * The view at R.id.texture_carousel_picker must be a CarouselPicker or a subclass of it.
   */
  @NonNull
  public final CarouselPicker textureCarouselPicker;

  /**
   * Typed as plain View, so any kind of view at R.id.view_highlight_texture satisfies the lookup.
   */
  @NonNull
  public final View viewHighlightTexture;

  /**
   * Only stores the references; the non-null guarantee on every field comes from bind, the only
   * caller, which constructs the object after all lookups have succeeded.
   */
  private FragmentAddTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addTextEditText, @NonNull CheckBox checkboxBackground,
      @NonNull ImageView imageViewAdjust, @NonNull ImageView imageViewAlignCenter,
      @NonNull ImageView imageViewAlignLeft, @NonNull ImageView imageViewAlignRight,
      @NonNull ImageView imageViewColor, @NonNull ImageView imageViewFonts,
      @NonNull ImageView imageViewKeyboard, @NonNull ImageView imageViewSaveChange,
      @NonNull ImageView imageViewTextTexture, @NonNull LinearLayout linearLayoutEditTextTools,
      @NonNull LinearLayout linearLayoutPreview, @NonNull RecyclerView recyclerViewBackground,
      @NonNull RecyclerView recyclerViewColor, @NonNull RecyclerView recyclerViewFonts,
      @NonNull RecyclerView recyclerViewShadow, @NonNull ScrollView scrollViewChangeColorAdjust,
      @NonNull ScrollView scrollViewChangeColorLayout,
      @NonNull LinearLayout scrollViewChangeFontLayout, @NonNull TextView seekbarBackground,
      @NonNull SeekBar seekbarBackgroundOpacity, @NonNull TextView seekbarColor,
      @NonNull SeekBar seekbarHeight, @NonNull TextView seekbarHeight1,
      @NonNull SeekBar seekbarRadius, @NonNull TextView seekbarRadius1,
      @NonNull TextView seekbarSize, @NonNull SeekBar seekbarTextOpacity,
      @NonNull SeekBar seekbarTextSize, @NonNull SeekBar seekbarWidth, @NonNull TextView seekbarWith,
      @NonNull TextView textViewFont, @NonNull TextView textViewPreviewEffect,
      @NonNull TextView textViewShadow, @NonNull CarouselPicker textureCarouselPicker,
      @NonNull View viewHighlightTexture) {
    this.rootView = rootView;
    this.addTextEditText = addTextEditText;
    this.checkboxBackground = checkboxBackground;
    this.imageViewAdjust = imageViewAdjust;
    this.imageViewAlignCenter = imageViewAlignCenter;
    this.imageViewAlignLeft = imageViewAlignLeft;
    this.imageViewAlignRight = imageViewAlignRight;
    this.imageViewColor = imageViewColor;
    this.imageViewFonts = imageViewFonts;
    this.imageViewKeyboard = imageViewKeyboard;
    this.imageViewSaveChange = imageViewSaveChange;
    this.imageViewTextTexture = imageViewTextTexture;
    this.linearLayoutEditTextTools = linearLayoutEditTextTools;
    this.linearLayoutPreview = linearLayoutPreview;
    this.recyclerViewBackground = recyclerViewBackground;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerViewFonts = recyclerViewFonts;
    this.recyclerViewShadow = recyclerViewShadow;
    this.scrollViewChangeColorAdjust = scrollViewChangeColorAdjust;
    this.scrollViewChangeColorLayout = scrollViewChangeColorLayout;
    this.scrollViewChangeFontLayout = scrollViewChangeFontLayout;
    this.seekbarBackground = seekbarBackground;
    this.seekbarBackgroundOpacity = seekbarBackgroundOpacity;
    this.seekbarColor = seekbarColor;
    this.seekbarHeight = seekbarHeight;
    this.seekbarHeight1 = seekbarHeight1;
    this.seekbarRadius = seekbarRadius;
    this.seekbarRadius1 = seekbarRadius1;
    this.seekbarSize = seekbarSize;
    this.seekbarTextOpacity = seekbarTextOpacity;
    this.seekbarTextSize = seekbarTextSize;
    this.seekbarWidth = seekbarWidth;
    this.seekbarWith = seekbarWith;
    this.textViewFont = textViewFont;
    this.textViewPreviewEffect = textViewPreviewEffect;
    this.textViewShadow = textViewShadow;
    this.textureCarouselPicker = textureCarouselPicker;
    this.viewHighlightTexture = viewHighlightTexture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is also the parent of every bound view.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are not applied and the returned root is unattached.
   */
  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView;
   * when it is false, parent may be null and only shapes the layout params.
   */
  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params from the
    // parent while still returning the layout's own root; with true it would return the parent
    // instead, and bind would look for views in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_add_text, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation, so the attached view is the same root that bind
      // receives next.
      parent.addView(root);
    }
    // Binding works the same whether or not the root was attached, since the lookups search only
    // the subtree under root.
    return bind(root);
  }

  /**
   * Usable on any already inflated fragment_add_text root. It either returns a fully populated
   * binding or throws, and never returns a partly filled one.
   */
  @NonNull
  public static FragmentAddTextBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error below.
    int id;
    // Each lookup that fails breaks out of this labelled block, skipping the return at its end.
    // Control then falls through to the throw with id still holding the failed ID.
    missingId: {
      // Lookups run in field order, and id is updated before each one. For example, if
      // add_text_edit_text is found but checkbox_background is not, the break happens with id
      // equal to R.id.checkbox_background and later views are never searched, so only the first
      // missing ID is reported.
      id = R.id.add_text_edit_text;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the ID. Its generic result is cast to the local's declared type, so a view
      // of the wrong class fails with ClassCastException rather than the missing-view error.
      EditText addTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (addTextEditText == null) {
        break missingId;
      }

      id = R.id.checkbox_background;
      CheckBox checkboxBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBackground == null) {
        break missingId;
      }

      id = R.id.image_view_adjust;
      ImageView imageViewAdjust = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdjust == null) {
        break missingId;
      }

      id = R.id.imageViewAlignCenter;
      ImageView imageViewAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlignCenter == null) {
        break missingId;
      }

      id = R.id.imageViewAlignLeft;
      ImageView imageViewAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlignLeft == null) {
        break missingId;
      }

      id = R.id.imageViewAlignRight;
      ImageView imageViewAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlignRight == null) {
        break missingId;
      }

      id = R.id.image_view_color;
      ImageView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      id = R.id.image_view_fonts;
      ImageView imageViewFonts = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFonts == null) {
        break missingId;
      }

      id = R.id.image_view_keyboard;
      ImageView imageViewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKeyboard == null) {
        break missingId;
      }

      id = R.id.image_view_save_change;
      ImageView imageViewSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveChange == null) {
        break missingId;
      }

      id = R.id.image_view_text_texture;
      ImageView imageViewTextTexture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTextTexture == null) {
        break missingId;
      }

      id = R.id.linear_layout_edit_text_tools;
      LinearLayout linearLayoutEditTextTools = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEditTextTools == null) {
        break missingId;
      }

      id = R.id.linear_layout_preview;
      LinearLayout linearLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreview == null) {
        break missingId;
      }

      id = R.id.recyclerViewBackground;
      RecyclerView recyclerViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackground == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.recycler_view_fonts;
      RecyclerView recyclerViewFonts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFonts == null) {
        break missingId;
      }

      id = R.id.recycler_view_shadow;
      RecyclerView recyclerViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShadow == null) {
        break missingId;
      }

      id = R.id.scroll_view_change_color_adjust;
      ScrollView scrollViewChangeColorAdjust = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChangeColorAdjust == null) {
        break missingId;
      }

      id = R.id.scroll_view_change_color_layout;
      ScrollView scrollViewChangeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChangeColorLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view_change_font_layout;
      LinearLayout scrollViewChangeFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChangeFontLayout == null) {
        break missingId;
      }

      id = R.id.seekbarBackground;
      TextView seekbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBackground == null) {
        break missingId;
      }

      id = R.id.seekbar_background_opacity;
      SeekBar seekbarBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBackgroundOpacity == null) {
        break missingId;
      }

      id = R.id.seekbarColor;
      TextView seekbarColor = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColor == null) {
        break missingId;
      }

      id = R.id.seekbar_height;
      SeekBar seekbarHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHeight == null) {
        break missingId;
      }

      // R.id.seekbarHeight, the camel-case ID, not R.id.seekbar_height looked up just above; the
      // result goes to the TextView field seekbarHeight1.
      id = R.id.seekbarHeight;
      TextView seekbarHeight1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHeight1 == null) {
        break missingId;
      }

      id = R.id.seekbar_radius;
      SeekBar seekbarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRadius == null) {
        break missingId;
      }

      // Likewise R.id.seekbarRadius here, not R.id.seekbar_radius, feeding the TextView field
      // seekbarRadius1.
      id = R.id.seekbarRadius;
      TextView seekbarRadius1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRadius1 == null) {
        break missingId;
      }

      id = R.id.seekbarSize;
      TextView seekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.seekbar_text_opacity;
      SeekBar seekbarTextOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextOpacity == null) {
        break missingId;
      }

      id = R.id.seekbar_text_size;
      SeekBar seekbarTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextSize == null) {
        break missingId;
      }

      id = R.id.seekbar_width;
      SeekBar seekbarWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWidth == null) {
        break missingId;
      }

      // The ID is R.id.seekbarWith, spelled as the field seekbarWith; it is unrelated to
      // R.id.seekbar_width used for the SeekBar field seekbarWidth.
      id = R.id.seekbarWith;
      TextView seekbarWith = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWith == null) {
        break missingId;
      }

      id = R.id.textViewFont;
      TextView textViewFont = ViewBindings.findChildViewById(rootView, id);
      if (textViewFont == null) {
        break missingId;
      }

      id = R.id.text_view_preview_effect;
      TextView textViewPreviewEffect = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviewEffect == null) {
        break missingId;
      }

      id = R.id.textViewShadow;
      TextView textViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShadow == null) {
        break missingId;
      }

      id = R.id.texture_carousel_picker;
      CarouselPicker textureCarouselPicker = ViewBindings.findChildViewById(rootView, id);
      if (textureCarouselPicker == null) {
        break missingId;
      }

      // Last lookup; passing this check means every one of the thirty-seven views was found.
      id = R.id.view_highlight_texture;
      View viewHighlightTexture = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlightTexture == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here even though every child was found.
      return new FragmentAddTextBinding((ConstraintLayout) rootView, addTextEditText,
          checkboxBackground, imageViewAdjust, imageViewAlignCenter, imageViewAlignLeft,
          imageViewAlignRight, imageViewColor, imageViewFonts, imageViewKeyboard,
          imageViewSaveChange, imageViewTextTexture, linearLayoutEditTextTools, linearLayoutPreview,
          recyclerViewBackground, recyclerViewColor, recyclerViewFonts, recyclerViewShadow,
          scrollViewChangeColorAdjust, scrollViewChangeColorLayout, scrollViewChangeFontLayout,
          seekbarBackground, seekbarBackgroundOpacity, seekbarColor, seekbarHeight, seekbarHeight1,
          seekbarRadius, seekbarRadius1, seekbarSize, seekbarTextOpacity, seekbarTextSize,
          seekbarWidth, seekbarWith, textViewFont, textViewPreviewEffect, textViewShadow,
          textureCarouselPicker, viewHighlightTexture);
    }
    // Turns the numeric ID into a readable name of the form package:id/entry, for example ending
    // in id/checkbox_background in the case above, so the error names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to tell a missing view apart from other
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
