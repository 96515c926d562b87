/*
 * Lets the user put a gallery photo behind a chosen frame, adjust both with seek bars, add text
 * and picture stickers, and save the composed result as a JPEG. onCreate wires every tool button
 * and seek bar. Tool buttons switch which single adjustment panel is visible, and the gallery,
 * text, sticker and save tools start other screens whose results come back through
 * onActivityResult by request code. Static bitmaps carry images between screens: bitmapcard holds
 * the picked photo and is the unchanged source for every contrast change, and stickers are read
 * from static fields of the text and sticker screens. Saving flattens rl_finalimage into a bitmap,
 * writes it to external storage and opens the save screen; an OK result from that screen closes
 * this one too.
 */
package app.photo.video.editor.magicphotolab.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.photo.video.editor.magicphotolab.MyTouch.MultiTouchListener;
import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.adapter.Listadapter;
import app.photo.video.editor.magicphotolab.javaclass.HorizontalListView;
import app.photo.video.editor.magicphotolab.model.Cardmodel;
import app.photo.video.editor.magicphotolab.splashexit.activity.SaveActivity;
import app.photo.video.editor.magicphotolab.splashexit.global.Globals;
import app.photo.video.editor.magicphotolab.sticker.StickerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class ImageEditingActivity extends AppCompatActivity {

    ImageView Selectframeimage,gallaryimage;
    RelativeLayout rl_finalimage,contrastfilterclick,opacityfilterclick,filtercolorclick,filterfilterclick;
    ImageView btn_share,btn_home;
    SeekBar seek_color,seek_filter,seek_contrast,seek_opacity;
    HorizontalListView hlistview_image;
    /**
     * Frame choices shown in the horizontal strip; addthumbandcard fills it, and a list index here
     * is what the adapter highlights and what a tap selects.
     */
    private ArrayList<Cardmodel> cardmodels1 = new ArrayList<>();
    /**
     * Static, so these outlive the activity: bitmapcard is the picked photo that contrast changes
     * start from, and mainimage_save is the last flattened capture.
     */
    public static Bitmap bitmapcard,mainimage_save,bitmapoverlay;
    /**
     * Request code for the gallery pick, kept apart from 105 (text), 108 (sticker) and 111 (save)
     * in onActivityResult.
     */
    private int GALLERY = 1;
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added; onTop moves an entry to the end of this list only,
     * and the child order in sticker_item stays the same.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    LinearLayout frameclick,gallaryclick,colorclick,filterclick,textclick,stickerclick,rotateclick,contrastclick,opacityclick;
    FrameLayout sticker_item;
    /**
     * flage starts at 1, and onCreate sets it to 0 when it attaches the touch listener; the rotate
     * button reads 0 as "first press since the screen opened".
     */
    int selecteditem,flage= 1;

    /**
     * Wraps the bitmap in a StickerView that fills sticker_item, records it in mViews and makes it
     * the one in edit, so only the newest sticker shows its edit state.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                sticker_item.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // The old sticker leaves edit state before the new one enters it, so at most one
                // shows it; mCurrentView was set when the first sticker was added, so it is not
                // null here.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A sticker already last is left alone; otherwise it is taken out and appended,
                // e.g. [A, B, C] with onTop(A) becomes [B, C, A].
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // Each sticker covers the whole sticker area in both directions and can take touches
        // anywhere.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        sticker_item.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * mCurrentView is null until the first sticker is added, so there is nothing to clear then.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Clears the edit state but keeps mCurrentView, so a later onEdit can still turn it off; it
     * runs on a tap on the picture and before capture, so the edit state is not drawn into the
     * saved image.
     */
    private void removeBorder() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        // A photo picked in an earlier editor is not this one's.
        bitmapcard = null;
        // The ad is created and starts loading first, giving it time to load before the first show
        // after a pick or a save.
        initFBInterstitial(this);
        loadFBInterstitial();

        rl_finalimage = findViewById(R.id.rl_finalimage);
        rl_finalimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBorder();
            }
        });
        gallaryimage = findViewById(R.id.gallaryimage);
        Selectframeimage = findViewById(R.id.Selectframeimage);
        sticker_item = findViewById(R.id.sticker_item);
        gallaryclick = findViewById(R.id.gallaryclick);
        frameclick = findViewById(R.id.frameclick);
        colorclick = findViewById(R.id.colorclick);
        filterclick = findViewById(R.id.filterclick);
        textclick = findViewById(R.id.textclick);
        stickerclick = findViewById(R.id.stickerclick);
        rotateclick = findViewById(R.id.rotateclick);
        contrastclick = findViewById(R.id.contrastclick);
        opacityclick = findViewById(R.id.opacityclick);
        filtercolorclick = findViewById(R.id.filtercolorclick);
        filterfilterclick = findViewById(R.id.filterfilterclick);
        contrastfilterclick = findViewById(R.id.contrastfilterclick);
        opacityfilterclick = findViewById(R.id.opacityfilterclick);

        seek_color = findViewById(R.id.seek_color);
        seek_filter = findViewById(R.id.seek_filter);
        seek_contrast = findViewById(R.id.seek_contrast);
        seek_opacity = findViewById(R.id.seek_opacity);

        btn_share = findViewById(R.id.btn_share);
        btn_home = findViewById(R.id.btn_home);

        hlistview_image = findViewById(R.id.hlistview_image);
        addthumbandcard();
        // Index chosen on the frame screen; the adapter highlights it, and the same index picks
        // the first frame from SelectFrameActivity.cardmodels.
        selecteditem = SelectFrameActivity.cardid;

        final Listadapter listadapter = new Listadapter(this, cardmodels1,selecteditem);
        hlistview_image.setAdapter(listadapter);

        hlistview_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Moves the highlight to the tapped item and redraws the strip, then shows that
                // frame from this screen's own list.
                listadapter.setposition(i);
                listadapter.notifyDataSetChanged();
                Selectframeimage.setImageResource(cardmodels1.get(i).getCardid());
            }
        });
        Selectframeimage.setImageResource(SelectFrameActivity.cardmodels.get(SelectFrameActivity.cardid).getCardid());

        // flage is 1 on every fresh instance, so the touch listener is attached here and flage
        // drops to 0, which the rotate button then reads.
        if (flage ==1){
            flage = 0;
            gallaryimage.setOnTouchListener(new MultiTouchListener());
        }

        // Each tool button hides the frame strip and all four adjustment panels except its own, so
        // at most one shows; tools that open another screen hide them all.
        frameclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                hlistview_image.setVisibility(View.VISIBLE);
            }
        });

        gallaryclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                choosePhotoFromGallary();
            }
        });

        colorclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.VISIBLE);
                opacityfilterclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
            }
        });

        filterclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.VISIBLE);            }
        });

        textclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                Intent intent = new Intent(ImageEditingActivity.this, TextEditing_Activity.class);
                // The text screen's result comes back under 105 and becomes a sticker.
                startActivityForResult(intent,105);
            }
        });

        stickerclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                Intent intent = new Intent(ImageEditingActivity.this, StickerActivity.class);
                // The sticker screen's result comes back under 108.
                startActivityForResult(intent,108);
            }
        });

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rotateclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                // The first press after opening only resets rotation to 0 and sets flage to 1;
                // later presses step to the next quarter turn, e.g. 0 to 90 to 180 to 270 to 0,
                // and 45 goes to 90. A rotation below 0 or at 360 or more matches no branch and
                // stays as it is.
                if (flage ==0){
                    flage =1;
                    gallaryimage.setRotation(0);
                    Log.i("error", "onClick: "+flage);
                }else if(gallaryimage.getRotation() >= 0 && gallaryimage.getRotation() < 90){
                    gallaryimage.setRotation(90);
                }else if(gallaryimage.getRotation() >= 90 && gallaryimage.getRotation() < 180){
                    gallaryimage.setRotation(180);
                }else if(gallaryimage.getRotation() >= 180 && gallaryimage.getRotation() < 270){
                    gallaryimage.setRotation(270);
                }else if (gallaryimage.getRotation() >= 270 && gallaryimage.getRotation() <360){
                    gallaryimage.setRotation(0);
                }
            }
        });

        contrastclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.VISIBLE);
                opacityfilterclick.setVisibility(View.GONE);
            }
        });

        opacityclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.VISIBLE);
            }
        });

        // Both tint bars use the accent colour, from clear at 0 to solid at the bar's end.
        final int accent = ContextCompat.getColor(this, R.color.colorAccent);
        seek_color.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Alpha is i * 255 / max in integer division, e.g. max 100 and progress 50 give
                // 127; setColorFilter(int) uses SRC_ATOP, so the tint covers only the frame's
                // visible pixels.
                Selectframeimage.setColorFilter(ColorUtils.setAlphaComponent(accent, i * 255 / seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_filter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same tint formula as the frame bar, applied to the photo.
                gallaryimage.setColorFilter(ColorUtils.setAlphaComponent(accent, i * 255 / seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Range and start are set before the listener, so the starting 60 fires no callback;
        // progress maps to a contrast scale from 0.0 to 2.0.
        seek_contrast.setMax(200);
        seek_contrast.setProgress(60);
        seek_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // no photo picked yet
                if (bitmapcard == null) {
                    return;
                }
                // Each move rebuilds from the unchanged bitmapcard, so changes never stack; e.g.
                // progress 150 gives scale 1.5, and a channel of 100 becomes 100 * 1.5 + 1 = 151.
                gallaryimage.setImageBitmap(changeBitmapContrastBrightness(bitmapcard, (float) i/100, 1));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A max of 255 makes progress an alpha value; the start of 225 is set before the listener,
        // so the frame keeps its layout alpha until the bar moves, and 225 then gives about 0.88.
        seek_opacity.setMax(255);
        seek_opacity.setProgress(225);
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Selectframeimage.setAlpha((float) i/255);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the sticker edit state before capture so it does not appear in the saved
                // picture.
                removeBorder();

                hlistview_image.setVisibility(View.GONE);
                filtercolorclick.setVisibility(View.GONE);
                filterfilterclick.setVisibility(View.GONE);
                opacityfilterclick.setVisibility(View.GONE);
                contrastfilterclick.setVisibility(View.GONE);

                // Flattens the picture area as it is drawn now: photo, frame and stickers
                // together.
                mainimage_save = loadBitmapFromView(rl_finalimage);
                // An empty path means the picture could not be written: no save screen opens.
                if (saveImage(mainimage_save).isEmpty()) {
                    Toast.makeText(ImageEditingActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                // An OK result under 111 closes this screen as well.
                Intent intent = new Intent(ImageEditingActivity.this, SaveActivity.class);
                startActivityForResult(intent,111);
                // Shown after the save screen starts, and only if the ad has already loaded.
                showFBInterstitial();

            }
        });
    }


    /**
     * Clears first, so a second call does not duplicate entries; it adds 20 frames in a fixed
     * order.
     */
    public void addthumbandcard() {
        cardmodels1.clear();
        cardmodels1.add(new Cardmodel(R.drawable.t_1, R.drawable.frame_1));
        cardmodels1.add(new Cardmodel(R.drawable.t_2, R.drawable.frame_2));
        cardmodels1.add(new Cardmodel(R.drawable.t_3, R.drawable.frame_3));
        cardmodels1.add(new Cardmodel(R.drawable.t_4, R.drawable.frame_4));
        cardmodels1.add(new Cardmodel(R.drawable.t_5, R.drawable.frame_5));
        cardmodels1.add(new Cardmodel(R.drawable.t_6, R.drawable.frame_6));
        cardmodels1.add(new Cardmodel(R.drawable.t_7, R.drawable.frame_7));
        cardmodels1.add(new Cardmodel(R.drawable.t_8, R.drawable.frame_8));
        cardmodels1.add(new Cardmodel(R.drawable.t_9, R.drawable.frame_9));
        cardmodels1.add(new Cardmodel(R.drawable.t_10, R.drawable.frame_10));
        cardmodels1.add(new Cardmodel(R.drawable.t_11, R.drawable.frame_11));
        cardmodels1.add(new Cardmodel(R.drawable.t_12, R.drawable.frame_12));
        cardmodels1.add(new Cardmodel(R.drawable.t_13, R.drawable.frame_13));
        cardmodels1.add(new Cardmodel(R.drawable.t_14, R.drawable.frame_14));
        cardmodels1.add(new Cardmodel(R.drawable.t_15, R.drawable.frame_15));
        cardmodels1.add(new Cardmodel(R.drawable.t_16, R.drawable.frame_16));
        cardmodels1.add(new Cardmodel(R.drawable.t_17, R.drawable.frame_17));
        cardmodels1.add(new Cardmodel(R.drawable.t_18, R.drawable.frame_18));
        cardmodels1.add(new Cardmodel(R.drawable.t_19, R.drawable.frame_19));
        cardmodels1.add(new Cardmodel(R.drawable.t_20, R.drawable.frame_20));


    }

    public void choosePhotoFromGallary() {

        // ACTION_PICK over external images; the chosen URI comes back under GALLERY.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        // Each colour channel is multiplied by contrast and has brightness added on the 0-255
        // scale; alpha passes through unchanged, and ColorMatrix clamps results to 0-255.
        ColorMatrix cm = new ColorMatrix(new float[]{contrast, 0, 0, 0, brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0, brightness, 0, 0, 0, 1, 0});
        // Draws into a new bitmap of the same size and config, so the source is left untouched and
        // can be reused for the next setting.
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return ret;
    }

    public static Bitmap loadBitmapFromView(View view) {
        // The view must be laid out: a zero width or height makes createBitmap throw; view.draw
        // also draws its children.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel ends here for every request code, so no sticker or photo is taken from it.
        if (resultCode == RESULT_CANCELED) {

            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Loads the full picture from the content URI and makes it the contrast
                    // source; if the read fails, the stack trace is printed and the earlier photo
                    // stays.
                    bitmapcard = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    showFBInterstitial();
                    gallaryimage.setImageBitmap(bitmapcard);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 105) {
            // This reads the static bitmap that TextEditing_Activity leaves behind. It runs for
            // any result that is not a cancel; an empty text leaves null and adds no sticker.
            if (TextEditing_Activity.textbitmap != null) {
                addStickerView(TextEditing_Activity.textbitmap);
            }
        }

        if (requestCode == 108) {
            // The sticker screen leaves its chosen bitmap in a static field, which is read here
            // for any result that is not a cancel.
            addStickerView(StickerActivity.stickerbitmap);
        }
        // OK from the save screen ends this screen with OK too, passing the result on to the
        // screen that started it.
        if (resultCode==RESULT_OK ) {
            if (requestCode==111){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Returns the saved file's absolute path, or an empty string if writing failed.
     */
    public  String saveImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90 in memory first, then writes the bytes in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Globals.APP_NAME);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        try {
            // The file name is the current time in milliseconds plus ".jpg", inside a folder named
            // by Globals.APP_NAME at the external storage root.
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            // try-with-resources closes the stream even if the write throws; the scan request
            // comes after the write so the media store can list the new file.
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
                MediaScannerConnection.scanFile(this,
                        new String[]{f.getPath()},
                        new String[]{"image/jpeg"}, null);
            }
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Reached only after an IOException; the share button treats this empty result as a failed
        // save.
        return "";
    }

    private void initFBInterstitial(Context context) {
        // The placement id comes from a string resource.
        this.interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        // Set listeners for the Interstitial Ad
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("fb_Error_msg", "Display");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb_Error_msg", "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("fb_Error_msg", "Loading: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("fb_Error_msg", "Impression: ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ad and its listener hold this screen, so they are let go with it.
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void loadFBInterstitial() {
        // Skips loading when an ad is already loaded.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // If loading has not finished, the call does nothing and the flow goes on without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
