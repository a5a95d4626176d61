package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Sine wobble: rows sway sideways and columns up and down, the amplitude set by touchX and the
 * frequency by touchY, moving with time.
 */
class WobbleRenderGlitch : TouchGlitch(
    """
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float amp = abs(mouse.x / iResolution.x) * 0.03;
        float freq = 5.0 + abs(mouse.y / iResolution.y) * 40.0;
        uv.x += sin(uv.y * freq + iTime * 3.0) * amp;
        uv.y += cos(uv.x * freq + iTime * 2.0) * amp * 0.5;
        gl_FragColor = vec4(texture2D(inputImageTexture, uv).rgb, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
