/*
 * Stretches one image row across everything below a cut line set by the touch y position and
 * leaves the rows above the line untouched. The touch passes from updateTouchPosition through
 * GlitchActivity.fWidth/fHeight into the companion fields during onDraw. bindShaderValues then
 * uploads those fields with the image size as uniforms.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class FallGlitch : FilterRender() {
    private var touchXLocation = 0
    private var touchYLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    init {
        // pour() maps any uv.y below t = min(1, amountY) to t + (t - y)/1000, so those rows nearly
        // repeat row t. For example, touchY at a quarter of the height gives amountY 0.75, and y
        // 0.5 then reads 0.75025. With touchX at 0, mouse falls back to the resolution, amountY
        // becomes 0 and no row changes.
        val fragmentShader = ("precision mediump float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float touchX;\n"
                + "uniform float touchY;\n"
                + "#define iMouse vec2(touchX,touchY)\n"
                + "uniform float width;\n"
                + "uniform float height;\n"
                + "#define iResolution vec2(width,height)\n"
                + "\n"
                + "float pour(float y, float amount) {\n"
                + "    float t = min(1.0, amount), d = (y - t);\n"
                + "    return (y < t) ? t - d / 1000.0 : y;\n"
                + "}\n"
                + "\n"
                + "void main() {\n"
                + "    vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;\n"
                + "    float amountX = 0.0 + mouse.x / iResolution.x * 1.0;\n"
                + "    float amountY = 1.0 - (0.0 + mouse.y / iResolution.y * 1.0);\n"
                + "    vec2 uv = gl_FragCoord.xy / iResolution.xy;\n"
                + "    uv.y = pour(uv.y, amountY);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}")
        setFragmentShader(fragmentShader)
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        touchXLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        touchYLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        GLES20.glUniform1f(touchXLocation, touchXPosition)
        GLES20.glUniform1f(touchYLocation, touchYPosition)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        // The copy happens after super.onDraw() has returned. bindShaderValues reads these copies,
        // not GlitchActivity directly.
        touchXPosition = GlitchActivity.fWidth
        touchYPosition = GlitchActivity.fHeight
    }

    companion object {

        /**
         * Static, so every FallGlitch instance shares this value.
         */
        var touchXPosition = 0f

        var touchYPosition = 0f

        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
