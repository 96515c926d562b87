/*
 * Lets the user pick one of six built-in stickers from a grid and hands the choice back through a
 * static field rather than the result intent. A tap decodes that drawable, sets OK and closes.
 * Leaving by back sets no result, so the caller gets the default cancel.
 */
package app.photo.video.editor.magicphotolab.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.adapter.StickerAdapter;

public class StickerActivity extends AppCompatActivity {
    GridView grid_sticker;
    /**
     * The tapped sticker, read by ImageEditingActivity when this screen returns OK.
     */
    public static Bitmap stickerbitmap;
    int[] stickers = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        grid_sticker = findViewById(R.id.grid_sticker);
        grid_sticker.setAdapter(new StickerAdapter(this, stickers));
        grid_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's adapter is built from the same array, so position indexes it
                // directly; every tap decodes a fresh bitmap that replaces the previous one.
                stickerbitmap = BitmapFactory.decodeResource(getResources(), stickers[position]);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
