/*
 * Moves, scales and turns a view from raw touch events. Each call maps every finger into the
 * parent's coordinates and measures the two-finger distance and angle. It then applies the change
 * since the last event and stores this event's values as the base for the next one. Pointer-up is
 * the only event that skips that store. The last* fields carry this state between calls, so one
 * instance follows one gesture at a time.
 */
package app.photo.video.editor.magicphotolab.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view it is set on; two fingers scale it by the change in their distance
 * and turn it by the change in the angle of the line between them.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * These hold the previous event's first-finger point and its two-finger distance and angle; a
     * one-finger event stores 0 for both of the latter.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The points are taken in the parent's coordinates, which the view's own moves do not
        // change.
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        boolean twoFingers = event.getPointerCount() > 1;
        float distance = twoFingers ? (float) Math.hypot(points[2] - points[0], points[3] - points[1]) : 0;
        float angle = twoFingers ? (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0])) : 0;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (twoFingers) {
                    // A zero base, as left by one-finger events or by two fingers on the same
                    // spot, would divide by zero, so the size is left alone then. Example: 20 px
                    // apart growing to 40 px gives 1 × 40 / 20 = 2.
                    if (lastDistance > 0) {
                        float scale = view.getScaleX() * distance / lastDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Turns by the change in the finger line's angle: horizontal (0°) to vertical
                    // (90°) adds 90°.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = points[stays * 2];
                lastY = points[stays * 2 + 1];
                // Returns before the shared store below, which always takes finger 0, even when
                // finger 0 is the one lifting.
                return true;
        }
        lastX = points[0];
        lastY = points[1];
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
