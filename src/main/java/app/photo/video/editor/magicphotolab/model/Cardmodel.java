/*
 * Pairs two int ids per card. The adapters pass getThambid to setImageResource, so it must be a
 * drawable resource id.
 */
package app.photo.video.editor.magicphotolab.model;

public class Cardmodel {
    int thambid, cardid;

    public Cardmodel(int thambid, int cardid) {
        this.thambid = thambid;
        this.cardid = cardid;
    }

    public int getThambid() {
        return thambid;
    }

    public void setThambid(int thambid) {
        this.thambid = thambid;
    }

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }
}
