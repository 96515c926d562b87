/*
 * Adds nothing to Gallery but the two-argument constructor, the one a layout file uses to inflate
 * this view.
 */
package app.photo.video.editor.magicphotolab.javaclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontally scrolling strip of adapter rows that fires its OnItemClickListener on a tap.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
