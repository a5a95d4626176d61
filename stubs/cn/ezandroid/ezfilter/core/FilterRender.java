// Stand-in for EZFilter (not served): one GL filter step, given by its fragment shader. GL does
// not run here, so no program is built: mProgramHandle stays 0 and the hooks that subclasses
// override are never driven by the pipeline.
package cn.ezandroid.ezfilter.core;

public class FilterRender {

    protected int mProgramHandle;
    private String fragmentShaderSource;

    public FilterRender() {
    }

    public String getFragmentShader() {
        return fragmentShaderSource;
    }

    public void setFragmentShader(String fragmentShader) {
        fragmentShaderSource = fragmentShader;
    }

    /** Looks up the shader's uniforms once the program is built. */
    protected void initShaderHandles() {
    }

    /** Sets the shader's uniforms before each draw. */
    protected void bindShaderValues() {
    }

    /** Called for each frame drawn. */
    protected void onDraw() {
    }
}
