/*
 * Holds three corner vectors by reference, so moving a shared Vector3f also moves the triangle.
 */
package hehehe;

import org.joml.Vector3f;

public class Triangle {
    public Vector3f vertex0;
    public Vector3f vertex1;
    public Vector3f vertex2;

    public Triangle(Vector3f vertex0, Vector3f vertex1, Vector3f vertex2) {
        this.vertex0 = vertex0;
        this.vertex1 = vertex1;
        this.vertex2 = vertex2;
    }
}
