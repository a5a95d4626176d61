/*
 * Builds a GL filter from a subclass's fragment shader, with a header of uniforms and macros
 * placed in front of it. initShaderHandles looks the uniforms up once the program exists, and
 * bindShaderValues uploads them for each draw. The touch point is written to
 * GlitchActivity.fWidth/fHeight by updateTouchPosition, copied into the shared companion fields in
 * onDraw, then uploaded by bindShaderValues. Because those fields are companion fields, every
 * instance reads the same point.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import android.os.SystemClock
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

/**
 * What the shader effects Lens, Compression, Hotline, Vlc, WobbleRender, Spectrum, BWRender,
 * DragImage and Hue share: their fragment shader (main and its helpers) is given the uniforms for
 * the touch point, the image size and the time since the effect was made.
 */
open class TouchGlitch(fragmentShader: String) : FilterRender() {
    /**
     * Uniform locations stay 0 until initShaderHandles runs; GL ignores a location of -1 when a
     * name is not found.
     */
    private var touchXLocation = 0
    private var touchYLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var timeLocation = 0
    /**
     * The clock starts when the effect is constructed, so iTime counts from creation rather than
     * from the first draw.
     */
    private val startTime = SystemClock.elapsedRealtime()

    init {
        // The header ends without a newline, so "\n" keeps the subclass's first line off the last
        // #define. iMouse and iResolution expand to vec2s built from the separate float uniforms.
        setFragmentShader(
            """
            precision mediump float;
            uniform sampler2D inputImageTexture;
            uniform float iTime;
            uniform float touchX;
            uniform float touchY;
            #define iMouse vec2(touchX,touchY)
            uniform float width;
            uniform float height;
            #define iResolution vec2(width,height)
            """.trimIndent() + "\n" + fragmentShader
        )
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // The names come from GlitchActivity and have to match the header's touchX/touchY; any
        // other name returns -1, and the touch uploads then do nothing.
        touchXLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        touchYLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
        timeLocation = GLES20.glGetUniformLocation(mProgramHandle, "iTime")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        GLES20.glUniform1f(touchXLocation, touchXPosition)
        GLES20.glUniform1f(touchYLocation, touchYPosition)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
        // Elapsed milliseconds converted to seconds: 2500 ms since construction gives iTime = 2.5.
        GLES20.glUniform1f(timeLocation, (SystemClock.elapsedRealtime() - startTime) / 1000f)
    }

    override fun onDraw() {
        super.onDraw()
        // This copy runs after super.onDraw returns, so the values uploaded are those copied at an
        // earlier draw.
        touchXPosition = GlitchActivity.fWidth
        touchYPosition = GlitchActivity.fHeight
    }

    companion object {
        /**
         * Shared by all instances and subclasses, so changing the effect keeps the last touch
         * point.
         */
        private var touchXPosition = 0f
        private var touchYPosition = 0f

        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) {
            GlitchActivity.fWidth = x
            GlitchActivity.fHeight = y
        }
    }
}
