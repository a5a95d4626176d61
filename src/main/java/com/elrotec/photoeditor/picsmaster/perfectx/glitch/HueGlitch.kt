/*
 * Rotates each pixel's colour about the grey axis, the unit vector (1,1,1)/√3, using the
 * axis–angle formula with angle = touchX/width × 2π. With no touch, mouse becomes the full size,
 * so the angle is 2π and the colours come out unchanged.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Hue rotation by touchX / width of a full turn, about the grey axis.
 */
class HueGlitch : TouchGlitch(
    """
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float angle = mouse.x / iResolution.x * 6.2831853;
        vec3 col = texture2D(inputImageTexture, uv).rgb;
        vec3 k = vec3(0.57735);
        float c = cos(angle);
        col = col * c + cross(k, col) * sin(angle) + k * dot(k, col) * (1.0 - c);
        gl_FragColor = vec4(col, 1.0);
    }
    """.trimIndent()
) {
    /**
     * Forwards to TouchGlitch.updateTouchPosition, so HueGlitch.updateTouchPosition reaches the
     * same shared touch state as every other effect.
     */
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
