package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.content.Context

/**
 * Black and white: the grey level is pushed toward pure black and white around a threshold set by
 * touchX, with film grain set by touchY.
 */
class BWRenderGlitch(context: Context) : TouchGlitch(
    """
    float hash(vec2 p) {
        return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
    }
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float threshold = clamp(mouse.x / iResolution.x, 0.1, 0.9);
        float grain = abs(mouse.y / iResolution.y) * 0.15;
        float grey = dot(texture2D(inputImageTexture, uv).rgb, vec3(0.299, 0.587, 0.114));
        grey = smoothstep(threshold - 0.15, threshold + 0.15, grey);
        grey += (hash(gl_FragCoord.xy + iTime) - 0.5) * grain;
        gl_FragColor = vec4(vec3(grey), 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
