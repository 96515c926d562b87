/*
 * Tests the frame picker: its two-column grid of twenty frames, the editor start that a tap makes,
 * how it reacts to the editor's result, its back icon, and the memory helper's formula.
 */
package app.photo.video.editor.magicphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;
import app.photo.video.editor.magicphotolab.activitys.SelectFrameActivity;
import app.photo.video.editor.magicphotolab.other.MemoryManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    @Test
    public void pickerShowsTwentyFramesOpensTheEditorAndClosesOnItsOk() {
        // The picker starts with no intent at all.
        SelectFrameActivity picker = Screens.start(SelectFrameActivity.class, null);
        GridView grid = picker.findViewById(R.id.grid_card);
        assertEquals(2, grid.getNumColumns());
        assertEquals(20, grid.getAdapter().getCount());

        Screens.tapItem(grid, 3);
        // The tapped position is stored unchanged in a static field.
        assertEquals(3, SelectFrameActivity.cardid);
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ImageEditingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);

        // A cancel from the editor leaves the picker open; only OK closes it, and it passes OK on.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(picker.isFinishing());
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void backIconClosesThePicker() {
        SelectFrameActivity picker = Screens.start(SelectFrameActivity.class, null);
        picker.findViewById(R.id.backicon).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void freeMemoryIsTheMemoryClassLess24ButAtLeast1() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Memory class 256 gives 256 − 24 = 232; 16 would give −8 and is raised to the floor of 1.
        shadowOf(manager).setMemoryClass(256);
        assertEquals(232f, MemoryManagement.free(context), 0f);
        shadowOf(manager).setMemoryClass(16);
        assertEquals(1f, MemoryManagement.free(context), 0f);
    }
}
