/*
 * A RelativeLayout that stacks three children over one image: a FilterImageView at the bottom,
 * then a GPU-filtered ImageGLSurfaceView and a hidden BrushDrawingView, both aligned to the first
 * view's top and bottom. setImageSource(Bitmap) sends a bitmap to both image views and records it
 * in a history list. undo and redo move an index through that list and show entries through
 * setImageSourceUndoRedo, which does not record them. Filter configs and intensity go only to the
 * GL view, and saveGLSurfaceViewAsBitmap hands that view's rendered result to a callback.
 */
package com.elrotec.photoeditor.edit.removeobjectai.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.elrotec.photoeditor.picsmaster.R;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class RemoveObjectView extends RelativeLayout {

    /**
     * Last bitmap given to any of the setImageSource variants, including undo and redo; it is not
     * the filtered GL output.
     */
    private Bitmap currentBitmap;

    private FilterImageView filterImageView;

    public ImageGLSurfaceView imageGLSurfaceView;

    private BrushDrawingView brushDrawingView;

    /**
     * History of bitmaps passed to setImageSource(Bitmap); entries after index form the redo
     * branch.
     */
    private List<Bitmap> bitmaplist = new ArrayList<>();

    /**
     * Position of the shown entry in bitmaplist. It is -1 while the list is empty, so the first
     * setImageSource makes it 0.
     */
    private int index = -1;

    public RemoveObjectView(Context context) {
        super(context);
        init(null);
    }

    public RemoveObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RemoveObjectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        filterImageView = new FilterImageView(getContext());
        // The other children refer to this id in their ALIGN_TOP and ALIGN_BOTTOM rules.
        filterImageView.setId(1);
        filterImageView.setAdjustViewBounds(true);
        filterImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mywhite));
        LayoutParams params5 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(View.GONE);
        brushDrawingView.setId(2);
        LayoutParams params6 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning to view 1 makes the brush layer cover the same vertical span as the displayed
        // image, whatever its wrapped height.
        params6.addRule(RelativeLayout.ALIGN_TOP, 1);
        params6.addRule(RelativeLayout.ALIGN_BOTTOM, 1);



        imageGLSurfaceView=new ImageGLSurfaceView(getContext(),attrs);
        imageGLSurfaceView.setId(3);
        imageGLSurfaceView.setVisibility(View.VISIBLE);
        imageGLSurfaceView.setAlpha(1f);
        imageGLSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params2.addRule(RelativeLayout.ALIGN_TOP, 1);
        params2.addRule(RelativeLayout.ALIGN_BOTTOM, 1);


        // Add order sets the z-order: image at the bottom, GL view above it, brush layer on top.
        addView(filterImageView, params5);

        addView(imageGLSurfaceView,params2);
        addView(brushDrawingView, params6);
    }


    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }



    public ImageGLSurfaceView getGLSurfaceView(){

        return imageGLSurfaceView;
    }




    public boolean redo() {
        Log.d("TAG", "redo: "+index);
        // Redo works only while an entry exists past index. After three images and one undo, index
        // 1 + 1 < size 3, so index moves to 2.
        if (index+1 < bitmaplist.size()){
            setImageSourceUndoRedo(bitmaplist.get(++index));
            return true;
        }
        return false;
    }

    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap onSaveBitmap) {


        // When the GL view is not VISIBLE, the callback is never invoked.
        if (imageGLSurfaceView.getVisibility()==VISIBLE) {
            imageGLSurfaceView
                    .getResultBitmap(
                            new ImageGLSurfaceView.QueryResultBitmapCallback() {
                                @Override
                                public void get(Bitmap bmp) {
                                    onSaveBitmap.onBitmapReady(bmp);
                                }
                            });

        }




    }


    /**
     * The config string goes straight to the GL view; the FilterImageView underneath keeps showing
     * the unfiltered bitmap.
     */
    public void setFilterEffect(String config) {

        imageGLSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        imageGLSurfaceView.setFilterIntensity(intensity);
    }


    public void setImageSource(Bitmap bitmap) {

        filterImageView.setImageBitmap(bitmap);

        // A non-null image handler is taken to mean the GL surface is ready, so the bitmap is set
        // now; otherwise the set is deferred to the surface-created callback.
        if (imageGLSurfaceView.getImageHandler()!=null){
            imageGLSurfaceView
                    .setImageBitmap(bitmap);

        }

        else {
            imageGLSurfaceView
                    .setSurfaceCreatedCallback(
                            new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                                @Override
                                public void surfaceCreated() {
                                    imageGLSurfaceView
                                            .setImageBitmap(bitmap);
                                }
                            });


        }






        currentBitmap = bitmap;
        // Drops later entries, appends to the history and advances index. This is the only place
        // entries are added.
        bitmaplist.subList(index + 1, bitmaplist.size()).clear();
        // Example: with history [A, B, C] and index 0 after two undos, setting D clears B and C,
        // which leaves [A, D] with index 1.
        bitmaplist.add(bitmap);
        index++;
    }
    /**
     * Shows the bitmap like setImageSource(Bitmap) but leaves the history and index untouched. If
     * the surface is not ready, it registers the caller's callback instead of one that sets the
     * bitmap, so the caller decides what the GL view shows.
     */
    public void setImageSource(Bitmap bitmap,ImageGLSurfaceView.OnSurfaceCreatedCallback onSurfaceCreatedCallback) {

        filterImageView.setImageBitmap(bitmap);

        if (imageGLSurfaceView.getImageHandler()!=null){
            imageGLSurfaceView
                    .setImageBitmap(bitmap);

        }

        else {
            imageGLSurfaceView
                    .setSurfaceCreatedCallback(onSurfaceCreatedCallback);


        }


        currentBitmap = bitmap;
    }



    /**
     * Display-only variant used by undo and redo: it updates both views and currentBitmap but not
     * the history, so stepping back and forth adds no entries.
     */
    public void setImageSourceUndoRedo(Bitmap bitmap) {

        filterImageView.setImageBitmap(bitmap);

        if (imageGLSurfaceView.getImageHandler()!=null){
            imageGLSurfaceView
                    .setImageBitmap(bitmap);

        }

        else {
            imageGLSurfaceView
                    .setSurfaceCreatedCallback(
                            new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                                @Override
                                public void surfaceCreated() {
                                    imageGLSurfaceView
                                            .setImageBitmap(bitmap);
                                }
                            });


        }

        currentBitmap = bitmap;
    }


    public boolean undo() {
        Log.d("TAG", "undo: "+index);
        // index > 0 keeps the first entry as the floor; with one entry or none, undo returns false
        // and nothing changes.
        if (index>0){
            setImageSourceUndoRedo(bitmaplist.get(--index));
            return true;
        }
        return false;

    }

}
