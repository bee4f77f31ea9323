// Stand-in for the image slider library's indicator animations; the stand-in slider does not animate.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
