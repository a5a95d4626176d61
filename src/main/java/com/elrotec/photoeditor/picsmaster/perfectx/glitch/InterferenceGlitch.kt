/*
 * Applies a horizontal line-tearing glitch: the fragment shader offsets each pixel's texture
 * lookup by block-based pseudo-random noise whose strength and block size follow the touch point.
 * Touch data moves in steps. updateTouchPosition writes GlitchActivity.fWidth and fHeight, onDraw
 * copies them into the companion fields, and bindShaderValues uploads those fields and the image
 * size as uniforms. Because the companion fields are shared, all instances see the same values.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class InterferenceGlitch : FilterRender() {
    /**
     * Must match the uniform name declared in the shader, or glGetUniformLocation finds nothing.
     */
    private val iTime = "iTime"
    private var widthLocation = 0
    private var heightLocation = 0
    private var timeLocation = 0
    private var touchXLocation = 0
    private var touchYLocation = 0

    init {
        // With no touch (touchX of 0) mouse equals the resolution, so amountx is -100 and amounty
        // is 203. A touch at the centre gives amountx -50 and amounty 103. blockS cells are 140
        // pixels wide, and blockL cells are amounty pixels wide. The uv shift is negative when
        // amountx is negative, and zero when rng2 of a block is near zero.
        fragmentShader = """
             precision mediump float;
             uniform sampler2D inputImageTexture;
             uniform float iTime;
             uniform float touchX;
             uniform float touchY;
             #define iMouse vec2(touchX, touchY)
             uniform float width;
             uniform float height;
             #define iResolution vec2(width, height)

             float rng2(vec2 seed) {
                 return fract(sin(dot(seed * floor(iTime * 100.0), vec2(2.0, 3.0))) * 1.0);
             }

             float rng(float seed) {
                 return rng2(vec2(seed, 1.0));
             }

             void main() {
                 vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
                 float amountx = 0.0 - mouse.x / iResolution.x * 100.0;
                 float amounty = 3.0 + mouse.y / iResolution.y * 200.0;
                 vec2 uv = gl_FragCoord.xy / iResolution.xy;
                 vec2 blockS = floor(uv * vec2(iResolution.x / 140.0, iResolution.y / 140.0));
                 vec2 blockL = floor(uv * vec2(iResolution.x / amounty, iResolution.y / amounty));
                 float lineNoise = pow(rng2(blockS), 8.0) * pow(rng2(blockL), 3.0) * (0.5 * amountx);
                 gl_FragColor = vec4(texture2D(inputImageTexture, uv - vec2(lineNoise * (0.0005 * amountx) * rng(31.0), 0)));
             }
            """.trimIndent()
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        timeLocation = GLES20.glGetUniformLocation(mProgramHandle, iTime)
        touchXLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        touchYLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        GLES20.glUniform1f(timeLocation, fTimeValue)
        // fWidthValue carries the touch x coordinate and fHeightValue the touch y, despite their
        // names.
        GLES20.glUniform1f(touchXLocation, fWidthValue)
        GLES20.glUniform1f(touchYLocation, fHeightValue)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        // Time is set to the same constant on every draw, so floor(iTime * 100.0) and the noise
        // pattern stay fixed from frame to frame.
        fTimeValue = 314.15903f
        fWidthValue = GlitchActivity.fWidth
        fHeightValue = GlitchActivity.fHeight
    }

    companion object {
        var fWidthValue = 0f
        var fHeightValue = 0f
        var fTimeValue = 0f

        /**
         * Writes only the GlitchActivity fields, and the companion values pick them up on the next
         * onDraw.
         */
        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
