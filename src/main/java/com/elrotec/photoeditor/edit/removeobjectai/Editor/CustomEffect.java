package com.elrotec.photoeditor.edit.removeobjectai.Editor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an effect name and its parameters. It is built only through Builder.
 */
public class CustomEffect {

    private String mEffectName;
    private Map<String, Object> parametersMap;

    private CustomEffect(Builder builder) {
        mEffectName = builder.mEffectName;
        // The map is shared with the builder, not copied, so setParameter after build() also
        // changes this effect.
        parametersMap = builder.parametersMap;
    }

    public static class Builder {
        public String mEffectName;
        public Map<String, Object> parametersMap = new HashMap<>();

        /**
         * @param mEffectName name of the effect, must not be empty
         * @throws RuntimeException if the effect name is empty
         */
        public Builder(String mEffectName) throws RuntimeException {
            // isEmpty is also true for null, so a null name throws as well.
            if (TextUtils.isEmpty(mEffectName)) {
                throw new RuntimeException("Effect name cannot be empty." +
                        "Please provide effect name from EffectFactory");
            } else {
                this.mEffectName = mEffectName;
            }
        }

        /**
         * Filter Parameters
         *
         * @param key   Key of Parameter
         * @param value Parameter value
         * @return Builder instance
         */
        public Builder setParameter(String key, Object value) {
            // Setting an existing key again replaces its earlier value.
            parametersMap.put(key, value);
            return this;
        }

        public CustomEffect build() {
            return new CustomEffect(this);
        }
    }
}
