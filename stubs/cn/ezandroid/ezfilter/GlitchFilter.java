// Stand-in for EZFilter (not served): builds a RenderPipeline from a bitmap and filters, bound to
// a SurfaceFitView. GL does not run here, so the filters are not applied (see RenderPipeline).
package cn.ezandroid.ezfilter;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.FilterRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;

public class GlitchFilter {

    private final Bitmap input;

    private GlitchFilter(Bitmap input) {
        this.input = input;
    }

    public static GlitchFilter input(Bitmap bitmap) {
        return new GlitchFilter(bitmap);
    }

    public GlitchFilter addFilter(FilterRender filter) {
        return this;
    }

    public RenderPipeline into(SurfaceFitView view) {
        return new RenderPipeline(input);
    }
}
