// Stand-in for the smarteist AutoImageSlider (not served): how one page gives way to the next.
// The pages of this stand-in change at once, whatever the animation.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
