// Stand-in for Bukkit's Euler angle (radians); add gives a new angle.
package org.bukkit.util;

public record EulerAngle(double getX, double getY, double getZ) {
    public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);

    public EulerAngle add(double x, double y, double z) {
        return new EulerAngle(getX + x, getY + y, getZ + z);
    }
}
