// Stand-in for the hybrid-app engine's resource lookup (the engine's SDK is served by no registry).
package com.uzmap.pkg.uzcore;

import android.app.ActivityThread;
import android.content.Context;

/** Finds the id of the app's resource of the given name. */
public class UZResourcesIDFinder {
    public static int getResLayoutID(String name) {
        return getId(name, "layout");
    }

    public static int getResIdID(String name) {
        return getId(name, "id");
    }

    public static int getResColorID(String name) {
        return getId(name, "color");
    }

    private static int getId(String name, String type) {
        Context app = ActivityThread.currentApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
