/*
 * Shifts the red channel against green and blue by an offset that follows the touch position. The
 * touch takes the same path as in the other filters. updateTouchPosition writes GlitchActivity,
 * onDraw copies the values into the companion fields, and bindShaderValues uploads them with the
 * image size.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class GBGlitch : FilterRender() {
    private var touchXLocation = 0
    private var touchYLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    init {
        // Red is read at uv plus ((0.5 - touchX/width)/3, (touchY/height - 0.5)/3). A touch at the
        // image centre therefore gives no shift, and the offset stays within 1/6 on each axis
        // while the touch is inside the image. With touchX at 0, mouse falls back to the
        // resolution and red shifts by (-1/6, +1/6). Alpha is always forced to 1.
        val fragmentShader = ("precision mediump float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float touchX;\n"
                + "uniform float touchY;\n"
                + "#define iMouse vec2(touchX,touchY)\n"
                + "uniform float width;\n"
                + "uniform float height;\n"
                + "#define iResolution vec2(width,height)\n"
                + "\n"
                + "void main() {\n"
                + "    vec2 uv = gl_FragCoord.xy / iResolution.xy;\n"
                + "    vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;\n"
                + "    float amountX = 0.0 - mouse.x / iResolution.x * 1.0;\n"
                + "    float amountY = 0.0 + mouse.y / iResolution.y * 1.0;\n"
                + "    amountX += 0.5;\n"
                + "    amountY -= 0.5;\n"
                + "    vec3 col;\n"
                + "    col.r = texture2D(inputImageTexture, vec2(uv.x + amountX / 3.0, uv.y + amountY / 3.0)).r;\n"
                + "    col.gb = texture2D(inputImageTexture, uv).gb;\n"
                + "    gl_FragColor = vec4(col, 1.0);\n"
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
        // This is a static copy of the shared touch, taken after super.onDraw() and shared by
        // every GBGlitch instance.
        touchXPosition = GlitchActivity.fWidth
        touchYPosition = GlitchActivity.fHeight
    }

    companion object {

        var touchXPosition = 0f

        var touchYPosition = 0f

        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
