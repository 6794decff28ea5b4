package com.melronia.fsn.widget.page.anim;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Paper turn: a corner of the page is folded toward the finger. The fold line is the
 * perpendicular bisector of the corner and the finger; beyond it the page underneath shows, and
 * the folded flap shows the back of the page, a pale mirror of it. Turning back, the previous
 * page unfolds over the shown one.
 */
public class SimulationAnimation extends AutoAnimation {

    private final Path path = new Path();
    private final Matrix mirror = new Matrix();
    private final Paint backPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint();
    private float cornerY;

    public SimulationAnimation(int w, int h, View view, AnimationCallback listener) {
        super(w, h, view, listener);
        // The back of the paper: the page's colours washed toward white.
        ColorMatrix washed = new ColorMatrix(new float[]{
                0.35f, 0, 0, 0, 165,
                0, 0.35f, 0, 0, 165,
                0, 0, 0.35f, 0, 165,
                0, 0, 0, 1, 0});
        backPaint.setColorFilter(new ColorMatrixColorFilter(washed));
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        // The corner folded is the one nearer to where the finger went down.
        cornerY = y > screenHeight / 2f ? screenHeight : 0;
    }

    @Override
    public void drawMoving(Canvas canvas) {
        if (direction == Direction.NEXT) {
            // The page that leaves is folded from its corner toward the finger.
            float fx = Math.min(touchX, screenWidth);
            float fy = clampY(touchY);
            drawFold(canvas, nextBitmap, currentBitmap, fx, fy);
        } else {
            // The previous page unfolds: the fold moves from the left edge to the right.
            float d = Math.max(0, touchX - downX);
            float fx = Math.min(-screenWidth + 2 * d, screenWidth);
            drawFold(canvas, currentBitmap, nextBitmap, fx, cornerY);
        }
    }

    private float clampY(float y) {
        // Keeps the fold a fold: the finger may not pass the opposite edge.
        if (cornerY == 0) {
            return Math.max(0, Math.min(y, screenHeight * 0.9f));
        }
        return Math.min(screenHeight, Math.max(y, screenHeight * 0.1f));
    }

    /**
     * Draws top folded with its corner at (screenWidth, cornerY) brought to (fx, fy), over under.
     */
    private void drawFold(Canvas canvas, android.graphics.Bitmap top, android.graphics.Bitmap under,
                          float fx, float fy) {
        float cx = screenWidth;
        float nx = cx - fx;
        float ny = cornerY - fy;
        float len = (float) Math.hypot(nx, ny);
        if (len < 1f) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        nx /= len;
        ny /= len;
        float mx = (cx + fx) / 2f;
        float my = (cornerY + fy) / 2f;

        List<PointF> page = new ArrayList<>();
        page.add(new PointF(0, 0));
        page.add(new PointF(screenWidth, 0));
        page.add(new PointF(screenWidth, screenHeight));
        page.add(new PointF(0, screenHeight));
        List<PointF> kept = clip(page, mx, my, nx, ny, false);
        List<PointF> folded = clip(page, mx, my, nx, ny, true);

        // The part of the page not folded.
        canvas.save();
        canvas.clipPath(toPath(kept));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        // The page underneath, with a shadow along the fold.
        canvas.save();
        canvas.clipPath(toPath(folded));
        canvas.drawBitmap(under, 0, 0, null);
        shadowPaint.setShader(new LinearGradient(mx, my, mx + nx * 40, my + ny * 40,
                0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadowPaint);
        canvas.restore();

        // The flap: the folded part mirrored over the fold line.
        float d = mx * nx + my * ny;
        mirror.setValues(new float[]{
                1 - 2 * nx * nx, -2 * nx * ny, 2 * d * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, 2 * d * ny,
                0, 0, 1});
        List<PointF> flap = new ArrayList<>();
        float[] pt = new float[2];
        for (PointF p : folded) {
            pt[0] = p.x;
            pt[1] = p.y;
            mirror.mapPoints(pt);
            flap.add(new PointF(pt[0], pt[1]));
        }
        canvas.save();
        canvas.clipPath(toPath(flap));
        canvas.concat(mirror);
        canvas.drawBitmap(top, 0, 0, backPaint);
        canvas.restore();
    }

    /**
     * The part of the polygon on one side of the line through (mx, my) with normal (nx, ny): the
     * side the normal points to when far is true.
     */
    private static List<PointF> clip(List<PointF> polygon, float mx, float my, float nx, float ny, boolean far) {
        List<PointF> out = new ArrayList<>();
        int n = polygon.size();
        for (int i = 0; i < n; i++) {
            PointF a = polygon.get(i);
            PointF b = polygon.get((i + 1) % n);
            float da = side(a, mx, my, nx, ny, far);
            float db = side(b, mx, my, nx, ny, far);
            if (da >= 0) {
                out.add(a);
            }
            if ((da >= 0) != (db >= 0)) {
                float t = da / (da - db);
                out.add(new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t));
            }
        }
        return out;
    }

    private static float side(PointF p, float mx, float my, float nx, float ny, boolean far) {
        float v = (p.x - mx) * nx + (p.y - my) * ny;
        return far ? v : -v;
    }

    /** The one path, filled again for each clip: the canvas copies what it clips by. */
    private Path toPath(List<PointF> points) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        int dx;
        int dy;
        if (direction == Direction.NEXT) {
            // Cancelled: the corner goes back; else it is carried past the left edge.
            float targetX = showNextBitmap ? screenWidth : -screenWidth;
            dx = (int) (targetX - touchX);
            dy = (int) (cornerY - touchY);
        } else {
            float d = touchX - downX;
            dx = (int) (showNextBitmap ? -d : screenWidth - d);
            dy = 0;
        }
        int duration = Math.abs(dx) * 400 / screenWidth;
        scroller.startScroll((int) touchX, (int) touchY, dx, dy, Math.max(duration, 1));
    }
}
