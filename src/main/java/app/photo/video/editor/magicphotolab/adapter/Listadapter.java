/*
 * Shows Cardmodel thumbnails in a list and marks one position as selected with the accent
 * background. The selected index comes from the constructor and can be changed through
 * setposition. getView compares each row's position against it while inflating a fresh row, so a
 * change shows only on rows built after it.
 */
package app.photo.video.editor.magicphotolab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.model.Cardmodel;

import java.util.ArrayList;

public class Listadapter extends BaseAdapter {
    Context context;
    ArrayList<Cardmodel> cardmodels;
    ImageView listimg;
    /**
     * Index of the highlighted row. A value outside 0 to getCount()-1 leaves every row
     * unhighlighted.
     */
    int selecteditem;
    FrameLayout frame;

    public Listadapter(Context context, ArrayList<Cardmodel> cardmodels, int selecteditem) {
        this.context = context;
        this.cardmodels = cardmodels;
        this.selecteditem = selecteditem;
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

    /**
     * Updates only the stored index. Rows already on screen keep their old background until
     * getView runs for them again.
     */
    public void setposition(int i) {
        selecteditem = i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.list_item, null);


        frame = convertView.findViewById(R.id.frame);
        listimg = convertView.findViewById(R.id.listimage);

        listimg.setImageResource(cardmodels.get(position).getThambid());
        // highlight the selected item
        if(position == selecteditem){
            frame.setBackgroundResource(R.color.colorAccent);
        }
        else{
            frame.setBackgroundResource(0);
        }
        return convertView;
    }
}
