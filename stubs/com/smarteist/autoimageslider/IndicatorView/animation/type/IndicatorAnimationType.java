// Stand-in for the smarteist AutoImageSlider (not served): how the page dots move. The dots of
// this stand-in switch colour at once, whatever the type.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
