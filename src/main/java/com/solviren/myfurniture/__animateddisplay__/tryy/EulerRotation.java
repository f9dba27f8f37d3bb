/*
 * Holds three float Euler angles, which KeyFrame converts from degrees to radians.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

public class EulerRotation {
    float x,y,z;

    public EulerRotation(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Exact float comparison: 0.0f equals -0.0f, NaN never matches, and a null argument throws.
     */
    public boolean isSameAs(EulerRotation rot){
        return x == rot.x && y == rot.y && z == rot.z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
