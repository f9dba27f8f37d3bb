package hehehe;

import org.bukkit.util.Vector;

/**
 * Both helpers return a new Vector and leave their arguments untouched.
 */
public class InterpolationUtils {

    /**
     * Straight line from a (t = 0) to b (t = 1).
     */
    public static Vector lerp(Vector a, Vector b, double t) {
        return b.clone().subtract(a).multiply(t).add(a);
    }

    /**
     * Catmull-Rom curve through p1 (t = 0) and p2 (t = 1); p0 and p3 only shape the tangents.
     */
    public static Vector smooth(Vector p0, Vector p1, Vector p2, Vector p3, double t) {
        double t2 = t * t;
        double t3 = t2 * t;
        Vector result = p1.clone().multiply(2);
        result.add(p2.clone().subtract(p0).multiply(t));
        result.add(p0.clone().multiply(2).subtract(p1.clone().multiply(5)).add(p2.clone().multiply(4)).subtract(p3).multiply(t2));
        result.add(p1.clone().subtract(p2).multiply(3).add(p3).subtract(p0).multiply(t3));
        return result.multiply(0.5);
    }
}
