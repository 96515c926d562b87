/*
 * Test helpers shared by the screen tests. Activities are built and resumed with Robolectric, then
 * the main looper is idled so that posted work runs before assertions. Screens that the app starts
 * for result are found through the starting activity's shadow. next peeks at the pending start and
 * builds it, and returnTo later consumes that same entry and delivers the finished screen's
 * result, so the two must be called in that order.
 */
package app.photo.video.editor.magicphotolab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;
import app.photo.video.editor.magicphotolab.activitys.SelectFrameActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the screens as the app joins them: the frame picker starts the editor, the editor starts
 * the others.
 */
public class Screens {

    public static void idle() {
        // Runs every task queued on the main looper, such as work posted by click or result
        // handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, post-create and resume and makes the window visible, so the
        // screen is fully started.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row at position of an adapter view, as its touch handling does. */
    public static void tapItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Opens the frame picker and taps the frame at position, which starts the editor. */
    public static ImageEditingActivity openEditor(int position) {
        SelectFrameActivity picker = start(SelectFrameActivity.class, null);
        tapItem(picker.findViewById(R.id.grid_card), position);
        // The editor is built from the exact intent the picker started, extras included; get
        // removes it from the picker's queue.
        return start(ImageEditingActivity.class, shadowOf(picker).getNextStartedActivityForResult().intent);
    }

    /** Taps an editor tool that starts another screen for result, and starts that screen. */
    public static <T extends Activity> T openTool(Activity editor, int tool, int requestCode, Class<T> type) {
        editor.findViewById(tool).performClick();
        // peek leaves the start in place for next and, later, returnTo.
        assertEquals(requestCode, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        return next(editor, type);
    }

    /** Starts the activity that from has started for result, as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        return start(type, started.intent);
    }

    /** Hands the result that done set back to from, which started it. */
    public static void returnTo(Activity from, Activity done) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The done screen's result code and data, whether OK with no intent or the default cancel,
        // go straight to from's result handling.
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Sends a touch event to view with one finger at each x, y pair, in its own coordinates. */
    public static void touch(View view, int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0 to n-1 keep each pointer's index and id equal.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        // The arguments after the coords are no meta or button state, precision 1 on both axes,
        // and zero device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // dispatchTouchEvent lets the view route the event to its children as a real touch would.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Idles so that any work posted by the tap runs before the caller checks.
        idle();
    }
}
