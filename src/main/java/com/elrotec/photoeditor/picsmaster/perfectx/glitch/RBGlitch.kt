/*
 * Draws each pixel with red and blue read from its own position and green read from a point
 * displaced by the touch position. The touch values live in the companion object, so every
 * RBGlitch instance shares them. updateTouchPosition writes them and mirrors them into
 * GlitchActivity, onDraw copies them back from GlitchActivity, and bindShaderValues uploads them
 * as shader uniforms together with the image size held in GlitchActivity. initShaderHandles must
 * run on the linked program before bindShaderValues, because the location fields start at 0, which
 * is a valid uniform location.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class RBGlitch : FilterRender() {

    /**
     * Worked offsets: a touch at the centre (width/2, height/2) gives amountx = -0.5 + 0.5 = 0 and
     * amounty = 0.5 - 0.5 = 0, so there is no shift. With touchX at 0 the shader uses the full
     * size instead, giving amountx = -0.5 and amounty = 0.5, so green is sampled at uv + (-1/6,
     * +1/6).
     */
    init {
        // Shifts the green channel by the touch offset, keeps red and blue in place
        setFragmentShader(
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float touchX;\n" +
            "uniform float touchY;\n" +
            "#define iMouse vec2(touchX, touchY)\n" +
            "uniform float width;\n" +
            "uniform float height;\n" +
            "#define iResolution vec2(width, height)\n" +
            "\n" +
            "void main() {\n" +
            "    vec2 uv = gl_FragCoord.xy / iResolution.xy;\n" +
            "    vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;\n" +
            "    float amountx = 0.0 - mouse.x / iResolution.x * 1.0;\n" +
            "    float amounty = 0.0 + mouse.y / iResolution.y * 1.0;\n" +
            "    amountx += 0.5;\n" +
            "    amounty -= 0.5;\n" +
            "    vec3 col;\n" +
            "    col.g = texture2D(inputImageTexture, vec2(uv.x + amountx / 3.0, uv.y + amounty / 3.0)).g;\n" +
            "    col.rb = texture2D(inputImageTexture, uv).rb;\n" +
            "    gl_FragColor = vec4(col, 1.0);\n" +
            "}"
        )
    }

    /**
     * Uniform locations are looked up once per program in initShaderHandles and reused on every
     * bind.
     */
    private var xTouchLocation = 0
    private var yTouchLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    /**
     * GlitchActivity.xTouch and yTouch must name the shader's touchX and touchY uniforms. An
     * unknown name gives location -1, and glUniform1f on -1 is ignored.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        xTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        yTouchLocation = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthLocation = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        // The shader divides the touch values by imgWidth and imgHeight, so they must be in the
        // same pixel units as the image size for the centre to mean zero shift.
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

        @JvmStatic
        fun updateTouchPosition(width: Float, height: Float) {
            fWidthValue = width
            fHeightValue = height
            GlitchActivity.fWidth = width
            GlitchActivity.fHeight = height
        }
    }
}
