package qrcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Encapsulates logic that can detect a code in an image, even if it is rotated or skewed.
 */
public final class Detector {

    private final BitMatrix image;
    private final WhiteRectangleDetector gridSampler;

    public Detector(BitMatrix  image) throws NotFoundException {
        this.image = image;
        // The constructor declares NotFoundException, and only this call can throw it.
        this.gridSampler = new WhiteRectangleDetector (image);
    }

    /**
     * Keeps the corner order or rotates it by one, comparing the transitions from two points
     * shifted along the side between the second and third corner.
     *
     * @return corner points
     */
    private ResultPoint[] orderCorners(ResultPoint[] corners) {
        // Writes into the given array and returns it, so the caller's array is reordered too.
        ResultPoint a = corners[0];
        ResultPoint b = corners[1];
        ResultPoint c = corners[2];
        ResultPoint d = corners[3];

        // Probe step grows with the transitions along a-d. For example, 3 transitions give 16, so
        // each probe sits 1/17 of the way along b-c from its end.
        int adbc = (countTransitions(a, d) + 1) * 4;
        ResultPoint bc = extrapolatePoint(b, c, adbc);
        ResultPoint cb = extrapolatePoint(c, b, adbc);
        int bcad = countTransitions(bc, a);
        int cbda = countTransitions(cb, d);

        // Fewer transitions from the b-side probe to a keeps the order; otherwise, including ties,
        // it rotates so b comes first.
        if (bcad < cbda) {
            corners[0] = a;
            corners[1] = b;
            corners[2] = c;
            corners[3] = d;
        } else {
            corners[0] = b;
            corners[1] = c;
            corners[2] = d;
            corners[3] = a;
        }

        return corners;
    }

    /**
     * Translates a point by moving it marginally further away from the center by 1 pixel
     *
     * @param pont to translate
     * @param cx center x
     * @param cy center y
     * @return translated point
     */
    private static ResultPoint expandPoint(ResultPoint pont, float cx, float cy) {
        float x = pont.getX();
        float y = pont.getY();

        // A point exactly on the center line moves in the positive direction.
        if (x < cx) {
            x -= 1.0f;
        } else {
            x += 1.0f;
        }

        if (y < cy) {
            y -= 1.0f;
        } else {
            y += 1.0f;
        }

        return new ResultPoint(x, y);
    }

    /**
     * Samples an image for a matrix of bits of the given dimensions, using the four corners.
     */
    private static BitMatrix sampleGrid(BitMatrix image,
                                              ResultPoint corner0,
                                              ResultPoint corner1,
                                              ResultPoint corner2,
                                              ResultPoint corner3,
                                              int width,
                                              int height) throws NotFoundException {

        // Sample positions are pixel centers, so a 4x4 grid spans 0.5 to 3.5 on each axis.
        float max_x = width - 0.5f;
        float max_y = height - 0.5f;

        // Target corners run top-left, top-right, bottom-right, bottom-left and pair with corner0,
        // corner3, corner2, corner1.
        return GridSampler.getInstance().sampleGrid(
                image, width, height, 0.5f, 0.5f, max_x, 0.5f, max_x, max_y, 0.5f, max_y,
                corner0.getX(), corner0.getY(), corner3.getX(), corner3.getY(), corner2.getX(),
                corner2.getY(), corner1.getX(), corner1.getY()
        );
    }

    /**
     * Moves point A towards point B by 1 / (divisor + 1) of the distance between them.
     *
     * @param a A coordinate
     * @param b B coordinate
     * @param divisor number of steps the distance is divided into, minus one
     * @return the shifted point
     */
    private static ResultPoint extrapolatePoint(ResultPoint a, ResultPoint b, int divisor) {
        float ax = a.getX();
        float ay = a.getY();
        float bx = b.getX();
        float by = b.getY();

        // Divisor 0 lands halfway. Divisor 3 moves a quarter of the way, so (0,0) toward (8,4)
        // gives (2,1).
        float divideBy = divisor + 1f;
        float dx = (bx - ax) / divideBy;
        float dy = (by - ay) / divideBy;

        return new ResultPoint(ax + dx, ay + dy);
    }

    /**
     * Counts the color transitions along the line between two points
     *
     * @param a A coordinate
     * @param b B coordinate
     * @return the int count of transitions
     */
    private int countTransitions(ResultPoint a, ResultPoint b) {
        // Float coordinates are truncated to pixel indexes; y1 is capped at the last row.
        int x0 = (int) a.getX();
        int y0 = (int) a.getY();
        int x1 = (int) b.getX();
        int y1 = Math.min(image.getHeight() - 1, (int) b.getY());
        // A steep line swaps x and y, so the loop steps along the longer axis one pixel at a time.
        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);

        if (steep) {
            int tmp = x0;
            x0 = y0;
            y0 = tmp;

            tmp = x1;
            x1 = y1;
            y1 = tmp;
        }

        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        // Starting the error at -dx/2 puts each y step in the middle of its run.
        int error = -dx / 2;
        int xStep = x0 < x1 ? 1 : -1;
        int yStep = y0 < y1 ? 1 : -1;
        int transitions = 0;
        // The loop reads the start pixel again first, so it never counts as a transition.
        boolean inBlack = image.get(steep ? y0 : x0, steep ? x0 : y0);

        // The end pixel is never sampled, and equal endpoints return 0.
        for (int x = x0, y = y0; x != x1; x += xStep) {
            // image.get takes (x, y), so steep coordinates are swapped back.
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);

            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;

            if (error > 0) {
                // Stops once y has reached the end row, so y never passes y1.
                if (y == y1) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }

        return transitions;
    }

    /**
     * Finds the corners, rounds the side length estimates up to even numbers and samples the grid.
     *
     * @return {@link DetectorResult} with the sampled bits and the corner points
     * @throws NotFoundException if no code can be found
     */
    public DetectorResult  detect()
            throws NotFoundException {
        // Corners are rotated by sortCorners and then by orderCorners; the fourth is then
        // re-estimated from all four, replacing the detected one.
        ResultPoint[] radius = sortCorners(gridSampler.detect());
        ResultPoint[] orderedRadius = orderCorners(radius);
        orderedRadius[3] = computeFourthCorner(orderedRadius);

        // No estimate inside the image means no code is reported.
        if (orderedRadius[3] == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint[] expandedPoints = expandCorners(orderedRadius);
        ResultPoint corner0 = expandedPoints[0];
        ResultPoint corner1 = expandedPoints[1];
        ResultPoint corner2 = expandedPoints[2];
        ResultPoint corner3 = expandedPoints[3];

        // Side size is transitions plus one, so 9 transitions give 10.
        int xSize = (countTransitions(corner0, corner3) + 1);
        int ySize = (countTransitions(corner2, corner3) + 1);

        // Odd sizes round up to even, so 11 becomes 12.
        if ((xSize & 1) == 1) {
            xSize += 1;
        }

        if ((ySize & 1) == 1) {
            ySize += 1;
        }

        // Sides strictly under a 3:2 ratio are made square. 12 and 16 both become 16, while 12 and
        // 18 stay as they are.
        if (xSize * 4 < ySize * 6 && ySize * 4 < xSize * 6) {
            xSize = ySize = Math.max(xSize, ySize);
        }

        BitMatrix  bits = sampleGrid(image, corner0, corner1, corner2, corner3, xSize, ySize);

        return new DetectorResult (bits, new ResultPoint[]{corner0, corner1, corner2, corner3});
    }

    /**
     * Estimates the fourth corner from the other three corners.
     *
     * @return the position of the fourth corner, or null if no estimate lies within the image
     */
    private ResultPoint computeFourthCorner(ResultPoint[] corners) {
        ResultPoint a = corners[0];
        ResultPoint b = corners[1];
        ResultPoint c = corners[2];
        ResultPoint d = corners[3];

        // ibc sits just off a toward b, and iac just off c toward b, with the step scaled by these
        // counts.
        int ab = countTransitions(a, d);
        int bc = countTransitions(b, d);

        ResultPoint ibc = extrapolatePoint(a, b, (bc + 1) * 4);
        ResultPoint iac = extrapolatePoint(c, b, (ab + 1) * 4);

        int ibcd = countTransitions(ibc, d);
        int iacd = countTransitions(iac, d);

        // Each candidate steps from d by a fraction of a side vector, c-b or a-b. For example,
        // ibcd = 3 moves d a quarter of c-b.
        ResultPoint ibcT = new ResultPoint(d.getX() + ((c.getX() - b.getX())) / (ibcd + 1f), d.getY() + ((c.getY() - b.getY())) / (ibcd + 1f));
        ResultPoint iacT = new ResultPoint(d.getX() + ((a.getX() - b.getX())) / (iacd + 1f), d.getY() + ((a.getY() - b.getY())) / (iacd + 1f));
        ResultPoint corner3Estimate;

        // Candidates outside the image drop out. If both remain, the one crossing more transitions
        // from the probes wins, and ties go to iacT.
        if (!isValidPoint(ibcT)) {
            if (isValidPoint(iacT)) {
                corner3Estimate = iacT;
            } else {
                corner3Estimate = null;
            }
        } else {
            if (isValidPoint(iacT)) {
                if ((countTransitions(ibc, ibcT) + countTransitions(iac, ibcT)) > (countTransitions(ibc, iacT) + countTransitions(iac, iacT))) {
                    corner3Estimate = ibcT;
                } else {
                    corner3Estimate = iacT;
                }
            } else {
                corner3Estimate = ibcT;
            }
        }

        return corner3Estimate;
    }

    /**
     * Check that a given point is within the image
     *
     * @param point to verify
     * @return true if within image
     */
    private boolean isValidPoint(ResultPoint point) {
        float px = point.getX();
        float py = point.getY();

        // x may be 0 but y must be above 0; both may equal the last index.
        return px >= 0 && px <= image.getWidth() - 1 && py > 0 && py <= image.getHeight() - 1;
    }

    /**
     * Rotates the corners according to the side with the fewest transitions
     *
     * @param corners to order
     * @return ordered corners
     */
    private ResultPoint[] sortCorners(ResultPoint[] corners) {
        ResultPoint a = corners[0];
        ResultPoint b = corners[1];
        ResultPoint d = corners[3];
        ResultPoint c = corners[2];
        // Sides are measured around the loop a, b, d, c.
        int abCount = countTransitions(a, b);
        int bdCount = countTransitions(b, d);
        int dcCount = countTransitions(d, c);
        int caCount = countTransitions(c, a);
        // The default order applies when a-b has the fewest transitions. A later side wins only if
        // strictly fewer, so ties keep the earlier order.
        ResultPoint[] maximums = new ResultPoint[]{c, a, b, d};

        if (abCount > bdCount) {
            abCount = bdCount;
            maximums[0] = a;
            maximums[1] = b;
            maximums[2] = d;
            maximums[3] = c;
        }

        if (abCount > dcCount) {
            abCount = dcCount;
            maximums[0] = b;
            maximums[1] = d;
            maximums[2] = c;
            maximums[3] = a;
        }

        if (abCount > caCount) {
            maximums[0] = d;
            maximums[1] = c;
            maximums[2] = a;
            maximums[3] = b;
        }

        return maximums;
    }

    /**
     * Expand the square represented by the corner points by pushing out equally in all directions
     *
     * @param cornerPoints the four corner points
     * @return expanded points
     */
    private ResultPoint[] expandCorners(ResultPoint[] cornerPoints) {
        ResultPoint pointA = cornerPoints[0];
        ResultPoint pointB = cornerPoints[1];
        ResultPoint pointC = cornerPoints[2];
        ResultPoint pointD = cornerPoints[3];
        int ab = countTransitions(pointA, pointD) + 1;
        ResultPoint extrapolateAB = extrapolatePoint(pointA, pointB, (countTransitions(pointC, pointD) + 1) * 4);
        ResultPoint expandPointAB = extrapolatePoint(pointC, pointB, ab * 4);
        int expandPointCD = countTransitions(extrapolateAB, pointD) + 1;
        int extrapolateCD = countTransitions(expandPointAB, pointD) + 1;

        // Both counts round up to even, as in detect.
        if ((expandPointCD & 1) == 1) {
            expandPointCD += 1;
        }

        if ((extrapolateCD & 1) == 1) {
            extrapolateCD += 1;
        }

        // avgDist and cenY are the mean x and y of the four corners; each corner first moves one
        // pixel away from that center.
        float avgDist = (pointA.getX() + pointB.getX() + pointC.getX() + pointD.getX()) / 4f;
        float cenY = (pointA.getY() + pointB.getY() + pointC.getY() + pointD.getY()) / 4f;
        float extDist = (float) extrapolateCD * 4f;
        float exdCD = (float) expandPointCD * 4f;

        pointA = expandPoint(pointA, avgDist, cenY);
        pointB = expandPoint(pointB, avgDist, cenY);
        pointC = expandPoint(pointC, avgDist, cenY);
        pointD = expandPoint(pointD, avgDist, cenY);

        // Each corner is then pulled toward both neighbours in turn, the second pull starting from
        // the moved point. extrapolateCD = 6 gives 24, a 1/25 step.
        ResultPoint finalA = extrapolatePoint(pointA, pointB, (int) extDist);
        finalA = extrapolatePoint(finalA, pointD, (int) exdCD);
        ResultPoint finalB = extrapolatePoint(pointB, pointA, (int) extDist);

        finalB = extrapolatePoint(finalB, pointC, (int) exdCD);
        ResultPoint finalC = extrapolatePoint(pointC, pointD, (int) extDist);

        finalC = extrapolatePoint(finalC, pointB, (int) exdCD);

        ResultPoint finalD = extrapolatePoint(pointD, pointC, (int) extDist);

        finalD = extrapolatePoint(finalD, pointA, (int) exdCD);

        return new ResultPoint[]{finalA, finalB, finalC, finalD};
    }
}
