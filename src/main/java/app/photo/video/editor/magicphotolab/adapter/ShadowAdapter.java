/*
 * Builds a grid of color swatches from a list of color strings, one swatch per entry. getView
 * parses the string at the given position and paints it as the background of the row's text view.
 */
package app.photo.video.editor.magicphotolab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.photo.video.editor.magicphotolab.R;

import java.util.ArrayList;

public class ShadowAdapter extends BaseAdapter {
    Context context;

    ArrayList<String> colorname;
    TextView shadow_textcolor;

    public ShadowAdapter(Context context, ArrayList<String> colorname) {
        this.context = context;
        this.colorname = colorname;
    }

    @Override
    public int getCount() {
        return colorname.size();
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
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.grid_color_list, null);

        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a supported color name.
        // It throws IllegalArgumentException for anything else, so every entry must be in one of
        // those forms.
        int int_color = Color.parseColor(colorname.get(position));

        shadow_textcolor = convertView.findViewById(R.id.color_tv);
        shadow_textcolor.setBackgroundColor(int_color);
        return convertView;
    }
}
