package com.dorrobex.zhaofei.richText;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: plays the calling page and the engine. It calls openTextEditor({title, html,
 * placeholder}) on RichTextEditorModule, presses the views named in -Dpress on the top screen, one
 * after another, and prints what the editor's web view last received and each reply that reached
 * the page's callback. "back" presses the back key; "richtext_cpv@X,Y" touches the colour picker
 * at that point (down, move, up).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTextEditorExample {
    /** What reached the page's callback. */
    final List<JSONObject> replies = new ArrayList<>();
    RichTextEditorModule module;
    /** The screens, the top first, and the request code that each was started with. */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private WebView editor;

    @Test
    public void run() throws Exception {
        open(System.getProperty("title"), System.getProperty("html"), System.getProperty("placeholder"));
        System.out.println("opened: the editor received " + lastCommand());
        for (String name : System.getProperty("press", "").split("\\s+")) {
            if (!name.isEmpty()) {
                press(name);
                System.out.println(name + ": the editor received " + lastCommand());
            }
        }
        for (JSONObject reply : replies) {
            System.out.println("callback: " + reply);
        }
    }

    /** The page calls openTextEditor; a parameter that is null is left out. */
    void open(String title, String html, String placeholder) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        screens.push(page);
        module = new RichTextEditorModule(new UZWebView(page));
        JSONObject params = new JSONObject().putOpt("title", title).putOpt("html", html)
                .putOpt("placeholder", placeholder);
        module.jsmethod_openTextEditor(new UZModuleContext(params, replies::add));
        settle();
    }

    void press(String name) throws Exception {
        if (name.equals("back")) {
            top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (name.contains("@")) {
            String[] at = name.split("[@,]");
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                touch(view(at[0]), action, Float.parseFloat(at[1]), Float.parseFloat(at[2]));
            }
        } else {
            view(name).performClick();
        }
        settle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Does what Android and the engine do next: opens the activity that the top screen started,
     * or hands the result of a finished screen to the one below (to the module for the editor).
     */
    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity top = shadowOf(top());
        ShadowActivity.IntentForResult started = top.getNextStartedActivityForResult();
        if (started != null) {
            Intent intent = started.intent;
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, intent).setup().get());
            requestCodes.push(started.requestCode);
            if (top() instanceof RichTextEditorActivity) {
                // The editor sends its commands once its page has loaded.
                editor = view("editorText");
                shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } else if (top().isFinishing()) {
            screens.pop();
            int requestCode = requestCodes.pop();
            if (requestCodes.isEmpty()) {
                module.onActivityResult(requestCode, top.getResultCode(), top.getResultIntent());
            } else {
                shadowOf(top()).callOnActivityResult(requestCode, top.getResultCode(), top.getResultIntent());
            }
            settle();
        }
    }

    Activity top() {
        return screens.peek();
    }

    <T extends View> T view(String name) {
        return top().findViewById(UZResourcesIDFinder.getResIdID(name));
    }

    /** What the editor's web view last received. */
    String lastCommand() {
        return editor == null ? null : shadowOf(editor).getLastEvaluatedJavascript();
    }
}
