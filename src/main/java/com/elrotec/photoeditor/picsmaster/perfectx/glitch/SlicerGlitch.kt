/*
 * Cuts the image into horizontal bands and shifts each band sideways by a pseudo-random amount.
 * Pixels whose shifted sample falls outside a window set by the touch x turn black. Touch x sets
 * both the shift strength and the black margin, touch y sets the band count, and iTime seeds the
 * randomness. The touch and time values are companion fields shared by all SlicerGlitch instances.
 * They follow the same flow as the channel filters: updateTouchPosition and onDraw keep them in
 * step with GlitchActivity, and bindShaderValues uploads them.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class SlicerGlitch : FilterRender() {

    /**
     * Worked numbers: a touch y of 0.5h gives ring1 = -30 and ring2 = -15. floor(uv.y * ring) /
     * ring is constant across each 1/30 or 1/15 band, so every pixel in a band gets the same rand
     * value and the same shift. A touch x of 0.2w gives amountx = 0.1. r1 then spans ±0.54 and r2
     * spans ±1.0, summing to ±1.54, and after ×0.05 the shift is ±0.077 of the width. Samples
     * landing outside (0.1, 0.9] are drawn black.
     */
    init {
        // Offsets horizontal slices randomly; pixels pushed past the edges turn black
        setFragmentShader(
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float iTime;\n" +
            "uniform float touchX;\n" +
            "uniform float touchY;\n" +
            "#define iMouse vec2(touchX, touchY)\n" +
            "uniform float width;\n" +
            "uniform float height;\n" +
            "#define iResolution vec2(width, height)\n" +
            "\n" +
            "float rand(vec2 co) {\n" +
            "    return fract(sin(dot(co.xy + iTime, vec2(12.0, 78.0)))) * 1.0;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;\n" +
            "    float amountx = 0.0 + mouse.x / iResolution.x * 0.5;\n" +
            "    float amounty = 0.0 - mouse.y / iResolution.y * 60.0;\n" +
            "    float ring1 = amounty;\n" +
            "    float ring2 = amounty / 2.0;\n" +
            "    float push1 = 5.4;\n" +
            "    float push2 = 10.0;\n" +
            "    float diminish = 0.05;\n" +
            "    float time = iTime;\n" +
            "    vec2 uv = gl_FragCoord.xy / iResolution.xy;\n" +
            "    float r1 = rand(floor(uv.yy * ring1) / ring1);\n" +
            "    float r2 = rand(floor(uv.yy * ring2) / ring2);\n" +
            "    r1 = -1.0 + 2.0 * r1;\n" +
            "    r2 = -1.0 + 2.0 * r2;\n" +
            "    r1 *= (push1 * amountx);\n" +
            "    r2 *= (push2 * amountx);\n" +
            "    r1 += r2;\n" +
            "    r1 *= diminish;\n" +
            "\n" +
            "    vec4 tex = texture2D(inputImageTexture, uv + vec2(r1, 0.0));\n" +
            "    if (uv.x + r1 > (1.0 - amountx) || uv.x + r1 <= amountx) {\n" +
            "        gl_FragColor = vec4(vec3(0.0), 1.0);\n" +
            "    } else {\n" +
            "        gl_FragColor = tex;\n" +
            "    }\n" +
            "}"
        )
    }

    private var xTouchLocation = 0
    private var yTouchLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    /**
     * Location of the time seed. It is bound from iTimeValue, which nothing in this class changes.
     */
    private var iTimeLocation = 0

    override fun initShaderHandles() {
        super.initShaderHandles()
        iTimeLocation = GLES20.glGetUniformLocation(mProgramHandle, "iTime")
        xTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        yTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        // iTime is added inside rand, so slices only re-randomize when iTimeValue changes between
        // frames.
        GLES20.glUniform1f(iTimeLocation, iTimeValue)
        GLES20.glUniform1f(xTouchLocation, fWidthValue)
        GLES20.glUniform1f(yTouchLocation, fHeightValue)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        // This runs after super.onDraw, so a bind made inside super.onDraw uses the previous touch
        // values.
        fWidthValue = GlitchActivity.fWidth
        fHeightValue = GlitchActivity.fHeight
    }

    companion object {
        var fWidthValue = 0f
        var fHeightValue = 0f
        /**
         * iTimeValue is shared by every SlicerGlitch instance and is sent unchanged on each bind.
         * Callers must change it to get a new slice pattern.
         */
        var iTimeValue = 0f

        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            fWidthValue = width
            fHeightValue = height
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
