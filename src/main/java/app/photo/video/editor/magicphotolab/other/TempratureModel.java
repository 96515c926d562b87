/*
 * Holds one red, green and blue triple as plain ints with getters and setters. No range check is
 * made, so values outside 0 to 255 are stored unchanged.
 */
package app.photo.video.editor.magicphotolab.other;

public class TempratureModel {
    int R;
    int G;
    int B;

    public TempratureModel(int r, int g, int b) {
        this.R = r;
        this.G = g;
        B = b;
    }

    public int getR() {
        return R;
    }

    public void setR(int r) {
        this.R = r;
    }

    public int getG() {
        return G;
    }

    public void setG(int g) {
        this.G = g;
    }

    public int getB() {
        return B;
    }

    public void setB(int b) {
        B = b;
    }
}
