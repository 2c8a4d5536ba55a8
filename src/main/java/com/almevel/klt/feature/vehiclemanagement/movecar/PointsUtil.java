/*
 * Finds the closest point on a polyline to a given point, treating latitude and longitude as plain
 * x and y. The LatLng method converts the list to DPoint and returns the vertex index at once if a
 * vertex equals the point; otherwise the DPoint method walks each pair of neighbouring points,
 * projects onto that segment with pointToSegDist and keeps the nearest result. The answer pairs
 * the segment's start index with the projected point, or is null for fewer than two points.
 */
package com.almevel.klt.feature.vehiclemanagement.movecar;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PointsUtil {
    /**
     * 计算经纬度点 在是某两点组成的线段上  线段的两个端点为列表相邻的两点
     * @param points
     * @param midPoint
     * @return Pair<经纬度list中的位置,位置点>
     */
    public static Pair<Integer,LatLng> calShortestDistancePoint(List<LatLng> points, LatLng midPoint) {

        List<DPoint> dPoints = new ArrayList<>();

        int i = 0;
        for (LatLng point : points) {
            dPoints.add(new DPoint(point.latitude, point.longitude));
            // An exact LatLng match returns that vertex's index before any distance work.
            if(point.equals(midPoint)){
                return new Pair<>(i,midPoint);
            }
            i ++;
        }


        // An empty or one-point list reaches here and yields null.
        Pair<Integer, DPoint> integerDPointPair = calShortestDistancePoint(dPoints, new DPoint(midPoint.latitude, midPoint.longitude));
        if(integerDPointPair!=null){
            Pair<Integer, LatLng>  resultPair = new Pair<>(integerDPointPair.first,new LatLng(integerDPointPair.second.x,integerDPointPair.second.y));
            return resultPair;
        }else{
            return null;
        }

    }

    /**
     * 计算经纬度点 在是某两点组成的线段上  线段的两个端点为列表相邻的两点
     * @param points
     * @param p0
     * @return Pair<经纬度list中的位置,位置点>
     */
    public static Pair<Integer,DPoint> calShortestDistancePoint(List<DPoint> points, DPoint p0) {
        Pair<Integer,DPoint> resultPoint = null;
        if(points.size()<2){
            return null;
        }

        double shortestDistance = 0;
        DPoint startPoint = null;
        for (int i = 0; i < points.size() - 1; i++)
        {

            if(i==0) {
                startPoint = points.get(i);
                if(startPoint.equals(p0)) {
                    return new Pair<>(i,p0);
                }
            }
            DPoint endPoint = points.get(i + 1);
            if(endPoint.equals(p0)) {
                return new Pair<>(i+1,p0);
            }
            Pair<Double, DPoint> distPoint = pointToSegDist(p0.x, p0.y, startPoint.x, startPoint.y, endPoint.x, endPoint.y);
            // The first segment seeds the minimum; later ones replace it only when strictly
            // closer, so on a tie the earlier segment wins.
            if(resultPoint==null){

                shortestDistance =  distPoint.first;
                // The index stored is the segment's start vertex, even when the nearest point is
                // its end.
                resultPoint = new Pair<>(i,distPoint.second);
            }else{

                if(shortestDistance > distPoint.first) {
                    shortestDistance = distPoint.first;
                    resultPoint = new Pair<>(i,distPoint.second);;
                }
            }
            startPoint = endPoint;
        }

        return resultPoint;

    }

    /**
     * 计算点到线段的距离
     *
     * @param px 点的x坐标
     * @param py 点的y坐标
     * @param x1 线段起点的x坐标
     * @param y1 线段起点的y坐标
     * @param x2 线段终点的x坐标
     * @param y2 线段终点的y坐标
     */
    private static Pair<Double, DPoint> pointToSegDist(double px, double py, double x1, double y1, double x2, double y2) {
        // Dot product of the segment vector and the start-to-point vector: zero or less means the
        // point projects before the start, so the start is nearest.
        double cross = (x2 - x1) * (px - x1) + (y2 - y1) * (py - y1);
        if (cross <= 0) return new Pair<>(Math.sqrt((px - x1) * (px - x1) + (py - y1) * (py - y1)),new DPoint(x1,y1));

        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        // A dot product at least the squared length means the projection falls past the end, so
        // the end is nearest.
        if (cross >= d2) return new Pair<>(Math.sqrt((px - x2) * (px - x2) + (py - y2) * (py - y2)),new DPoint(x2,y2));

        // Example: segment (0,0)-(2,0) and point (1,1) give dot 2, squared length 4, r 0.5, foot
        // (1,0) and distance 1.
        double r = cross / d2;
        double px0 = x1 + (x2 - x1) * r;
        double py0 = y1 + (y2 - y1) * r;

        double x = px - px0;
        double y = py0 - py;
        double distance =  Math.sqrt(x * x + y * y);
        return new Pair<>(distance,new DPoint(px0,py0));
    }

    public static class DPoint {
        public double x;
        public double y;

        public DPoint() {
        }

        public DPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

}
