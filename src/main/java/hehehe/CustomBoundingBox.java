/*
 * Models a box as eight corner vectors and twelve triangles built from those same vector objects,
 * so the in-place changes made by translate or rotateY reach the corners, the vertices list and
 * every triangle at once. The min/max constructor sorts each axis so that corner0 holds the
 * minimum and corner6 the maximum, and contains and containsWithMargin compare only against those
 * two corners. raycast tests the ray against each triangle through RayTriangleIntersector and
 * keeps the nearest hit. getBorderPoints turns the corners into points spread along the lines
 * between corners, and showCorners turns them into labelled text displays in a world.
 */
package hehehe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TextDisplay;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.joml.Vector3f;

/**
 * Registers the alias CustomBoundingBox for Bukkit's configuration serialization.
 */
@SerializableAs("CustomBoundingBox")
public class CustomBoundingBox {

    /**
     * Set only by the min/max constructor; the eight-corner constructor leaves it null, so getName
     * then returns null.
     */
    String name;

    /**
     * Bottom corners (lowest y in the min/max constructor), in the order 0 (minX, minZ), 1 (maxX,
     * minZ), 2 (maxX, maxZ), 3 (minX, maxZ).
     */
    Vector3f corner0;
    Vector3f corner1;
    Vector3f corner2;
    Vector3f corner3;

    /**
     * Top corners; each sits straight above the bottom corner whose number is four less, so
     * corner4 is over corner0.
     */
    Vector3f corner4;
    Vector3f corner5;
    Vector3f corner6;
    Vector3f corner7;

    /**
     * Holds the same Vector3f objects as the corner fields, in corner order; Arrays.asList makes
     * the list fixed-size, so add or remove throws UnsupportedOperationException.
     */
    List<Vector3f> vertices;
    /**
     * Shares the corner objects with the fields, so the triangles follow any transform applied to
     * vertices.
     */
    List<Triangle> triangles;

    private static double epsilon = 1E-7;

    public CustomBoundingBox(Vector3f minPoint, Vector3f maxPoint, String name) {

        this.name = name;

        // We need to find the most valid min point and the most "valid" max point

        double minX = Math.min(minPoint.x, maxPoint.x);
        // Each axis is sorted on its own, so mixed inputs work: min (3, 0, 5) and max (1, 2, 4)
        // give corner0 (1, 0, 4) and corner6 (3, 2, 5).
        double maxX = Math.max(minPoint.x, maxPoint.x);

        double minY = Math.min(minPoint.y, maxPoint.y);
        double maxY = Math.max(minPoint.y, maxPoint.y);

        double minZ = Math.min(minPoint.z, maxPoint.z);
        double maxZ = Math.max(minPoint.z, maxPoint.z);

        //  4+-------+5
        // 0+-------+1
        // | 7+----+ |6
        // |3+----+2|

        corner0 = new Vector3f((float) minX, (float) minY, (float) minZ);
        corner1 = new Vector3f((float) maxX, (float) minY, (float) minZ);
        corner2 = new Vector3f((float) maxX, (float) minY, (float) maxZ);
        corner3 = new Vector3f((float) minX, (float) minY, (float) maxZ);

        corner4 = new Vector3f((float) minX, (float) maxY, (float) minZ);
        corner5 = new Vector3f((float) maxX, (float) maxY, (float) minZ);
        corner6 = new Vector3f((float) maxX, (float) maxY, (float) maxZ);
        corner7 = new Vector3f((float) minX, (float) maxY, (float) maxZ);

        vertices = Arrays.asList(corner0, corner1, corner2, corner3, corner4, corner5, corner6, corner7);

        // Faces in order are minZ, minX, maxZ, maxX, bottom and top, each split along a diagonal
        // into two triangles.
        triangles = Arrays.asList(
                new Triangle(corner1, corner5, corner4),
                new Triangle(corner0, corner4, corner1),
                new Triangle(corner0, corner4, corner7),
                new Triangle(corner0, corner3, corner7),
                new Triangle(corner7, corner6, corner2),
                new Triangle(corner7, corner3, corner2),
                new Triangle(corner2, corner6, corner5),
                new Triangle(corner2, corner5, corner1),
                new Triangle(corner0, corner2, corner1),
                new Triangle(corner0, corner3, corner2),
                new Triangle(corner4, corner5, corner6),
                new Triangle(corner4, corner6, corner7)
        );
    }

    /**
     * Stores the given vectors themselves, so the caller's vectors move with translate and
     * rotateY, and the box need not be axis-aligned; contains still reads only corner0 and
     * corner6.
     */
    public CustomBoundingBox(Vector3f v0, Vector3f v1, Vector3f v2, Vector3f v3, Vector3f v4, Vector3f v5, Vector3f v6, Vector3f v7) {

        corner0 = v0;
        corner1 = v1;
        corner2 = v2;
        corner3 = v3;
        corner4 = v4;
        corner5 = v5;
        corner6 = v6;
        corner7 = v7;

        vertices = Arrays.asList(v0, v1, v2, v3, v4, v5, v6, v7);

        triangles = Arrays.asList(
                new Triangle(v1, v5, v4),
                new Triangle(v0, v4, v1),
                new Triangle(v0, v4, v7),
                new Triangle(v0, v3, v7),
                new Triangle(v7, v6, v2),
                new Triangle(v7, v3, v2),
                new Triangle(v2, v6, v5),
                new Triangle(v2, v5, v1),
                new Triangle(v0, v2, v1),
                new Triangle(v0, v3, v2),
                new Triangle(v4, v5, v6),
                new Triangle(v4, v6, v7)
        );
    }


    /**
     * Translates the Bounding Box by the given values
     * @param x The x value to translate by
     * @param y The y value to translate by
     * @param z The z value to translate by
     */
    public void translate(float x, float y, float z) {
        // Mutates each shared vector in place, which moves the corners and the triangles together;
        // nothing is recomputed.
        for (Vector3f vertex : vertices) {
            vertex.add(x, y, z);
        }
    }

    public void translate(double x, double y, double z) {
        for (Vector3f vertex : vertices) {
            // Components are narrowed to float, so large or finely detailed doubles lose
            // precision.
            vertex.add((float) x, (float) y, (float) z);
        }
    }

    /**
     * JOML's rotateY turns each vertex about the Y axis through the origin, not through the box's
     * centre, so translate the box to the origin first to spin it in place; afterwards corner0 and
     * corner6 may no longer be the per-axis minimum and maximum that contains assumes.
     */
    public void rotateY(float angleRadian) {
        for (Vector3f vertex : vertices) {
            vertex.rotateY(angleRadian);
        }
    }

    /**
     * Spawns a real text display at each vertex, labelled with its index so the labels match the
     * corner numbers; the entities are not tracked or removed here.
     */
    public void showCorners(World world) {
        int i = 0;
        for (Vector3f vertex : vertices) {
            Location loc = new Location(world, vertex.x, vertex.y, vertex.z);
            TextDisplay textDisplay = (TextDisplay) world.spawnEntity(loc, EntityType.TEXT_DISPLAY);
            textDisplay.setText(i + "");
            textDisplay.setBackgroundColor(Color.GREEN);
            i++;
        }
    }

    /**
     * Returns a result that holds only the hit position, with no block, entity or face, or null
     * when no triangle is hit.
     */
    public RayTraceResult raycast(Vector3f start, Vector3f direction) throws CloneNotSupportedException {
        // Raycast on all triangles, then find the closest hit
        // If no hit, return null

        Map<Point3d, Double> validTriangles = new HashMap<>();

        Point3d startPoint = new Point3d(start.x, start.y, start.z);
        Vector3d directionVector = new Vector3d(direction.x, direction.y, direction.z);

        for(Triangle triangle : triangles) {

            // A fresh point is made for each triangle because each stored key must stay a separate
            // object; reusing one would change keys already in the map.
            Point3d result = new Point3d(0, 0, 0);
            boolean check = RayTriangleIntersector.intersects(startPoint, directionVector, triangle, result);

            if (check) {
                validTriangles.put(result, result.distance(startPoint));
            }
        }

        if (!validTriangles.isEmpty()) {
            // Picks the entry with the smallest distance; the comparator never returns zero, so
            // for equal distances either point may be chosen.
            Point3d min = validTriangles.entrySet().stream().min((point1, point2) -> point1.getValue() > point2.getValue() ? 1 : -1).get().getKey();
            return new RayTraceResult(new Vector(min.x, min.y, min.z));
        }
        return null;


    }

    public boolean contains(double x, double y, double z) {
        // The bounds are inclusive, so a point lying exactly on a face counts as inside.
        if(x < corner0.x || x > corner6.x) {
            return false;
        }

        if(y < corner0.y || y > corner6.y) {
            return false;
        }

        return !(z < corner0.z) && !(z > corner6.z);
    }

    public boolean containsWithMargin(double x, double y, double z, double margin) {
        // Grows the box by margin on every side: margin 0.5 on a box from 0 to 1 accepts x from
        // -0.5 to 1.5, and a negative margin shrinks the box.
        if(x < corner0.x - margin || x > corner6.x + margin) {
            return false;
        }

        if(y < corner0.y - margin || y > corner6.y + margin) {
            return false;
        }

        return !(z < corner0.z - margin) && !(z > corner6.z + margin);
    }

    public List<Vector3f> getBorderPoints() {
        // Starts with the eight corners themselves, because the edge walk below begins one STEP
        // past the start and stops before dist, so it never adds an endpoint.
        List<Vector3f> borderPoints = new ArrayList<>(vertices);

        final float STEP = 0.1f;

        Consumer<int[]> drawEdge = indices -> {
            Vector3f start = vertices.get(indices[0]);
            Vector3f end = vertices.get(indices[1]);

            Vector3f direction = new Vector3f(end.x - start.x, end.y - start.y, end.z - start.z);
            float dist = direction.length();
            if (dist > 0) {
                direction.normalize();
                // Steps accumulate in float, so an edge of length 0.35 yields points at 0.1, 0.2
                // and 0.3 from start; coincident corners, where dist is 0, add nothing.
                for (float step = STEP; step < dist; step += STEP) {
                    borderPoints.add(new Vector3f(
                            start.x + direction.x * step,
                            start.y + direction.y * step,
                            start.z + direction.z * step
                    ));
                }
            }
        };

        // Together with the vertical edges and the loop below, this covers all 28 corner pairs,
        // including face and space diagonals such as 0-2 and 0-6.
        int[][] bottomEdges = {{0, 1}, {0, 2}, {0, 3}, {1, 2}, {1, 3}, {2, 3}}; // Lines on the bottom face
        int[][] topEdges = {{4, 5}, {4, 6}, {4, 7}, {5, 6}, {5, 7}, {6, 7}};    // Lines on the top face
        int[][] verticalEdges = {{0, 4}, {1, 5}, {2, 6}, {3, 7}};             // Edges connecting top and bottom faces

        Arrays.stream(bottomEdges).forEach(drawEdge);
        Arrays.stream(topEdges).forEach(drawEdge);
        Arrays.stream(verticalEdges).forEach(drawEdge);

        // Every bottom corner to every top corner except the one straight above it
        for (int i = 0; i < 4; i++) {
            for (int j = 4; j < 8; j++) {
                // Skips the pairs of i with i + 4, which verticalEdges already drew, leaving 12
                // pairs.
                if (j - i != 4) {
                    drawEdge.accept(new int[]{i, j});
                }
            }
        }

        return borderPoints;
    }

    public String getName() {
        return name;
    }

    /**
     * The getters return the live vectors, so changing one reshapes the box and its triangles.
     */
    public Vector3f getCorner0() {
        return corner0;
    }

    public Vector3f getCorner1() {
        return corner1;
    }

    public Vector3f getCorner2() {
        return corner2;
    }

    public Vector3f getCorner3() {
        return corner3;
    }

    public Vector3f getCorner4() {
        return corner4;
    }

    public Vector3f getCorner5() {
        return corner5;
    }

    public Vector3f getCorner6() {
        return corner6;
    }

    public Vector3f getCorner7() {
        return corner7;
    }

    public List<Vector3f> getVertices() {
        return vertices;
    }

    public List<Triangle> getTriangles() {
        return triangles;
    }
}
