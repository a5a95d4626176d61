package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Lens distortion with a colour fringe: the barrel strength follows touchX / width, and red and
 * blue are bent a little more and less than green.
 */
class LensGlitch : TouchGlitch(
    """
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float k = mouse.x / iResolution.x * 0.8;
        vec2 d = uv - 0.5;
        float r2 = dot(d, d);
        float r = texture2D(inputImageTexture, 0.5 + d * (1.0 + k * r2 * 1.15)).r;
        float g = texture2D(inputImageTexture, 0.5 + d * (1.0 + k * r2)).g;
        float b = texture2D(inputImageTexture, 0.5 + d * (1.0 + k * r2 * 0.85)).b;
        gl_FragColor = vec4(r, g, b, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
