/*
 * Supplies a grid of sticker images from an array of drawable resource ids, one cell per array
 * element. Each call to getView inflates a new cell, sizes it from the screen dimensions and shows
 * the drawable at that index.
 */
package app.photo.video.editor.magicphotolab.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.photo.video.editor.magicphotolab.R;

public class StickerAdapter extends BaseAdapter {
    Context context;
    int[] imgsticker;

    public StickerAdapter(Context context, int[] imgsticker) {
        this.context = context;
        this.imgsticker = imgsticker;
    }

    @Override
    public int getCount() {
        return imgsticker.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.list_sticker_item, null);

        RelativeLayout rl = convertView.findViewById(R.id.rl_sticker);
        // The width is a third of the screen width and the height a quarter of the screen height,
        // each less 10 pixels. On a 1080 by 1920 display a cell is 350 by 470 pixels.
        rl.setLayoutParams(new ViewGroup.LayoutParams(width/3-10,height/4-10));

        ImageView imgsticker_data = convertView.findViewById(R.id.listimage);
        imgsticker_data.setImageResource(imgsticker[position]);
        return convertView;
    }
}
