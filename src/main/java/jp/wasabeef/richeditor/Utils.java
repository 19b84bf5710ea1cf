package jp.wasabeef.richeditor;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The project's Utils, standing where richeditor-android's is: the activities colour their status
 * bar through it.
 */
public final class Utils {

    private Utils() {
    }

    /** Gives the window's status bar the colour of the resource colorResId. */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorResId, activity.getTheme()));
    }
}
