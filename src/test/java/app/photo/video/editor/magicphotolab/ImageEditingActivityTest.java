/*
 * Robolectric tests for the editor screen, each reaching it the way a user does, through the frame
 * picker. Helpers compare shown images by their pixels, read the strip's highlight, and answer the
 * gallery pick. Each test then works one tool and checks the views it should change. The tools are
 * the frame strip, the photo gestures, rotation, the colour, contrast and opacity bars, saving,
 * and home.
 */
package app.photo.video.editor.magicphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;
import app.photo.video.editor.magicphotolab.javaclass.HorizontalListView;
import app.photo.video.editor.magicphotolab.splashexit.activity.SaveActivity;
import app.photo.video.editor.magicphotolab.splashexit.global.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {

    private static boolean shows(ImageView view, int drawable) {
        // Compares pixels with sameAs, since decoding the resource yields a new bitmap whose
        // identity can never match the shown one.
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    private static boolean highlighted(HorizontalListView strip, int position) {
        // Adapter positions become child indexes by subtracting the first visible position, as
        // only shown rows are children.
        View row = strip.getChildAt(position - strip.getFirstVisiblePosition());
        return row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == strip.getResources().getColor(R.color.colorAccent);
    }

    /** Taps the gallery tool and hands back the picker's answer. */
    private static void pick(ImageEditingActivity editor, int resultCode) {
        editor.findViewById(R.id.gallaryclick).performClick();
        // get rather than peek takes the started intent off the queue, so a later call sees only
        // what was started after it.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
        // The same content URI is sent even with a cancel, so only the result code tells a
        // cancelled pick apart.
        shadowOf(editor).receiveResult(started.intent, resultCode, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Screens.idle();
    }

    @Test
    public void stripShowsThePickedFrameAndSwitchesFrameAndHighlight() {
        // Frame positions map to drawables one higher in name: position 2 shows frame_3, position
        // 1 shows frame_2.
        ImageEditingActivity editor = Screens.openEditor(2);
        ImageView frame = editor.findViewById(R.id.Selectframeimage);
        HorizontalListView strip = editor.findViewById(R.id.hlistview_image);
        assertTrue(shows(frame, R.drawable.frame_3));
        assertTrue(highlighted(strip, 2));
        assertFalse(highlighted(strip, 1));

        Screens.tapItem(strip, 1);
        assertTrue(shows(frame, R.drawable.frame_2));
        assertTrue(highlighted(strip, 1));
        assertFalse(highlighted(strip, 2));
    }

    @Test
    public void pickedPhotoIsShownAndCancelledPickChangesNothing() {
        ImageEditingActivity editor = Screens.openEditor(0);
        ImageView photo = editor.findViewById(R.id.gallaryimage);
        pick(editor, Activity.RESULT_CANCELED);
        // Nothing is shown before a successful pick, so the cancel must leave the drawable null.
        assertNull(photo.getDrawable());

        pick(editor, Activity.RESULT_OK);
        assertNotNull(ImageEditingActivity.bitmapcard);
        // The view holds the very bitmap object that is in the static field.
        assertSame(ImageEditingActivity.bitmapcard, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoFingersZoomAndTurnIt() {
        ImageEditingActivity editor = Screens.openEditor(0);
        pick(editor, Activity.RESULT_OK);
        View area = editor.findViewById(R.id.rl_finalimage);
        ImageView photo = editor.findViewById(R.id.gallaryimage);
        float x = photo.getLeft() + photo.getWidth() / 2f, y = photo.getTop() + photo.getHeight() / 2f;

        Screens.touch(area, MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(area, MotionEvent.ACTION_MOVE, x + 30, y + 10);
        Screens.touch(area, MotionEvent.ACTION_UP, x + 30, y + 10);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(10, photo.getTranslationY(), 0.01);

        // Two fingers 20 px apart on a line move to 40 px apart on a line turned a quarter.
        x += 30;
        y += 10;
        Screens.touch(area, MotionEvent.ACTION_DOWN, x - 10, y);
        // Pointer index 1 is packed into the action bits; this event sets the two-finger base of
        // distance 20 and angle 0.
        Screens.touch(area, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y);
        // The fingers are now 40 apart on a vertical line: scale 1 × 40 / 20 = 2 and rotation 0 +
        // 90.
        Screens.touch(area, MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    @Test
    public void rotateToolFirstResetsThenStepsAQuarterTurn() {
        ImageEditingActivity editor = Screens.openEditor(0);
        View rotate = editor.findViewById(R.id.rotateclick);
        ImageView photo = editor.findViewById(R.id.gallaryimage);
        photo.setRotation(45);
        // The first tap drops the odd 45° to 0 instead of adding 90; after that each tap adds 90,
        // and 270 wraps to 0.
        rotate.performClick();
        assertEquals(0, photo.getRotation(), 0);
        rotate.performClick();
        assertEquals(90, photo.getRotation(), 0);
        rotate.performClick();
        rotate.performClick();
        assertEquals(270, photo.getRotation(), 0);
        rotate.performClick();
        assertEquals(0, photo.getRotation(), 0);
    }

    @Test
    public void colourBarTintsTheFrameAndFilterBarThePhoto() {
        ImageEditingActivity editor = Screens.openEditor(0);
        editor.findViewById(R.id.colorclick).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filtercolorclick).getVisibility());
        // The tint is the accent colour, stronger as the bar rises.
        ((SeekBar) editor.findViewById(R.id.seek_color)).setProgress(50);
        // Alpha 0x7F is 255 × 50 / 100 with the fraction dropped; at 100 the filter bar below
        // reaches the full 0xFF.
        assertEquals(new PorterDuffColorFilter(0x7FFF4081, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) editor.findViewById(R.id.Selectframeimage)).getColorFilter());

        editor.findViewById(R.id.filterclick).performClick();
        // Opening the filter tool hides the colour tool's panel again.
        assertEquals(View.GONE, editor.findViewById(R.id.filtercolorclick).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek_filter)).setProgress(100);
        assertEquals(new PorterDuffColorFilter(0xFFFF4081, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) editor.findViewById(R.id.gallaryimage)).getColorFilter());
    }

    @Test
    public void contrastBarRedrawsThePickedPhotoAndDoesNothingWithoutOne() {
        ImageEditingActivity editor = Screens.openEditor(0);
        ImageView photo = editor.findViewById(R.id.gallaryimage);
        SeekBar contrast = editor.findViewById(R.id.seek_contrast);
        contrast.setProgress(150);
        // With no picked photo, the bar move leaves the photo view empty.
        assertNull(photo.getDrawable());

        pick(editor, Activity.RESULT_OK);
        ImageEditingActivity.bitmapcard.eraseColor(Color.rgb(100, 40, 0));
        contrast.setProgress(50);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertNotSame(ImageEditingActivity.bitmapcard, shown);
        // The expected colours fit channel × progress / 100 + 1: at 50, 100 gives 51, 40 gives 21
        // and 0 gives 1; at 200 they give 201, 81 and 1.
        assertEquals(Color.rgb(51, 21, 1), shown.getPixel(5, 5));
        // Each move starts again from the picked photo.
        contrast.setProgress(200);
        shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(Color.rgb(201, 81, 1), shown.getPixel(5, 5));
    }

    @Test
    public void opacityBarSetsTheFrameAlpha() {
        ImageEditingActivity editor = Screens.openEditor(0);
        editor.findViewById(R.id.opacityclick).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_opacity)).setProgress(51);
        // 51 / 255 = 0.2, so this bar spans the full 0 to 255 alpha range.
        assertEquals(0.2f, editor.findViewById(R.id.Selectframeimage).getAlpha(), 0.001f);
    }

    @Test
    public void shareSavesAJpegScansItAndSaveScreenHomeClosesTheEditor() throws Exception {
        ImageEditingActivity editor = Screens.openEditor(0);
        File folder = new File(Environment.getExternalStorageDirectory(), Globals.APP_NAME);
        // A file where the folder goes: nothing can be written, so no save screen opens.
        Files.write(folder.toPath(), new byte[0]);
        editor.findViewById(R.id.btn_share).performClick();
        // peek leaves the queue as it is; null means no screen was started for result.
        assertNull(shadowOf(editor).peekNextStartedActivityForResult());
        // The blocking file must go before the second tap, or that save would fail the same way.
        assertTrue(folder.delete());

        editor.findViewById(R.id.btn_share).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the header for type and size, without building a bitmap.
        options.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(editor.findViewById(R.id.rl_finalimage).getWidth(), options.outWidth);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));

        // Saving starts SaveActivity with request code 111; that screen's OK then makes the editor
        // finish with OK itself.
        assertEquals(111, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        SaveActivity save = Screens.next(editor, SaveActivity.class);
        assertSame(ImageEditingActivity.mainimage_save,
                ((BitmapDrawable) ((ImageView) save.findViewById(R.id.saveimage)).getDrawable()).getBitmap());
        save.findViewById(R.id.btn_home).performClick();
        assertTrue(save.isFinishing());
        // Delivers SaveActivity's own result code and intent to the editor and consumes the
        // pending start.
        Screens.returnTo(editor, save);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void homeClosesTheEditor() {
        ImageEditingActivity editor = Screens.openEditor(0);
        editor.findViewById(R.id.btn_home).performClick();
        assertTrue(editor.isFinishing());
    }
}
