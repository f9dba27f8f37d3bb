/*
 * Holds a double-precision offset that KeyFrame adds to a base location; isSameAs compares all
 * three axes exactly.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

public class Position {
    double x,y,z;

    public Position(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isSameAs(Position pos){
        return x == pos.x && y == pos.y && z == pos.z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
