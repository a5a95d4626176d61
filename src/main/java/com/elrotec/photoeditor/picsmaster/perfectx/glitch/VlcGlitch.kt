package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Tape (VHS) jitter: each line jitters sideways over time, red and blue split apart, and noise
 * lines roll down; touchX sets the jitter and touchY the noise.
 */
class VlcGlitch : TouchGlitch(
    """
    float hash(vec2 p) {
        return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
    }
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float jitter = abs(mouse.x / iResolution.x) * 0.02;
        float noise = abs(mouse.y / iResolution.y) * 0.3;
        float line = floor(gl_FragCoord.y / 2.0);
        uv.x += (hash(vec2(line, floor(iTime * 20.0))) - 0.5) * jitter;
        vec3 col;
        col.r = texture2D(inputImageTexture, uv + vec2(jitter, 0.0)).r;
        col.g = texture2D(inputImageTexture, uv).g;
        col.b = texture2D(inputImageTexture, uv - vec2(jitter, 0.0)).b;
        float roll = step(0.98, fract(uv.y * 3.0 - iTime * 0.3));
        col += (hash(gl_FragCoord.xy + iTime) - 0.5) * noise + roll * 0.15;
        gl_FragColor = vec4(col, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
