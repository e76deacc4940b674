/*
 * Converts between trajectory Polygon objects, which keep x and y coordinates in parallel arrays,
 * and a list of Vector2d points that both the @Member annotation and Simple XML's ElementList can
 * map. The constructor and toMetaPolyList go from Polygon to metadata. toPolyList rebuilds
 * Polygons from metadata, splitting each point list back into an x row and a y row.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.trajectory.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;

@Entity
public class PolygonMetadata {

    /**
     * In XML the list is written as elements named p and marked required, so Simple XML rejects
     * input that lacks it.
     */
    @Member(id = 1, type = Vector2d.class)
    @ElementList(name = "p", required = true, type = Vector2d.class)
    private List points;

    public PolygonMetadata() {
    }

    public PolygonMetadata(Polygon polygon) {
        // The count comes from xs alone, so ys must be at least as long or the loop throws
        // ArrayIndexOutOfBoundsException; a triangle with xs {0,4,0} and ys {0,0,3} gives the
        // points (0,0), (4,0), (0,3).
        int length = polygon.xs.length;
        points = new ArrayList();
        for (int i = 0; i < length; i++) {
            points.add(new Vector2d(polygon.xs[i], polygon.ys[i]));
        }
    }

    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "PolygonMetadata{" +
            "points=" + points +
            '}';
    }

    public static List toMetaPolyList(List polys) {
        List<PolygonMetadata> polygonMetadatas;
        if (polys == null) {
            // A null input yields the shared immutable empty list, as toPolyList also does, so
            // callers must not add to the result in that case.
            polygonMetadatas = Collections.emptyList();
        } else {
            polygonMetadatas = new ArrayList<>(polys.size());
            for (int i = 0, polysSize = polys.size(); i < polysSize; i++) {
                Polygon poly = (Polygon) polys.get(i);
                polygonMetadatas.add(new PolygonMetadata(poly));
            }
        }
        return polygonMetadatas;
    }

    public static List toPolyList(List staticPolygons) {
        List polygons;
        if (staticPolygons == null) {
            polygons = Collections.emptyList();
        } else {
            polygons = new ArrayList(staticPolygons.size());
            for (int j = 0, size = staticPolygons.size(); j < size; j++) {
                // Row 0 collects x values and row 1 y values, reversing the constructor, so the
                // triangle above comes back as {{0,4,0},{0,0,3}}; each element's points list must
                // be non-null.
                float[][] points = new float[2][];
                PolygonMetadata polygonMetadata = (PolygonMetadata) staticPolygons.get(j);
                points[0] = new float[polygonMetadata.getPoints().size()];
                points[1] = new float[polygonMetadata.getPoints().size()];
                for (int i = 0, pointsSize = polygonMetadata.getPoints().size(); i < pointsSize; i++) {
                    points[0][i] = ((Vector2d) polygonMetadata.getPoints().get(i)).x;
                    points[1][i] = ((Vector2d) polygonMetadata.getPoints().get(i)).y;
                }
                polygons.add(new Polygon(points, 0.0F, 0.0F));
            }
        }
        return polygons;
    }
}
