package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Smear from the touch: past the touch column the picture repeats that column, as if dragged to
 * the side, with a slight wave.
 */
class DragImageGlitch : TouchGlitch(
    """
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy * 0.5 : iMouse.xy;
        float edge = clamp(mouse.x / iResolution.x, 0.0, 1.0);
        float wave = sin(uv.y * 40.0) * 0.005 * clamp(mouse.y / iResolution.y, -1.0, 1.0);
        vec2 src = uv;
        if (uv.x > edge) src.x = edge + wave;
        gl_FragColor = vec4(texture2D(inputImageTexture, src).rgb, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
