package app.quadtree;

import app.geometry.Bounds;
import app.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A basic quadtree of points, searchable by rectangular range.
 */
public class QuadTree<T extends QuadTree.Item> {

    private final Bounds bounds;
    /**
     * Only leaf nodes hold items. The list is created on first insert and set to null once the
     * node divides.
     */
    private List<T> items;
    /**
     * This is null while the node is a leaf; otherwise it holds four children in the order
     * topLeft, topRight, bottomLeft, bottomRight.
     */
    private List<QuadTree<T>> children = null;
    private final int depth;

    private static final int MAX_ITEMS = 50;
    /**
     * Caps subdivision so many identical points cannot split forever; a leaf at this depth keeps
     * growing past MAX_ITEMS.
     */
    private static final int MAX_DEPTH = 40;

    /**
     * An item with a location in the tree's coordinate space.
     */
    public interface Item {

        Point getPoint();
    }

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this.bounds = new Bounds(minX, maxX, minY, maxY);
        this.depth = 0;
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this.bounds = new Bounds(minX, maxX, minY, maxY);
        this.depth = depth;
    }

    /**
     * Assumes (x, y) lies inside this node; only add() checks bounds.
     */
    private void insertItem(double x, double y, T item) {
        List<QuadTree<T>> children = this.children;
        if (children != null) {        // tree is divided...go down the tree until we get to a leaf node.

            // A point lying exactly on a midline goes to the right or bottom child.
            if (y < this.bounds.midY) {
                if (x < this.bounds.midX) {
                    //   +-+-+
                    // 0:|*| |   topLeft
                    //   +-+-+
                    children.get(0).insertItem(x, y, item);
                } else {
                    //   +-+-+
                    // 1: | |*|  topRight
                    //   +-+-+
                    children.get(1).insertItem(x, y, item);
                }
            } else {
                if (x < this.bounds.midX) {
                    //   +-+-+
                    // 2: |*| |  bottomLeft
                    //   +-+-+
                    children.get(2).insertItem(x, y, item);
                } else {
                    //   +-+-+
                    // 3: | |*|  bottomRight
                    //   +-+-+
                    children.get(3).insertItem(x, y, item);
                }
            }
            return;
        }

        // we're here if this is a leaf node; store the item and divide if the node grows too large.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);

        // A leaf splits only above MAX_ITEMS, so it holds at most 50 items unless it is at
        // MAX_DEPTH.
        if (this.items.size() > MAX_ITEMS && this.depth < MAX_DEPTH) {
            // divide the leaf node and spill data into the new nodes.
            this.children = new ArrayList<>(4);
            this.children.add(new QuadTree<>(this.bounds.minX, this.bounds.midX, this.bounds.minY, this.bounds.midY, this.depth + 1));
            this.children.add(new QuadTree<>(this.bounds.midX, this.bounds.maxX, this.bounds.minY, this.bounds.midY, this.depth + 1));
            this.children.add(new QuadTree<>(this.bounds.minX, this.bounds.midX, this.bounds.midY, this.bounds.maxY, this.depth + 1));
            this.children.add(new QuadTree<>(this.bounds.midX, this.bounds.maxX, this.bounds.midY, this.bounds.maxY, this.depth + 1));

            // Children already exist, so each respilled item routes down, and a child may split
            // again if they all land together. The old list is dropped because only leaves hold
            // items.
            List<T> items = this.items;
            //noinspection AssignmentToNull
            this.items = null;

            for (T spill : items) {
                double spillX = spill.getPoint().x;
                double spillY = spill.getPoint().y;
                insertItem(spillX, spillY, spill);
            }
        }
    }

    /**
     * Items whose point lies outside the root bounds are silently dropped.
     */
    public void add(T item) {
        Point p = item.getPoint();
        if (!this.bounds.contains(p.x, p.y)) {
            return;
        }
        insertItem(p.x, p.y, item);
    }

    /**
     * Drops all children, and the root's list is emptied but kept for reuse. Bounds are unchanged.
     */
    public void clear() {
        //noinspection AssignmentToNull
        this.children = null;
        if (this.items != null) {
            this.items.clear();
        }
    }

    /**
     * Appends matches to results and descends only into nodes whose bounds overlap the range.
     */
    private void collectInRange(Bounds range, Collection<T> results) {
        // skip nodes that don't intersect the range
        if (!(range.minX <= this.bounds.maxX && this.bounds.minX <= range.maxX &&
                range.minY <= this.bounds.maxY && this.bounds.minY <= range.maxY)) {
            return;
        }
        List<QuadTree<T>> children = this.children;
        if (children != null) {
            // look for points in children
            for (QuadTree<T> child : children) {
                child.collectInRange(range, results);
            }
        } else {
            List<T> items = this.items;
            if (items == null) {
                return;
            }

            // This node is contained by the range. Just add everything.
            if (this.bounds.minX >= range.minX && this.bounds.maxX <= range.maxX &&
                    this.bounds.minY >= range.minY && this.bounds.maxY <= range.maxY) {
                results.addAll(items);
            } else {
                // This node probably intersects the range, so we need to check contains.
                for (T candidate : items) {
                    Point loc = candidate.getPoint();
                    if (range.contains(loc.x, loc.y)) {
                        results.add(candidate);
                    }
                }
            }
        }
    }

    /**
     * Returns a new list, which is empty when nothing matches; order follows tree traversal.
     */
    public Collection<T> search(Bounds range) {
        ArrayList<T> results = new ArrayList<>();
        collectInRange(range, results);
        return results;
    }
}
