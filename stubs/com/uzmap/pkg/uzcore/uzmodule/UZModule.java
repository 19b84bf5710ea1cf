// Stand-in for the hybrid-app engine's module base class (the engine's SDK is served by no registry).
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/** A plug-in that the engine makes for a page; the engine hands it the results of what it starts. */
public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    /** The Activity that the page runs in. */
    public Activity context() {
        return (Activity) mWebView.getContext();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        context().startActivityForResult(intent, requestCode);
    }

    /** The engine calls this with the result of an activity that this module started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
