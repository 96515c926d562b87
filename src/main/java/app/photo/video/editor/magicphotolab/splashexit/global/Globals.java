/*
 * Constant holder; the save test also builds its expected output folder from APP_NAME.
 */
package app.photo.video.editor.magicphotolab.splashexit.global;

public class Globals {
    /**
     * Name of the folder under external storage that saved pictures go into.
     */
    public static final String APP_NAME = "PhotoFrameEditor";
}
