/*
 * Builds a glitch filter whose fragment shader shears each row of the image sideways and tints red
 * and blue from offset samples, with the strength set by a touch point. The companion method
 * stores the touch in GlitchActivity fields, onDraw copies those fields and a fixed time into this
 * object, and bindShaderValues sends them with the image size to the uniforms whose locations
 * initShaderHandles looked up. A touch X of zero makes the shader use the full resolution instead,
 * so with touch (0, any), amountX is -1 and amountY is 3, and green is divided by 1.5.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class VaporGlitch : FilterRender() {

    private var shaderHandle1 = 0
    private var shaderHandle2 = 0
    private var shaderHandle3 = 0
    private var shaderHandle4 = 0
    private var shaderHandle5 = 0

    private var timeValue = 0f
    private var touchXValue = 0f
    private var touchYValue = 0f

    private var iTimeUniform = "iTime"

    init {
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
                "float rand(vec2 co) {\n" +
                "    return fract(sin(dot(co.xy, vec2(12.9898, 78.233))) * 10.0);\n" +
                "}\n" +
                "void main() {\n" +
                "    vec2 mouse = iMouse.x == 0. ? iResolution.xy : iMouse.xy;\n" +
                "    float amountX = 0.0 - mouse.x / iResolution.x * 1.0;\n" +
                "    float amountY = 2.0 + mouse.y / iResolution.y * 1.0;\n" +
                "    vec2 uv = vec2(gl_FragCoord.x + tan(gl_FragCoord.y * iTime * 10.0 * rand(vec2(iTime))) * (amountX * 10.0), gl_FragCoord.y) / iResolution.xy;\n" +
                "    vec4 t = texture2D(inputImageTexture, uv);\n" +
                "    vec4 tt = t;\n" +
                "    tt.r *= texture2D(inputImageTexture, uv - (amountX * 0.1) * tan(gl_FragCoord.y * rand(vec2(iTime)))).r * t.r * amountY;\n" +
                "    tt.b *= texture2D(inputImageTexture, uv + (amountX * 0.1) * tan(gl_FragCoord.y * rand(vec2(iTime)))).b * t.b * amountY;\n" +
                "    tt.g /= amountY * 0.5;\n" +
                "    gl_FragColor = tt * 1.0;\n" +
                "}"
        )
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Locations are read after super has built mProgramHandle; a name the program lacks gives
        // -1, and glUniform1f ignores location -1.
        shaderHandle5 = GLES20.glGetUniformLocation(mProgramHandle, iTimeUniform)
        // The uniform names come from GlitchActivity.xTouch and yTouch, so they must match the
        // shader's declared names for the touch to take effect.
        shaderHandle1 = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        shaderHandle2 = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        shaderHandle3 = GLES20.glGetUniformLocation(mProgramHandle, "width")
        shaderHandle4 = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        GLES20.glUniform1f(shaderHandle5, timeValue)
        GLES20.glUniform1f(shaderHandle1, touchXValue)
        GLES20.glUniform1f(shaderHandle2, touchYValue)
        // Width and height are used to turn gl_FragCoord into 0..1 texture coordinates, so they
        // should equal the output size in pixels.
        GLES20.glUniform1f(shaderHandle3, GlitchActivity.imgWidth)
        GLES20.glUniform1f(shaderHandle4, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        // Time is a constant, so rand(vec2(iTime)) and the row shear give the same pattern on
        // every frame.
        timeValue = 628.31805f
        touchXValue = GlitchActivity.fWidth
        touchYValue = GlitchActivity.fHeight
    }

    companion object {
        @JvmStatic
        fun updateTouchPosition(touchX: Float, touchY: Float) {
            GlitchActivity.fWidth = touchX
            GlitchActivity.fHeight = touchY
        }
    }
}
