package com.elrotec.photoeditor.picsmaster.perfectx.glitch

/**
 * Spectrum split: the picture is sampled at several offsets along the touch direction, each tinted
 * with one colour of the spectrum, and summed.
 */
class SpectrumGlitch : TouchGlitch(
    """
    vec3 spectrum(float t) {
        return clamp(abs(mod(t * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);
    }
    void main() {
        vec2 uv = gl_FragCoord.xy / iResolution.xy;
        vec2 mouse = iMouse.x == 0.0 ? iResolution.xy : iMouse.xy;
        vec2 dir = (mouse / iResolution - 0.5) * 0.08;
        vec3 sum = vec3(0.0);
        vec3 weight = vec3(0.0);
        for (int i = 0; i < 7; i++) {
            float t = float(i) / 6.0;
            vec3 tint = spectrum(t);
            sum += texture2D(inputImageTexture, uv + dir * (t - 0.5)).rgb * tint;
            weight += tint;
        }
        gl_FragColor = vec4(sum / weight, 1.0);
    }
    """.trimIndent()
) {
    companion object {
        @JvmStatic
        fun updateTouchPosition(x: Float, y: Float) = TouchGlitch.updateTouchPosition(x, y)
    }
}
