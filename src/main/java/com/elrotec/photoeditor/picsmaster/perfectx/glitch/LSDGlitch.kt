/*
 * Recolours the image into repeating colour bands. The shader scales each channel by a factor
 * taken from the touch x position, keeps only the fractional part, and softens it with smoothstep.
 * The touch position reaches the shader via the companion fields and GlitchActivity.fWidth and
 * fHeight, which onDraw copies back. bindShaderValues then uploads them together with the image
 * size.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class LSDGlitch : FilterRender() {
    private var xTouchLocation = 0
    private var yTouchLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    init {
        // With no touch, amountx is 1, so each channel is multiplied by 2.56 × 1.05 × 4 ≈ 10.75. A
        // channel value of 0.5 becomes 5.376, whose fract is 0.376, and smoothstep maps that to
        // about 0.38. A touch at a quarter of the width gives the factor 2.56 × 0.3 × 4 ≈ 3.07,
        // which produces fewer bands. Alpha is transformed the same way.
        fragmentShader = """
             precision mediump float;
             uniform sampler2D inputImageTexture;
             uniform float iTime;
             uniform float touchX;
             uniform float touchY;
             #define iMouse vec2(touchX,touchY)
             uniform float width;
             uniform float height;
             #define iResolution vec2(width, height)

             void main() {
                 vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
                 float amountx = 0.0 + mouse.x / iResolution.x * 1.0;
                 float amounty = 0.0 - mouse.y / iResolution.y * 1.0;
                 vec2 uv = gl_FragCoord.xy / iResolution.xy;
                 vec4 t = texture2D(inputImageTexture, uv);
                 gl_FragColor = smoothstep(vec4(0.0), vec4(0.9), fract(t * (1.6 * 1.6) * (amountx + 0.05) * 4.0));
             }
             """.trimIndent()
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        xTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        yTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        // The touch x and y are sent into the shader's touchX and touchY uniforms.
        GLES20.glUniform1f(xTouchLocation, fWidthValue)
        GLES20.glUniform1f(yTouchLocation, fHeightValue)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        fWidthValue = GlitchActivity.fWidth
        fHeightValue = GlitchActivity.fHeight
    }

    companion object {
        var fWidthValue = 0f
        var fHeightValue = 0f

        /**
         * Sets both the companion fields and the GlitchActivity fields. onDraw later overwrites
         * the companion fields from GlitchActivity, so those are what end up bound.
         */
        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            fWidthValue = width
            fHeightValue = height
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
