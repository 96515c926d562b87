/*
 * Sticker tests that go through the editor's sticker tool and picker, touch the editing area, and
 * read the results back from drawn pixels. A sticker in edit mode draws a red delete handle on its
 * top-left corner, so red at a corner tells which sticker holds the edit. Blue marks the scale
 * handle.
 */
package app.photo.video.editor.magicphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;
import app.photo.video.editor.magicphotolab.activitys.StickerActivity;
import app.photo.video.editor.magicphotolab.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static StickerActivity openStickers(ImageEditingActivity editor) {
        // The sticker tool starts the picker with request code 108.
        return Screens.openTool(editor, R.id.stickerclick, 108, StickerActivity.class);
    }

    private static StickerView addSticker(ImageEditingActivity editor, int position) {
        StickerActivity picker = openStickers(editor);
        Screens.tapItem((GridView) picker.findViewById(R.id.grid_sticker), position);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Screens.returnTo(editor, picker);
        ViewGroup stickers = editor.findViewById(R.id.sticker_item);
        // New stickers are appended, so the last child is the one just added.
        return (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    /** The colour the sticker draws at x, y: its handles are red (delete) and blue (scale). */
    private static int pixel(View sticker, float x, float y) {
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // The coordinates are truncated to whole pixels.
        return drawn.getPixel((int) x, (int) y);
    }

    @Test
    public void pickedStickerComesBackInEditAndBackAddsNothing() {
        ImageEditingActivity editor = Screens.openEditor(0);
        ViewGroup stickers = editor.findViewById(R.id.sticker_item);
        StickerActivity picker = openStickers(editor);
        GridView grid = picker.findViewById(R.id.grid_sticker);
        assertEquals(3, grid.getNumColumns());
        assertEquals(6, grid.getAdapter().getCount());
        // Back leaves the default cancelled result, after which the editor must add no child.
        picker.onBackPressed();
        Screens.returnTo(editor, picker);
        assertEquals(0, stickers.getChildCount());

        StickerView sticker = addSticker(editor, 2);
        assertTrue(StickerActivity.stickerbitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_3)));
        assertEquals(1, stickers.getChildCount());
        // A new sticker is centred in its view, so its top-left corner, where the delete handle
        // sits, lies at half the spare width and height.
        float left = (sticker.getWidth() - StickerActivity.stickerbitmap.getWidth()) / 2f;
        float top = (sticker.getHeight() - StickerActivity.stickerbitmap.getHeight()) / 2f;
        assertEquals(Color.RED, pixel(sticker, left, top));
    }

    @Test
    public void editMovesBetweenStickersThatAreDraggedScaledTurnedAndDeleted() {
        ImageEditingActivity editor = Screens.openEditor(0);
        View area = editor.findViewById(R.id.rl_finalimage);
        ViewGroup stickers = editor.findViewById(R.id.sticker_item);
        StickerView first = addSticker(editor, 0);
        // Adding the second sticker takes the edit from the first, so only the second shows red at
        // the corner they share.
        StickerView second = addSticker(editor, 1);
        int size = StickerActivity.stickerbitmap.getWidth();
        float left = (first.getWidth() - size) / 2f, top = (first.getHeight() - size) / 2f;
        assertEquals(Color.RED, pixel(second, left, top));
        assertFalse(pixel(first, left, top) == Color.RED);

        // Drag the second one 60 px right: its delete handle goes with it.
        Screens.touch(area, MotionEvent.ACTION_DOWN, left + size / 2f, top + size / 2f);
        // Both stickers sit on the same spot, yet the touch at their shared centre moves only the
        // second.
        Screens.touch(area, MotionEvent.ACTION_MOVE, left + size / 2f + 60, top + size / 2f);
        Screens.touch(area, MotionEvent.ACTION_UP, left + size / 2f + 60, top + size / 2f);
        assertEquals(Color.RED, pixel(second, left + 60, top));

        // Its scale handle, turned a quarter and pulled to half the distance from the centre.
        float cx = left + 60 + size / 2f, cy = top + size / 2f;
        // The down lands on the scale handle, half a side right of and below the centre; the move
        // to a quarter side left of and below it gives scale 0.5 and +90°.
        Screens.touch(area, MotionEvent.ACTION_DOWN, left + 60 + size, top + size);
        Screens.touch(area, MotionEvent.ACTION_MOVE, cx - size / 4f, cy + size / 4f);
        Screens.touch(area, MotionEvent.ACTION_UP, cx - size / 4f, cy + size / 4f);
        // The corners now sit a quarter side from the centre, turned clockwise: bottom right goes
        // to lower left, and top left goes to upper right.
        assertEquals(Color.BLUE, pixel(second, cx - size / 4f, cy + size / 4f));
        assertEquals(Color.RED, pixel(second, cx + size / 4f, cy - size / 4f));

        // A tap on the first one, which the second no longer covers, gives it the edit.
        Screens.tap(area, left + 20, top + size / 2f);
        // left + 20 lies inside the first sticker but outside the second, which has moved 60 px
        // away and shrunk.
        assertEquals(Color.RED, pixel(first, left, top));
        assertFalse(pixel(second, cx + size / 4f, cy - size / 4f) == Color.RED);

        // Its delete handle removes it; a tap on the background then takes the second's border.
        Screens.tap(area, left, top);
        // left, top is the first sticker's delete handle.
        assertEquals(1, stickers.getChildCount());
        assertSame(second, stickers.getChildAt(0));
        // A tap on the second sticker's centre gives the edit back to it.
        Screens.tap(area, cx, cy);
        assertEquals(Color.RED, pixel(second, cx + size / 4f, cy - size / 4f));
        Screens.tap(area, 2, 2);
        assertFalse(pixel(second, cx + size / 4f, cy - size / 4f) == Color.RED);
    }
}
