/*
 * A CardView that inflates the subs_carousel layout into itself and exposes setters for its image
 * and caption. Every constructor calls init, which looks up the two child views and applies a 9dp
 * corner radius, zero elevation and corner-overlap prevention.
 */
package com.elrotec.photoeditor.picsmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class CarouselCardView extends CardView {

    private ImageView imageView;
    private TextView textView;

    public CarouselCardView(Context context) {
        super(context);
        init(context);
    }

    public CarouselCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarouselCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Scales by screen density; for example, 9dp at a density of 2.0 gives 18px.
     */
    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.subs_carousel, this, true);

        imageView = findViewById(R.id.carousel_item_image_view);
        textView = findViewById(R.id.carousel_item_text_view);

        setRadius(dpToPx(9));
        setCardElevation(dpToPx(0));
        setPreventCornerOverlap(true);
    }

    /**
     * imageView is set in init, which every constructor runs, so the view can be used right after
     * construction.
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
