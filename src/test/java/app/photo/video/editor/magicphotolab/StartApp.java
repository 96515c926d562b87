/*
 * Not a check but a launch run. It finds the launcher activity through the package manager, starts
 * it with the shared helpers, and saves a rendering of its window.
 */
package app.photo.video.editor.magicphotolab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): starts the manifest's launcher activity in Robolectric, prints its
 * name and writes a picture of its window to target/screen.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limiting the intent to this package keeps the lookup to the app's own activities; the
        // first match is the one taken.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        Activity activity = Screens.start(Class.forName(name).asSubclass(Activity.class), launcher);
        System.out.println("Started " + name);

        View window = activity.getWindow().getDecorView();
        // The decor view has its size only after setup, which Screens.start has already run.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 is ignored; the path is relative to the working
            // folder, whose target directory must already exist.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }
}
