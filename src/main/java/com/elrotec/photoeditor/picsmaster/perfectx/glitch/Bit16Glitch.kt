/*
 * Turns the image into blocks, matches each block's colour against a fixed sixteen-entry palette,
 * and dithers between the best match and the match it displaced. The Kotlin code only feeds the
 * shader. updateTouchPosition stores a touch in GlitchActivity, onDraw copies it into the
 * companion fields, and bindShaderValues uploads those values with GlitchActivity.imgWidth and
 * imgHeight. The upload only takes effect once initShaderHandles has looked up the uniform
 * locations.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.opengl.GLES20
import cn.ezandroid.ezfilter.core.FilterRender
import com.elrotec.photoeditor.picsmaster.activities.GlitchActivity

class Bit16Glitch : FilterRender() {

    private var touchXHandle = 0
    private var touchYHandle = 0
    private var widthHandle = 0
    private var heightHandle = 0

    init {
        // Each block of pixelSize = -touchX/width*100 pixels takes a single sample; when touchX is
        // 0, mouse falls back to the resolution and pixelSize becomes -100. compare() lowers each
        // channel by a quarter of the smallest channel, cubes the result and returns the squared
        // distance. A TRY that beats best0 pushes the old best into best1. A block shows dst1 only
        // if its parity (0 or 1) exceeds hash*0.75 + best1/(best0+best1). For example, best0 0.1,
        // best1 0.3 and hash 0.2 give 0.15 + 0.75 = 0.9, so odd blocks take dst1.
        val fragmentShader = """
                precision lowp float;
                uniform sampler2D inputImageTexture;
                uniform float iTime;
                uniform float touchX;
                uniform float touchY;
                #define iMouse vec2(touchX,touchY)
                uniform float width;
                uniform float height;
                #define iResolution vec2(width,height)
                float hash(vec2 p) {
                return fract(1e4 * sin(17.0 * p.x + p.y * 0.1) * (0.1 + abs(sin(p.y * 13.0 + p.x))));
                }
                float compare(vec3 a, vec3 b) {
                a = max(vec3(0.0), a - min(a.r, min(a.g, a.b)) * 0.25);
                b = max(vec3(0.0), b - min(b.r, min(b.g, b.b)) * 0.25);
                a*=a*a;
                b*=b*b;
                vec3 diff = (a - b);
                return dot(diff, diff);
                }
                void main() {
                vec2 mouse = iMouse.x==0.?iResolution.xy:iMouse.xy;
                float amountx = 0.0-mouse.x/iResolution.x*100.0;
                float amounty = 0.0+mouse.y/iResolution.y*1.0;
                float pixelSize = amountx;
                vec2 c = floor(gl_FragCoord.xy / pixelSize);
                vec2 coord = c * pixelSize;
                vec3 src = texture2D(inputImageTexture, coord / iResolution.xy).rgb;
                vec3 dst0 = vec3(0), dst1 = vec3(0);
                float best0 = 1e3, best1 = 1e3;
                #define TRY(R, G, B) { const vec3 tst = vec3(R, G, B); float err = compare(src, tst); if (err < best0) { best1 = best0; dst1 = dst0; best0 = err; dst0 = tst; } }
                TRY(0.078431, 0.047059, 0.109804);
                TRY(0.266667, 0.141176, 0.203922);
                TRY(0.188235, 0.203922, 0.427451);
                TRY(0.305882, 0.290196, 0.305882);
                TRY(0.521569, 0.298039, 0.188235);
                TRY(0.203922, 0.396078, 0.141176);
                TRY(0.815686, 0.274510, 0.282353);
                TRY(0.458824, 0.443137, 0.380392);
                TRY(0.349020, 0.490196, 0.807843);
                TRY(0.823529, 0.490196, 0.172549);
                TRY(0.521569, 0.584314, 0.631373);
                TRY(0.427451, 0.666667, 0.172549);
                TRY(0.823529, 0.666667, 0.600000);
                TRY(0.427451, 0.760784, 0.792157);
                TRY(0.854902, 0.831373, 0.368627);
                TRY(0.870588, 0.933333, 0.839216);
                #undef TRY
                best0 = sqrt(best0); best1 = sqrt(best1);
                gl_FragColor = vec4(mod(c.x + c.y, 2.0) >  (hash(c * 2.0) * 0.75) + (best1 / (best0 + best1)) ? dst1 : dst0, 1.0);
                }
                """
        setFragmentShader(fragmentShader)
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // These names must resolve to the shader's touchX and touchY uniforms. An unknown name
        // yields location -1, and GL ignores glUniform1f on that location.
        touchXHandle = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.xTouch)
        touchYHandle = GLES20.glGetUniformLocation(mProgramHandle, GlitchActivity.yTouch)
        widthHandle = GLES20.glGetUniformLocation(mProgramHandle, "width")
        heightHandle = GLES20.glGetUniformLocation(mProgramHandle, "height")
    }

    override fun bindShaderValues() {
        super.bindShaderValues()
        GLES20.glUniform1f(touchXHandle, currentTouchX)
        GLES20.glUniform1f(touchYHandle, currentTouchY)
        GLES20.glUniform1f(widthHandle, GlitchActivity.imgWidth)
        GLES20.glUniform1f(heightHandle, GlitchActivity.imgHeight)
    }

    override fun onDraw() {
        super.onDraw()
        // The copy happens after super.onDraw() has returned. bindShaderValues uploads these
        // copies, not the GlitchActivity values directly.
        currentTouchX = GlitchActivity.fWidth
        currentTouchY = GlitchActivity.fHeight
    }

    companion object {

        private var currentTouchX = 0f
            private var currentTouchY = 0f
        /**
         * Writes activity-wide fields that each glitch filter here reads in onDraw, so a touch set
         * through any one of them reaches every one.
         */
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) {
            GlitchActivity.fWidth = x
            GlitchActivity.fHeight = y
        }
    }
}
