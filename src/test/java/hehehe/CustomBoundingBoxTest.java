/*
 * Checks CustomBoundingBox geometry on a unit cube from (0,0,0) to (1,1,1): corner ordering,
 * inclusive containment with a margin, translation and rotation, raycasts, sampled border points
 * and corner labels. JUnit builds a new test instance per method, so a box moved in one test
 * starts fresh in the next.
 */
package hehehe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.TextDisplay;
import org.bukkit.util.Vector;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

class CustomBoundingBoxTest {
    private final CustomBoundingBox box = new CustomBoundingBox(new Vector3f(0, 0, 0), new Vector3f(1, 1, 1), "box");

    private static void assertVec(float x, float y, float z, Vector3f v) {
        assertTrue(v.equals(new Vector3f(x, y, z), 1e-5f), v::toString);
    }

    @Test
    void eitherCornerOrderGivesTheSameBox() {
        CustomBoundingBox a = new CustomBoundingBox(new Vector3f(0, 1, 1), new Vector3f(2, 3, 4), "a");
        // Corners given in any order on each axis give the same box: corner 0 takes the smaller
        // value on each axis, corner 6 the larger.
        CustomBoundingBox b = new CustomBoundingBox(new Vector3f(2, 1, 4), new Vector3f(0, 3, 1), "b");
        assertEquals(a.getVertices(), b.getVertices());
        assertVec(0, 1, 1, b.getCorner0());
        assertVec(2, 3, 4, b.getCorner6());
    }

    @Test
    void containsIsInclusiveAndMarginWidensOrShrinks() {
        assertTrue(box.contains(0, 0.5, 1));
        assertFalse(box.contains(1.01, 0.5, 0.5));
        // A margin of 0.25 widens the box to -0.25..1.25, so 1.2 and -0.2 are in and 1.3 is out; a
        // margin of -0.1 shrinks it to 0.1..0.9, leaving 0.95 out.
        assertTrue(box.containsWithMargin(1.2, 0.5, -0.2, 0.25));
        assertFalse(box.containsWithMargin(1.3, 0.5, 0.5, 0.25));
        assertFalse(box.containsWithMargin(0.95, 0.5, 0.5, -0.1));
    }

    @Test
    void translateAndRotateYMoveTheCorners() {
        box.translate(1f, 2f, 3f);
        box.translate(0.5, 0, 0);
        assertVec(1.5f, 2, 3, box.getCorner0());
        assertVec(2.5f, 3, 4, box.getCorner6());
        box.rotateY((float) (Math.PI / 2)); // about the world origin: (x, z) -> (z, -x)
        // Corners are rotated as points and not re-sorted: corner 0 now has the larger z, -1.5
        // against -2.5.
        assertVec(3, 2, -1.5f, box.getCorner0());
        assertVec(4, 3, -2.5f, box.getCorner6());
    }

    @Test
    void raycastReturnsTheNearestHitOrNull() throws Exception {
        Vector3f start = new Vector3f(0.3f, 0.6f, -2);
        Vector hit = box.raycast(start, new Vector3f(0, 0, 1)).getHitPosition();
        assertEquals(0, hit.distance(new Vector(0.3f, 0.6f, 0)), 1e-6);
        assertNull(box.raycast(start, new Vector3f(0, 1, 0)));
        // A ray pointing away from the box gives null, even though the line behind the start would
        // cross it.
        assertNull(box.raycast(start, new Vector3f(0, 0, -1)));
    }

    @Test
    void borderPointsAddTheEdgePoints() {
        List<Vector3f> points = box.getBorderPoints();
        assertEquals(box.getVertices(), points.subList(0, 8));
        // 12 unit edges x 9 points, 12 face diagonals x 14, 4 space diagonals x 17
        assertEquals(8 + 12 * 9 + 12 * 14 + 4 * 17, points.size());
        assertTrue(points.stream().allMatch(p -> box.containsWithMargin(p.x, p.y, p.z, 1e-5)));
    }

    @Test
    void showCornersSpawnsTextDisplaysLabelledZeroToSeven() throws Exception {
        World world = ServerMain.start().getWorld("world");
        box.showCorners(world);
        // The cast assumes the new world holds only these displays, listed in vertex order.
        List<TextDisplay> displays = world.getEntities().stream().map(e -> (TextDisplay) e).toList();
        assertEquals(8, displays.size());
        for (int i = 0; i < 8; i++) {
            Vector3f v = box.getVertices().get(i);
            assertEquals(String.valueOf(i), displays.get(i).getText());
            assertEquals(new Vector(v.x, v.y, v.z), displays.get(i).getLocation().toVector());
        }
    }
}
