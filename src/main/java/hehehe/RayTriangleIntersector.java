package hehehe;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.joml.Vector3f;

/**
 * Ray-triangle intersection (Moller-Trumbore). Only hits in front of the origin count.
 */
public class RayTriangleIntersector {

    private static final double EPSILON = 1E-7;

    /**
     * Returns true when the ray from origin along direction hits the triangle at a distance
     * t > EPSILON (in units of direction), and writes the hit point into out.
     */
    public static boolean intersects(Point3d origin, Vector3d direction, Triangle triangle, Point3d out) {
        Vector3f v0 = triangle.vertex0;
        Vector3d edge1 = new Vector3d(triangle.vertex1.x - v0.x, triangle.vertex1.y - v0.y, triangle.vertex1.z - v0.z);
        Vector3d edge2 = new Vector3d(triangle.vertex2.x - v0.x, triangle.vertex2.y - v0.y, triangle.vertex2.z - v0.z);

        Vector3d h = new Vector3d();
        h.cross(direction, edge2);
        double a = edge1.dot(h);
        // The ray is parallel to the triangle's plane.
        if (a > -EPSILON && a < EPSILON) {
            return false;
        }

        double f = 1.0 / a;
        Vector3d s = new Vector3d(origin.x - v0.x, origin.y - v0.y, origin.z - v0.z);
        double u = f * s.dot(h);
        if (u < 0.0 || u > 1.0) {
            return false;
        }

        Vector3d q = new Vector3d();
        q.cross(s, edge1);
        double v = f * direction.dot(q);
        if (v < 0.0 || u + v > 1.0) {
            return false;
        }

        double t = f * edge2.dot(q);
        if (t <= EPSILON) {
            return false;
        }
        out.scaleAdd(t, direction, origin);
        return true;
    }
}
