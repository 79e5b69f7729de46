package app.quadtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geometry.Bounds;
import app.geometry.Point;

import org.junit.Test;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** The hotspot map's range search over a quadtree that has split into children. */
public class QuadTreeTest {

    private static final class Spot implements QuadTree.Item {
        final Point point;

        Spot(double x, double y) {
            this.point = new Point(x, y);
        }

        @Override
        public Point getPoint() {
            return this.point;
        }
    }

    @Test
    public void searchFindsExactlyThePointsInRangeAfterSplitting() {
        QuadTree<Spot> tree = new QuadTree<>(0, 100, 0, 100);
        Set<Spot> inside = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            Spot spot = new Spot(i % 20 * 5, i / 20 * 10);
            tree.add(spot);
            if (spot.point.x >= 10 && spot.point.x <= 30 && spot.point.y >= 20 && spot.point.y <= 50) {
                inside.add(spot);
            }
        }
        tree.add(new Spot(150, 50));

        Collection<Spot> found = tree.search(new Bounds(10, 30, 20, 50));

        assertEquals(inside, new HashSet<>(found));
        assertEquals(inside.size(), found.size());
        assertEquals(201 - 1, tree.search(new Bounds(-1, 101, -1, 101)).size());
        tree.clear();
        assertTrue(tree.search(new Bounds(0, 100, 0, 100)).isEmpty());
    }
}
