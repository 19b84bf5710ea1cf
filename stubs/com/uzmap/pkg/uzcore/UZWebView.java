// Stand-in for the hybrid-app engine's page view (the engine's SDK is served by no registry).
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

/** The web view that the calling page runs in, made on that page's Activity. */
public class UZWebView extends WebView {
    public UZWebView(Activity activity) {
        super(activity);
    }
}
