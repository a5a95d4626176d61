package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Block artefacts, as in an over-compressed picture: square blocks (8 to 32 px by touchX) take
 * their centre colour with fewer levels, and some blocks slip sideways by touchY.
 */
class CompressionGlitch : TouchGlitch(
    """
    float hash(vec2 p) {
        return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
    }
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        float block = 8.0 + floor(clamp(mouse.x / iResolution.x, 0.0, 1.0) * 24.0);
        vec2 cell = floor(gl_FragCoord.xy / block);
        float r = hash(cell + floor(iTime * 4.0));
        vec2 shift = r > 0.8 ? vec2((hash(cell.yx) - 0.5) * mouse.y / iResolution.y * 0.2, 0.0) : vec2(0.0);
        vec3 blockColor = texture2D(inputImageTexture, (cell * block + block * 0.5) / iResolution.xy + shift).rgb;
        vec3 col = mix(texture2D(inputImageTexture, uv + shift).rgb, blockColor, 0.6);
        gl_FragColor = vec4(floor(col * 8.0) / 8.0, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
