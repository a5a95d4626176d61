package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Colour bands: horizontal bands whose red and blue shift sideways in turn, the shift set by
 * touchX and the band height by touchY.
 */
class HotlineGlitch : TouchGlitch(
    """
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float amount = (mouse.x / iResolution.x - 0.5) * 0.1;
        float bands = 4.0 + floor(abs(mouse.y / iResolution.y) * 28.0);
        float band = mod(floor(uv.y * bands), 3.0);
        vec3 col = texture2D(inputImageTexture, uv).rgb;
        if (band == 0.0) col.r = texture2D(inputImageTexture, uv + vec2(amount, 0.0)).r;
        if (band == 1.0) col.b = texture2D(inputImageTexture, uv - vec2(amount, 0.0)).b;
        if (band == 2.0) col.g = texture2D(inputImageTexture, uv + vec2(amount * 0.5, 0.0)).g;
        gl_FragColor = vec4(col, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
