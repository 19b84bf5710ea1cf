/*
 * Exposes openTextEditor to the app's script side. It forwards the call's title, html, placeholder
 * and baseURL options as extras to RichTextEditorActivity and keeps the script callback until the
 * activity returns. onActivityResult then answers that callback once and clears it: status true
 * with the HTML under "data" when a "result" extra came back, and status false otherwise.
 */
package com.dorrobex.zhaofei.richText;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class RichTextEditorModule extends UZModule {
	static final int TEXT_EDITOR_REQUEST_CODE = 100;
	/**
	 * Pending callback; a second open before the first one returns replaces it, so only the latest
	 * caller gets a reply.
	 */
	private UZModuleContext mJsCallback;

	public RichTextEditorModule(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_openTextEditor(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String title = moduleContext.optString("title");
		String html = moduleContext.optString("html");
		String placeholder = moduleContext.optString("placeholder");
		String baseURL = moduleContext.optString("baseURL");
		Intent intent = new Intent(context(), RichTextEditorActivity.class);
	    intent.putExtra("title", title);
	    intent.putExtra("html", html);
	    intent.putExtra("placeholder", placeholder);
	    intent.putExtra("baseURL", baseURL);
        startActivityForResult(intent, TEXT_EDITOR_REQUEST_CODE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no pending callback there is nothing to answer, for example when the reply has
		// already been sent.
		if(mJsCallback!=null){
			if(resultCode == Activity.RESULT_OK && requestCode == TEXT_EDITOR_REQUEST_CODE){
				String result = data.getStringExtra("result");
				if(result!=null){
					try {
						JSONObject ret = new JSONObject();
						ret.put("status", true);
						ret.put("data", result);
						mJsCallback.success(ret, true);
						mJsCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					// Quit or back exit: RESULT_OK arrives without HTML and is reported as status
					// false.
					try {
						JSONObject ret = new JSONObject();
						ret.put("status", false);
						mJsCallback.success(ret, true);
						mJsCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				// A cancelled editor or a different request code is also reported as status false.
				JSONObject ret = new JSONObject();
				try {
					ret.put("status", false);
				} catch (JSONException e) {
				}
				mJsCallback.success(ret, true);
				mJsCallback = null;
			}
		}
	}
}
