// Stand-in for the hybrid-app engine's JS call (the engine's SDK is served by no registry).
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONObject;

/** One call from the page: its parameters and the page's callback. */
public class UZModuleContext {
    private final JSONObject mParams;
    private final Consumer<JSONObject> mCallback;

    public UZModuleContext(JSONObject params, Consumer<JSONObject> callback) {
        mParams = params;
        mCallback = callback;
    }

    /** The parameter of that name, or "" when the page gave none. */
    public String optString(String name) {
        return mParams.optString(name);
    }

    /** Hands the reply to the page's callback; deleteCallback is the engine's to honour, not this stand-in's. */
    public void success(JSONObject reply, boolean deleteCallback) {
        mCallback.accept(reply);
    }
}
