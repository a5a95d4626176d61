/*
 * Darkens each pixel to the per-channel minimum of itself and six samples taken on a circle around
 * it, which leaves shifted dark copies of edges. The circle's radius comes from the touch x
 * position and its rotation from iTime. The touch passes from updateTouchPosition through
 * GlitchActivity into the companion fields during onDraw. bindShaderValues then uploads those
 * fields with timeFactor and the image size.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class ClonesGlitch : FilterRender() {
    private var touchXLocation = 0
    private var touchYLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var timeLocation = 0

    init {
        // The radius, displacement, is touchX/width*0.25 in texture coordinates; touchX at half
        // the width gives 0.125. With touchX at 0, mouse falls back to the resolution and the
        // radius is 0.25. Samples are tau/taps (about 1.047 rad) apart and offset by iTime*0.5.
        // min() keeps the darkest value of each channel.
        val fragmentShader = (
                "precision lowp float;\n" +
                        "varying lowp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform float iTime;\n" +
                        "uniform float touchX;\n" +
                        "uniform float touchY;\n" +
                        "#define iMouse vec2(touchX, touchY)\n" +
                        "uniform float width;\n" +
                        "uniform float height;\n" +
                        "#define iResolution vec2(width, height)\n" +
                        "#define taps 6.0\n" +
                        "#define tau 6.28\n" +
                        "\n" +
                        "void main() {\n" +
                        "    vec2 mouse = iMouse.x == 0. ? iResolution.xy : iMouse.xy;\n" +
                        "    float amountX = 0.0 + mouse.x / iResolution.x * 0.5;\n" +
                        "    float amountY = 0.0 + mouse.y / iResolution.y * 1.0;\n" +
                        "    vec2 uv = textureCoordinate.xy;\n" +
                        "    vec4 color = texture2D(inputImageTexture, uv);\n" +
                        "    float time = iTime * 0.5;\n" +
                        "    float displacement = amountX / 2.0;\n" +
                        "    for (float i = 0.0; i < tau; i += tau / taps) {\n" +
                        "        float angle = i + time;\n" +
                        "        vec4 textureSample = texture2D(inputImageTexture, vec2(uv.x + cos(angle) * displacement, uv.y + sin(angle) * displacement));\n" +
                        "        color = min(color, textureSample);\n" +
                        "    }\n" +
                        "    gl_FragColor = color;\n" +
                        "}"
                )
        setFragmentShader(fragmentShader)
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        timeLocation = GLES20.glGetUniformLocation(mProgramHandle, "iTime")
        // Like width and height, these names must match the shader's touchX and touchY uniforms,
        // or the locations will not be valid.
        touchXLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        touchYLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()

        // timeFactor is uploaded unchanged on every bind. Nothing in this class writes it, so the
        // circle only rotates if other code sets the companion field.
        GLES20.glUniform1f(timeLocation, timeFactor)
        GLES20.glUniform1f(touchXLocation, touchXPosition)
        GLES20.glUniform1f(touchYLocation, touchYPosition)
        GLES20.glUniform1f(widthLocation, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightLocation, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        touchXPosition = GlitchActivity.fWidth
        touchYPosition = GlitchActivity.fHeight
    }

    companion object {

        /**
         * These fields are static and public, so all ClonesGlitch instances share one position,
         * and each onDraw overwrites it.
         */
        var touchXPosition = 0f

        var touchYPosition = 0f

        var timeFactor = 0f

        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) {
            GlitchActivity.fWidth = x
            GlitchActivity.fHeight = y
        }
    }
}
