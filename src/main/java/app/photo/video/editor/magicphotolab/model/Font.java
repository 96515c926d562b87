/*
 * Plain value holder: the constructor sets both strings and the getters only read them back, with
 * no check for null.
 */
package app.photo.video.editor.magicphotolab.model;

/**
 * Pairs a font's label with the asset path of its file, which Typeface.createFromAsset reads.
 */
public class Font {
    String name, typeface;

    public Font(String name, String typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public String getTypeface() {
        return typeface;
    }
}
