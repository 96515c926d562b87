/*
 * Keeps one Matrix that maps bitmap pixels to view coordinates. Drawing, hit tests and the handle
 * positions all read it, and touches change only it. A down event picks the mode: delete,
 * scale-and-turn, drag, or not taken. Moves then apply finger deltas in that mode, and up or
 * cancel clears it. Edit state is set from outside, and neither the bitmap nor the listener is
 * checked for null, so both must be set before layout and touch.
 */
package app.photo.video.editor.magicphotolab.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one bitmap that can be dragged, scaled and turned. In edit mode it draws a border, a
 * delete handle on the top left corner and a scale-and-turn handle on the bottom right corner.
 * A touch that misses the bitmap and the handles is not taken, so the views below get it.
 */
public class StickerView extends View {
    private static final int NONE = 0, DRAG = 1, SCALE_TURN = 2;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean inEdit;
    private OperationListener operationListener;
    private final Paint borderPaint = new Paint(), deletePaint = new Paint(), scalePaint = new Paint();
    /**
     * One value serves as both the drawn size and the touch size of the handles: 12 dp, which is
     * 36 px at density 3.
     */
    private final float handleRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The bitmap's corners on this view: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new sticker starts in the middle of the area.
        if (oldw == 0) {
            // oldw is 0 only at the first layout, so later size changes keep the user's placement.
            // Example: a 400 px wide area and a 100 px bitmap put the left edge at 150.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // Joins each corner to the next; the modulo wraps the last edge, i = 6, from
                // bottom left back to top left.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete check comes first and returns at once, so a tap on that corner never
                // also starts a drag, even though the corner lies on the bitmap.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius) {
                    mode = SCALE_TURN;
                } else if (onBitmap(x, y)) {
                    // Only a sticker not yet in edit asks for the edit; every hit on the bitmap
                    // asks to be brought forward.
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                    operationListener.onTop(this);
                    mode = DRAG;
                } else {
                    // Declining the down event means this view gets no more of the gesture, so it
                    // can reach the views beneath.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_TURN) {
                    // The handle's distance from the centre sets the size, its angle the turn.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // Example: the handle half a side right of and below the centre, pulled to a
                    // quarter side left of and below it, gives scale 0.5 and a turn from 45° to
                    // 135°, so +90°.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Every event taken here, down included, becomes the base for the next move's delta.
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap pixels tests against the turned, scaled shape itself
        // rather than a bounding box; the right and bottom edges are excluded.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < bitmap.getWidth() && point[1] >= 0 && point[1] < bitmap.getHeight();
    }
}
