package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.content.Context
import android.opengl.GLES20
import android.os.SystemClock
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

/**
 * Black and white: the grey level is pushed toward pure black and white around a threshold set by
 * touchX, with film grain set by touchY.
 */
class BWRenderGlitch(context: Context) : FilterRender() {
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
            float hash(vec2 p) {
                return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
            }
            void main() {
                vec2 uv = gl_FragCoord.xy / iResolution.xy;
                vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
                float threshold = clamp(mouse.x / iResolution.x, 0.1, 0.9);
                float grain = abs(mouse.y / iResolution.y) * 0.15;
                float grey = dot(texture2D(inputImageTexture, uv).rgb, vec3(0.299, 0.587, 0.114));
                grey = smoothstep(threshold - 0.15, threshold + 0.15, grey);
                grey += (hash(gl_FragCoord.xy + iTime) - 0.5) * grain;
                gl_FragColor = vec4(vec3(grey), 1.0);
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
