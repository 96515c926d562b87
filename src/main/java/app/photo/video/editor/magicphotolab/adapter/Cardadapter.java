/*
 * Feeds a grid or list with one image tile per Cardmodel, sizing each tile from the screen width
 * so two tiles fit side by side. The host view calls getCount and then getView for each visible
 * position. getView inflates a fresh layout, sizes its container and shows the drawable given by
 * the model's getThambid.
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
import app.photo.video.editor.magicphotolab.model.Cardmodel;

import java.util.ArrayList;

public class Cardadapter extends BaseAdapter {

    Context context;
    ArrayList<Cardmodel> cardmodels;
    ImageView img;

    public Cardadapter(Context context, ArrayList<Cardmodel> cardmodels) {
        this.context = context;
        this.cardmodels = cardmodels;
    }

    @Override
    public int getCount() {
        return cardmodels.size();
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
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.carditem, null);
        RelativeLayout rl = convertView.findViewById(R.id.rl_sticker);

        // Half the screen width less small margins. With widthPixels of 1080 the container is 535
        // wide and 530 tall, so tiles come out close to square. The width is the whole display's,
        // not the parent's.
        rl.setLayoutParams(new ViewGroup.LayoutParams(width/2-5,width/2-10));
        img = convertView.findViewById(R.id.cardimg);
        img.setImageResource(cardmodels.get(position).getThambid());
        return convertView;
    }
}
