package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import android.os.SystemClock
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

/**
 * Colour bands: horizontal bands whose red and blue shift sideways in turn, the shift set by
 * touchX and the band height by touchY.
 */
class HotlineGlitch : FilterRender() {
    private var touchXLocation = 0
    private var touchYLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var timeLocation = 0
    private val startTime = SystemClock.elapsedRealtime()

    init {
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
            void main() {
                vec2 uv = gl_FragCoord.xy / iResolution.xy;
                vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
                float amount = (mouse.x / iResolution.x - 0.5) * 0.1;
                float bands = 4.0 + floor(abs(mouse.y / iResolution.y) * 28.0);
                float band = mod(floor(uv.y * bands), 3.0);
                vec3 col = texture2D(inputImageTexture, uv).rgb;
                if (band == 0.0) col.r = texture2D(inputImageTexture, uv + vec2(amount, 0.0)).r;
                if (band == 1.0) col.b = texture2D(inputImageTexture, uv - vec2(amount, 0.0)).b;
                if (band == 2.0) col.g = texture2D(inputImageTexture, uv + vec2(amount * 0.5, 0.0)).g;
                gl_FragColor = vec4(col, 1.0);
            }
            """.trimIndent()
        )
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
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
        GLES20.glUniform1f(timeLocation, (SystemClock.elapsedRealtime() - startTime) / 1000f)
    }

    override fun onDraw() {
        super.onDraw()
        touchXPosition = GlitchActivity.fWidth
        touchYPosition = GlitchActivity.fHeight
    }

    companion object {
        private var touchXPosition = 0f
        private var touchYPosition = 0f

        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) {
            GlitchActivity.fWidth = x
            GlitchActivity.fHeight = y
        }
    }
}
