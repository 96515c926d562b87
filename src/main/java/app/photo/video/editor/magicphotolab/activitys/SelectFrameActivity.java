/*
 * Shows a grid of twenty frame choices and opens the editing screen when one is tapped, handing
 * the choice over through static fields rather than intent extras. On create, the frame list is
 * rebuilt and bound to the grid, and an interstitial ad is prepared and preloaded. A tap stores
 * the tapped position, starts the editor for a result and then shows the ad if one is ready. When
 * the editor returns success, this screen reports success to its own caller and closes, so the
 * result passes back one level.
 */
package app.photo.video.editor.magicphotolab.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.adapter.Cardadapter;
import app.photo.video.editor.magicphotolab.model.Cardmodel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {
    GridView gridView;
    ImageView backicon;
    /**
     * Grid position of the last tapped frame; it is static, so it can be read without a reference
     * to this activity and keeps its value after the activity is gone.
     */
    public static int cardid;
    /**
     * Shared static list of thumbnail and frame drawable pairs, in grid order; the grid adapter
     * reads it, so a position in the grid is also an index into it.
     */
    public static ArrayList<Cardmodel> cardmodels = new ArrayList<>();
    private int GALLERY = 1;
    public static Bitmap bitmapcard;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);
        // Must come before loading, because the load method does nothing while the ad object is
        // still null.
        initFBInterstitial(SelectFrameActivity.this);
        loadFBInterstitial();
        gridView =  findViewById(R.id.grid_card);
        backicon= findViewById(R.id.backicon);
        // Filled before the adapter is built so the grid shows all twenty entries on first layout.
        addthumbandcard();
        Cardadapter cardadapter = new Cardadapter(SelectFrameActivity.this, cardmodels);
        gridView.setAdapter(cardadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps 0 to 19 map straight onto the matching list entries, for example the third
                // tile stores 2, which is frame_3.
                cardid = position;
                Intent intent = new Intent(SelectFrameActivity.this, ImageEditingActivity.class);
                SelectFrameActivity.this.startActivityForResult(intent, 101);
                // The editor is already started, so the ad, when loaded, covers the screen change;
                // if no ad has loaded, nothing is shown and the editor simply opens.
                showFBInterstitial();
            }
        });
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void addthumbandcard() {
        // Clearing first keeps the static list at exactly twenty entries when this screen is
        // created again, instead of appending a second set.
        cardmodels.clear();
        cardmodels.add(new Cardmodel(R.drawable.t_1, R.drawable.frame_1));
        cardmodels.add(new Cardmodel(R.drawable.t_2, R.drawable.frame_2));
        cardmodels.add(new Cardmodel(R.drawable.t_3, R.drawable.frame_3));
        cardmodels.add(new Cardmodel(R.drawable.t_4, R.drawable.frame_4));
        cardmodels.add(new Cardmodel(R.drawable.t_5, R.drawable.frame_5));
        cardmodels.add(new Cardmodel(R.drawable.t_6, R.drawable.frame_6));
        cardmodels.add(new Cardmodel(R.drawable.t_7, R.drawable.frame_7));
        cardmodels.add(new Cardmodel(R.drawable.t_8, R.drawable.frame_8));
        cardmodels.add(new Cardmodel(R.drawable.t_9, R.drawable.frame_9));
        cardmodels.add(new Cardmodel(R.drawable.t_10, R.drawable.frame_10));
        cardmodels.add(new Cardmodel(R.drawable.t_11, R.drawable.frame_11));
        cardmodels.add(new Cardmodel(R.drawable.t_12, R.drawable.frame_12));
        cardmodels.add(new Cardmodel(R.drawable.t_13, R.drawable.frame_13));
        cardmodels.add(new Cardmodel(R.drawable.t_14, R.drawable.frame_14));
        cardmodels.add(new Cardmodel(R.drawable.t_15, R.drawable.frame_15));
        cardmodels.add(new Cardmodel(R.drawable.t_16, R.drawable.frame_16));
        cardmodels.add(new Cardmodel(R.drawable.t_17, R.drawable.frame_17));
        cardmodels.add(new Cardmodel(R.drawable.t_18, R.drawable.frame_18));
        cardmodels.add(new Cardmodel(R.drawable.t_19, R.drawable.frame_19));
        cardmodels.add(new Cardmodel(R.drawable.t_20, R.drawable.frame_20));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves this screen open so another frame can be picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                setResult(RESULT_OK);
                finish();
            }

        }

    }

    /**
     * Builds the ad from the placement id held in the string resources and attaches the listener;
     * the listener only logs events, apart from the reload after dismissal.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("fb_Error_msg", "Display");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A shown ad cannot be shown again, so a fresh one is requested to be ready for
                // the next tap.
                loadFBInterstitial();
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
        // Skips the request when an ad is already loaded, so an unused ad is not thrown away and
        // fetched again.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }

    }


    public void showFBInterstitial() {
        // Showing only a loaded ad means a tap made before loading finishes passes without an ad
        // and does not fail.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }
}
