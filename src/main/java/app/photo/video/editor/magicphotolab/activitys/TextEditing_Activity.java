/*
 * Lets the user style a piece of text in an EditText and returns the result as a bitmap trimmed to
 * its drawn pixels. onCreate wires four tool buttons, each of which shows one panel and hides the
 * other three: format (size, letter spacing, shadow width and offsets), a font list, a text color
 * grid, and a shadow style panel with a color strip and eight preset previews. The shadow radius,
 * offsets and color live in shared static fields. Every shadow control rewrites its own part and
 * then reapplies the whole shadow layer to the EditText. Saving draws the EditText into a bitmap,
 * crops it, and leaves the bitmap, text and style in public static fields before finishing with
 * RESULT_OK.
 */
package app.photo.video.editor.magicphotolab.activitys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.adapter.Font_adapter;
import app.photo.video.editor.magicphotolab.adapter.ShadowAdapter;
import app.photo.video.editor.magicphotolab.javaclass.HorizontalListView;
import app.photo.video.editor.magicphotolab.model.Font;

import java.util.ArrayList;

public class TextEditing_Activity extends AppCompatActivity {
    SeekBar f_size_seek,seek_sw,seek_ls,seek_offx,seek_offy;
    ListView List_shadow,rl_t_list_font;
    HorizontalListView hl_shadocolor;
    LinearLayout l1,l2,l3,l4;
    /**
     * The single view that every control styles and that saving captures.
     */
    public static EditText et_text;
    /**
     * Shadow radius and pixel offsets shared by the width bar, the offset bars, the color strip
     * and the presets. r starts at 1.3 and dx and dy start at 0, because each bar's starting
     * setProgress call runs before its listener is attached.
     */
    public static float r = 1.3f,dx,dy;
    /**
     * shadowColor is the color of every shadow drawn here, black until a strip color is picked.
     * color_s only receives a copy of a color on each preset click.
     */
    public static int shadowColor = Color.BLACK,color_s;
    /**
     * typeface holds the asset file name of the last picked font. text is the string taken from
     * the EditText on save.
     */
    public static String typeface,text;
    Button btn_shader, btn_formet, btn_font,btn_color,btn_style;
    RelativeLayout rl_t_format,rl_style;
    /**
     * These three lists are cleared and refilled each time their panel opens, so repeated clicks
     * do not pile up duplicate entries.
     */
    ArrayList<Font> font = new ArrayList<>();
    ArrayList<String> col = new ArrayList<>();
    ArrayList<String> shadowcolor = new ArrayList<>();
    public static Bitmap textbitmap;
    ImageView next;
    TextView finalgettext,shadowtext1,shadowtext2,shadowtext3,shadowtext4,shadowtext5,shadowtext6,shadowtext7,shadowtext8;
    /**
     * Built from the asset name in typeface, and null until a font is picked.
     */
    public static Typeface mtypeFace;
    int flage = 0;
    GridView rl_t_grid_shader_color;
    ImageView btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing_);

        btn_save = findViewById(R.id.btn_save);
        btn_formet = findViewById(R.id.btn_formet);
        btn_font = findViewById(R.id.btn_font);
        next = findViewById(R.id.next);
        btn_color = findViewById(R.id.btn_color);
        btn_style = findViewById(R.id.btn_style);
        f_size_seek = findViewById(R.id.f_size_seek);
        seek_ls = findViewById(R.id.seek_ls);
        seek_sw = findViewById(R.id.seek_sw);
        seek_offx = findViewById(R.id.seek_offx);
        seek_offy = findViewById(R.id.seek_offy);
        l1 = findViewById(R.id.l1);
        l2 = findViewById(R.id.l2);
        l3 = findViewById(R.id.l3);
        l4 = findViewById(R.id.l4);
        et_text = findViewById(R.id.et_text);
        finalgettext = findViewById(R.id.finalgettext);
        rl_t_list_font = findViewById(R.id.rl_t_list_font);
        hl_shadocolor = findViewById(R.id.hl_shadocolor);
        rl_t_grid_shader_color = findViewById(R.id.rl_t_grid_shader_color);
        rl_t_format = findViewById(R.id.rl_t_format);
        rl_style = findViewById(R.id.rl_style);


        shadowtext1 = findViewById(R.id.shadowtext1);
        shadowtext2 = findViewById(R.id.shadowtext2);
        shadowtext3 = findViewById(R.id.shadowtext3);
        shadowtext4 = findViewById(R.id.shadowtext4);
        shadowtext5 = findViewById(R.id.shadowtext5);
        shadowtext6 = findViewById(R.id.shadowtext6);
        shadowtext7 = findViewById(R.id.shadowtext7);
        shadowtext8 = findViewById(R.id.shadowtext8);


        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The size listener is attached near the end of onCreate, so this only moves the thumb.
        // The EditText keeps its layout text size until the user drags the bar.
        f_size_seek.setProgress(30);

        // The progress is used directly as the blur radius in pixels, from 0 up to 225. The
        // starting value 10 does not reach the listener, so r stays 1.3 until the bar is dragged.
        seek_sw.setMax(225);
        seek_sw.setProgress(10);
        seek_sw.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                r = progress;
                et_text.setShadowLayer(r, dx, dy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The thumb starts at 5, but dx stays 0 until the bar is moved, because the listener is
        // not attached yet.
        seek_offx.setMax(20);
        seek_offx.setProgress(5);
        seek_offx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Horizontal offset is 3 px per step, so the maximum of 20 gives 60 px. The radius,
                // dy and colour stay as they are.
                dx = progress * 3.0f;
                et_text.setShadowLayer(r, dx, dy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_offy.setMax(20);
        // As with the horizontal bar, dy stays 0 until this bar is dragged.
        seek_offy.setProgress(5);
        seek_offy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Vertical offset is 4 px per step, so 20 gives 80 px; the rest of the shadow stays.
                dy = progress * 4.0f;
                et_text.setShadowLayer(r, dx, dy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_ls.setMax(10);
        seek_ls.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Letter spacing is measured in ems at 0.04 per step, so the top value 10 gives
                // 0.4 em. setLetterSpacing exists only from API 21, so on older devices the bar
                // has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    et_text.setLetterSpacing(progress * 0.04f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        btn_formet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four tool buttons hides the other three panels before showing its
                // own, so after any click exactly one panel is visible.
                rl_t_grid_shader_color.setVisibility(View.GONE);
                rl_t_list_font.setVisibility(View.GONE);
                rl_style.setVisibility(View.GONE);
                rl_t_format.setVisibility(View.VISIBLE);


            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED. Any style
                // already written to the static fields keeps its value.
                finish();
            }
        });
        btn_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_t_grid_shader_color.setVisibility(View.GONE);
                rl_t_format.setVisibility(View.GONE);
                rl_style.setVisibility(View.GONE);
                rl_t_list_font.setVisibility(View.VISIBLE);

                // Every click rebuilds the list, creates a new adapter and replaces the item
                // listener, so list positions always match the order in fontmodel.
                fontmodel();
                final Font_adapter adapter = new Font_adapter(TextEditing_Activity.this, font);
                rl_t_list_font.setAdapter(adapter);

                rl_t_list_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the freshly built font list. Its typeface string is
                        // a path inside the app's assets, loaded again on each pick.
                        typeface = font.get(position).getTypeface();
                        mtypeFace = Typeface.createFromAsset(getAssets(), typeface);
                        et_text.setTypeface(mtypeFace);
                    }
                });
            }

        });
        btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_t_format.setVisibility(View.GONE);
                rl_t_list_font.setVisibility(View.GONE);
                rl_style.setVisibility(View.GONE);
                rl_t_grid_shader_color.setVisibility(View.VISIBLE);
                // The picked color only affects the text color, never the shadow, which stays on
                // shadowColor.
                color_model();
                final ShadowAdapter adapter = new ShadowAdapter(TextEditing_Activity.this, col);
                rl_t_grid_shader_color.setAdapter(adapter);

                rl_t_grid_shader_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Color.parseColor throws IllegalArgumentException on an unrecognised
                        // string. Every entry in color_model is a six-digit hex color.
                        et_text.setTextColor(Color.parseColor(col.get(position)));
                    }
                });
            }
        });
        btn_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_t_format.setVisibility(View.GONE);
                rl_t_list_font.setVisibility(View.GONE);
                rl_t_grid_shader_color.setVisibility(View.GONE);
                rl_style.setVisibility(View.VISIBLE);
                // Opening the style panel refills the strip colors and re-registers all eight
                // preset listeners on each click. Each re-registration replaces the previous
                // listener rather than adding another one.
                shadow_color();
                final ShadowAdapter adapter = new ShadowAdapter(TextEditing_Activity.this, shadowcolor);
                hl_shadocolor.setAdapter(adapter);
                hl_shadocolor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked color is applied with the current r, dx and dy. Until a preset
                        // or the width bar sets a radius, the starting 1.3 is used.
                        shadowColor = Color.parseColor(shadowcolor.get(position));
                        et_text.setShadowLayer(r, dx, dy, shadowColor);
                    }
                });
                shadowtext1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each preset copies the radius and offsets from its preview TextView's
                        // shadow, as set in the layout. The shadow is then drawn in shadowColor, the
                        // last color picked from the strip, or black before any.
                        dx = shadowtext1.getShadowDx();
                        dy = shadowtext1.getShadowDy();
                        r = shadowtext1.getShadowRadius();
                        color_s = shadowColor;

                        et_text.setShadowLayer( r, dx, dy , shadowColor);

                    }
                });

                shadowtext2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works like the first preset, except that color_s takes this preview's
                        // own shadow color. The shadow is still drawn in shadowColor. Presets
                        // three to eight follow the same pattern with their own preview views.
                        dx = shadowtext2.getShadowDx();
                        dy = shadowtext2.getShadowDy();
                        r = shadowtext2.getShadowRadius();
                        color_s = shadowtext2.getShadowColor();

                        et_text.setShadowLayer(r , dx , dy , shadowColor);

                    }
                });
                shadowtext3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext3.getShadowDx();
                        dy = shadowtext3.getShadowDy();
                        r = shadowtext3.getShadowRadius();
                        color_s = shadowtext3.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
                shadowtext4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext4.getShadowDx();
                        dy = shadowtext4.getShadowDy();
                        r = shadowtext4.getShadowRadius();
                        color_s = shadowtext4.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
                shadowtext5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext5.getShadowDx();
                        dy = shadowtext5.getShadowDy();
                        r = shadowtext5.getShadowRadius();
                        color_s = shadowtext5.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
                shadowtext6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext6.getShadowDx();
                        dy = shadowtext6.getShadowDy();
                        r = shadowtext6.getShadowRadius();
                        color_s = shadowtext6.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
                shadowtext7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext7.getShadowDx();
                        dy = shadowtext7.getShadowDy();
                        r = shadowtext7.getShadowRadius();
                        color_s = shadowtext7.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
                shadowtext8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dx = shadowtext8.getShadowDx();
                        dy = shadowtext8.getShadowDy();
                        r = shadowtext8.getShadowRadius();
                        color_s = shadowtext8.getShadowColor();
                        et_text.setShadowLayer(r, dx, dy, shadowColor);

                    }
                });
            }
        });


        f_size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // COMPLEX_UNIT_PX makes the progress a raw pixel size, not sp, so 30 gives 30 px
                // on any screen density. Progress 0 gives zero-size text.
                et_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                text = et_text.getText().toString();
                // Copies the text into the finalgettext view before the capture.
                finalgettext.setText(text);
                // The background is cleared and the cursor hidden before drawing, so the bitmap
                // holds only the glyphs and their shadow. With an opaque background, the crop
                // would find the whole view box as content.
                et_text.setBackgroundColor(Color.TRANSPARENT);
                et_text.setCursorVisible(false);
                textbitmap = loadBitmapFromView(et_text);
                // The result is null when every pixel is fully transparent, and that null is what
                // textbitmap holds after save.
                textbitmap = CropBitmapTransparency(textbitmap);
                // The result goes back through the public static fields (textbitmap, text and
                // the style fields), not through an Intent. Those statics outlive this instance
                // and keep their last values on the next launch.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, keeping the alpha
     * channel so the crop can tell empty pixels apart. Bitmap.createBitmap throws
     * IllegalArgumentException when the width or height is 0, for example before the view has been
     * laid out.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Finds the smallest rectangle holding every pixel with alpha above 0 and returns a new bitmap
     * of just that area. Example: in a 100x50 bitmap whose visible pixels span x 10..59 and y
     * 5..24, the result is cut at (10,5) with size 50x20.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {

        // The minimums start past the last index and the maximums start at -1, so the first
        // visible pixel sets all four bounds. If no pixel is visible, maxX stays below minX.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The alpha is the top byte of the packed ARGB int returned by getPixel. Shifting
                // right by 24 and masking with 255 gives 0..255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // This condition is reached only when no pixel passed the alpha test, so the caller gets
        // null instead of a bitmap.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);

    }

    /**
     * The first argument is the same for every entry. The second is the asset file name that the
     * font picker passes to Typeface.createFromAsset. The order here fixes the list positions used
     * by onItemClick.
     */
    public void fontmodel() {
        font.clear();
        font.add(new Font("APP_NAME", "PTN57F.ttf"));
        font.add(new Font("APP_NAME", "Action_Man.ttf"));
        font.add(new Font("APP_NAME", "Action_Man_Bold.ttf"));
        font.add(new Font("APP_NAME", "Action_Man_Bold_Italic.ttf"));
        font.add(new Font("APP_NAME", "Action_Man_Italic.ttf"));
        font.add(new Font("APP_NAME", "Ribbon_V2_2011.otf"));
        font.add(new Font("APP_NAME", "Roboto-Light.ttf"));
        font.add(new Font("APP_NAME", "Vetka.otf"));
        font.add(new Font("APP_NAME", "Wisdom Script.otf"));
        font.add(new Font("APP_NAME", "Vagabond_Revised.otf"));
        font.add(new Font("APP_NAME", "Sequi_regular.otf"));
        font.add(new Font("APP_NAME", "BEBAS.ttf"));
        font.add(new Font("APP_NAME", "Blackout Sunrise.ttf"));
        font.add(new Font("APP_NAME", "Blackout Two AM.ttf"));
        font.add(new Font("APP_NAME", "Brain Flower.ttf"));
    }

    /**
     * Text colors in #RRGGBB form. The position of each entry in the grid matches its index here.
     */
    public void color_model() {
        col.clear();
        col.add("#dc40ff");
        col.add("#40ff8c");
        col.add("#ff4a40");
        col.add("#fff940");
        col.add("#59122a");
        col.add("#664c04");
        col.add("#40ffcc");
        col.add("#406dff");
        col.add("#FF4081");

    }

    /**
     * Colors for the shadow strip, where the index matches the strip position. One entry has eight
     * hex digits, which Color.parseColor reads as #AARRGGBB, so that shadow carries its own alpha.
     */
    public void shadow_color() {
        shadowcolor.clear();
        shadowcolor.add("#4aff40");
        shadowcolor.add("#ffcf40");
        shadowcolor.add("#ff8940");
        shadowcolor.add("#de29147e");
        shadowcolor.add("#78d758");
        shadowcolor.add("#86523e");
        shadowcolor.add("#13def1");
        shadowcolor.add("#9941ab");
        shadowcolor.add("#fff940");

    }

    /**
     * Default back handling finishes without setResult, so the caller receives RESULT_CANCELED
     * while the static style fields keep their values.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
