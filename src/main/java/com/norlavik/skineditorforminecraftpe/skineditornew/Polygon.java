package com.norlavik.skineditorforminecraftpe.skineditornew;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed polygon in screen coordinates, built vertex by vertex, that tells whether a point lies
 * inside it.
 */
public class Polygon {

    private final List<PointF> vertices;

    private Polygon(List<PointF> vertices) {
        this.vertices = vertices;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Even-odd ray casting: a ray from the point towards +x crosses the edges an odd number of
     * times when the point is inside.
     */
    public boolean contains(PointF point) {
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PointF a = vertices.get(i);
            PointF b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {
        private final List<PointF> vertices = new ArrayList<>();

        public Builder addVertex(PointF point) {
            vertices.add(point);
            return this;
        }

        public Polygon build() {
            return new Polygon(vertices);
        }
    }
}
