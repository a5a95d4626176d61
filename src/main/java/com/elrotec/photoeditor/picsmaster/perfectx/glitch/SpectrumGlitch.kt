package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import android.os.SystemClock
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

/**
 * Spectrum split: the picture is sampled at several offsets along the touch direction, each tinted
 * with one colour of the spectrum, and summed.
 */
class SpectrumGlitch : FilterRender() {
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
            vec3 spectrum(float t) {
                return clamp(abs(mod(t * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);
            }
            void main() {
                vec2 uv = gl_FragCoord.xy / iResolution.xy;
                vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
                vec2 dir = (mouse / iResolution - 0.5) * 0.08;
                vec3 sum = vec3(0.0);
                vec3 weight = vec3(0.0);
                for (int i = 0; i < 7; i++) {
                    float t = float(i) / 6.0;
                    vec3 tint = spectrum(t);
                    sum += texture2D(inputImageTexture, uv + dir * (t - 0.5)).rgb * tint;
                    weight += tint;
                }
                gl_FragColor = vec4(sum / weight, 1.0);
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
