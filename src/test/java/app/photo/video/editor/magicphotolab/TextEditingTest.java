/*
 * Robolectric tests drive the text tool that the image editor opens from its text button, type
 * into its EditText, tap its buttons, lists and bars, and then check the activity's result code,
 * its static fields and the styling on the input. Screens.returnTo then hands the finished tool
 * back to the editor, whose sticker_item container must either gain one StickerView or stay empty.
 * Fields such as textbitmap, typeface and mtypeFace are static on TextEditing_Activity, so every
 * test reads them straight after the action that sets them.
 */
package app.photo.video.editor.magicphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;
import app.photo.video.editor.magicphotolab.activitys.TextEditing_Activity;
import app.photo.video.editor.magicphotolab.javaclass.HorizontalListView;
import app.photo.video.editor.magicphotolab.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEditingTest {

    /**
     * Opens the tool through the textclick button with code 105 and returns the live
     * TextEditing_Activity.
     */
    private static TextEditing_Activity openText(ImageEditingActivity editor) {
        return Screens.openTool(editor, R.id.textclick, 105, TextEditing_Activity.class);
    }

    @Test
    public void savedTextComesBackCroppedAndBecomesASticker() {
        ImageEditingActivity editor = Screens.openEditor(0);
        ViewGroup stickers = editor.findViewById(R.id.sticker_item);
        TextEditing_Activity text = openText(editor);
        EditText input = text.findViewById(R.id.et_text);
        input.setText("Hello");
        text.findViewById(R.id.btn_save).performClick();

        // Save must answer RESULT_OK, finish the tool and copy the typed word into finalgettext.
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        assertEquals("Hello", ((TextView) text.findViewById(R.id.finalgettext)).getText().toString());
        assertNotNull(TextEditing_Activity.textbitmap);
        // The bitmap must be narrower than half the field and shorter than it, so it covers only
        // the drawn text and not the whole EditText.
        assertTrue(TextEditing_Activity.textbitmap.getWidth() < input.getWidth() / 2);
        assertTrue(TextEditing_Activity.textbitmap.getHeight() < input.getHeight());
        // Cropped to the drawn text: the first column holds a pixel of it.
        boolean edge = false;
        // Each row of column 0 is ORed in, so a single pixel that is not fully transparent
        // anywhere on the left edge passes.
        for (int y = 0; y < TextEditing_Activity.textbitmap.getHeight(); y++) {
            edge |= Color.alpha(TextEditing_Activity.textbitmap.getPixel(0, y)) > 0;
        }
        assertTrue(edge);

        // The editor takes the saved result and should place exactly one StickerView in
        // sticker_item.
        Screens.returnTo(editor, text);
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);
    }

    @Test
    public void emptyTextAndBackAddNoSticker() {
        ImageEditingActivity editor = Screens.openEditor(0);
        ViewGroup stickers = editor.findViewById(R.id.sticker_item);
        TextEditing_Activity text = openText(editor);
        // With nothing typed, save still answers RESULT_OK, but textbitmap must be null, so the
        // editor adds nothing.
        text.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertNull(TextEditing_Activity.textbitmap);
        Screens.returnTo(editor, text);
        assertEquals(0, stickers.getChildCount());

        text = openText(editor);
        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        // The next button cancels even with text typed, so no sticker appears.
        text.findViewById(R.id.next).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
        Screens.returnTo(editor, text);
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void barsFontColourAndStyleReachTheText() {
        TextEditing_Activity text = openText(Screens.openEditor(0));
        EditText input = text.findViewById(R.id.et_text);

        ((SeekBar) text.findViewById(R.id.f_size_seek)).setProgress(50);
        // Size bar progress 50 gives a text size of exactly 50.
        assertEquals(50f, input.getTextSize(), 0f);
        ((SeekBar) text.findViewById(R.id.seek_ls)).setProgress(5);
        // Spacing bar progress 5 gives a letter spacing of 0.2.
        assertEquals(0.2f, input.getLetterSpacing(), 0.0001f);

        text.findViewById(R.id.btn_font).performClick();
        Screens.idle();
        ListView fonts = text.findViewById(R.id.rl_t_list_font);
        // The font list has 15 entries. Entry 2 stores its file name in typeface and the loaded
        // face in mtypeFace, and that same object is set on the input.
        assertEquals(15, fonts.getAdapter().getCount());
        Screens.tapItem(fonts, 2);
        assertEquals("Action_Man_Bold.ttf", TextEditing_Activity.typeface);
        assertSame(TextEditing_Activity.mtypeFace, input.getTypeface());
        assertTrue(input.getTypeface() != Typeface.DEFAULT);

        text.findViewById(R.id.btn_color).performClick();
        Screens.idle();
        // Colour grid entry 1 sets the text colour to #40ff8c.
        Screens.tapItem((GridView) text.findViewById(R.id.rl_t_grid_shader_color), 1);
        assertEquals(Color.parseColor("#40ff8c"), input.getCurrentTextColor());

        text.findViewById(R.id.btn_style).performClick();
        Screens.idle();
        // Picking shadow colour entry 2 first means preset shadowtext4 copies its own radius and
        // offsets but takes #ff8940 as its colour.
        Screens.tapItem((HorizontalListView) text.findViewById(R.id.hl_shadocolor), 2);
        TextView preset = text.findViewById(R.id.shadowtext4);
        preset.performClick();
        assertEquals(preset.getShadowRadius(), input.getShadowRadius(), 0f);
        assertEquals(preset.getShadowDx(), input.getShadowDx(), 0f);
        assertEquals(preset.getShadowDy(), input.getShadowDy(), 0f);
        assertEquals(Color.parseColor("#ff8940"), input.getShadowColor());

        // Each offset bar moves its own offset and keeps the rest of the shadow.
        ((SeekBar) text.findViewById(R.id.seek_offx)).setProgress(10);
        ((SeekBar) text.findViewById(R.id.seek_offy)).setProgress(2);
        // Offset X progress 10 gives dx 30, and offset Y progress 2 gives dy 8.
        assertEquals(30f, input.getShadowDx(), 0f);
        assertEquals(8f, input.getShadowDy(), 0f);
        assertEquals(preset.getShadowRadius(), input.getShadowRadius(), 0f);
        assertEquals(Color.parseColor("#ff8940"), input.getShadowColor());
    }
}
