/*
 * Lists fonts by name, drawing each row's text in that font so the name previews itself. Each Font
 * gives a display name and an asset path. getView inflates a new row and builds the Typeface from
 * the app's assets on every call.
 */
package app.photo.video.editor.magicphotolab.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.model.Font;

import java.util.ArrayList;

public class Font_adapter extends BaseAdapter {
    Context context;
    ArrayList<Font> fonts;
    TextView textView;

    public Font_adapter(Context context, ArrayList<Font> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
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
        convertView = mInflater.inflate(R.layout.font_list, null);
        textView = convertView.findViewById(R.id.font_tv);
        textView.setText(fonts.get(position).getName());
        // getTypeface is read as a path inside the assets folder. A new Typeface is created for
        // each row bound, with nothing cached between calls.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position).getTypeface()));
        return convertView;
    }
}
