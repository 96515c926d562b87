/*
 * Estimates a memory budget in megabytes as the device's per-app memory class less 24, never below
 * 1. A class of 256 gives 232, and one of 16 gives 1.
 */
package app.photo.video.editor.magicphotolab.other;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManagement {
    public static float free(Context context) {
        ActivityManager actManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        int memory_class = (actManager.getMemoryClass()) - 24;
        if (memory_class < 1)
            memory_class = 1;
        return memory_class;
    }
}
