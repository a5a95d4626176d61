// Stand-in for EZFilter (not served): the GL surface a pipeline drew into. GL does not run here,
// so it is a plain view that draws nothing.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceFitView extends View {

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no GL thread there is nothing to render continuously or on request. */
    public void setRenderMode(int renderMode) {
    }
}
