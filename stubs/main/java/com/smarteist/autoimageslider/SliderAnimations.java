// Stand-in for the image slider library's page transforms; the stand-in slider does not animate.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    DEPTHTRANSFORMATION
}
