/*
 * Modes for blending between keyframes in this package.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

public enum InterpolationType {
    LINEAR,
    CATMULLROM,
    STEP,
}
