/*
 * Checks RichTextEditorModule end to end through an OpenTextEditorExample page. Each test opens
 * the editor and presses views or touches the palette. It then compares what the page callback
 * got, the last JavaScript the editor web view received, the views' text and colours, or the
 * status bar colour. Finished screens pass their results down only through the example's settle,
 * which open and press call.
 */
package com.dorrobex.zhaofei.richText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the module does for the page, each use run as OpenTextEditorExample plays that page. */
@RunWith(RobolectricTestRunner.class)
public class RichTextEditorModuleTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own screen stack and
     * replies.
     */
    private final OpenTextEditorExample page = new OpenTextEditorExample();

    /**
     * The expected status bar colour, read from the richtext_darker_gray colour resource with no
     * theme.
     */
    private static int darkerGray(Activity screen) {
        return screen.getResources().getColor(UZResourcesIDFinder.getResColorID("richtext_darker_gray"), null);
    }

    @Test
    public void openShowsTheTitleAndHandsTheEditorTheHtmlAndPlaceholder() throws Exception {
        page.open("Notes", "<p>Hi</p>", "Write here");

        assertEquals("Notes", page.<TextView>view("richtext_title").getText().toString());
        assertEquals("<p>Hi</p>", page.<RichEditor>view("editorText").getHtml());
        // The placeholder is the last command sent after the page loaded, while the html is read
        // back from the editor itself.
        assertEquals("javascript:RE.setPlaceholder('Write here');", page.lastCommand());
        assertEquals(darkerGray(page.top()), page.top().getWindow().getStatusBarColor());
    }

    @Test
    public void completeHandsTheHtmlToTheCallbackOnce() throws Exception {
        page.open("Notes", "<p>Hi</p>", "");
        // This finishes the editor, and settle hands its result to module.onActivityResult.
        page.press("richtext_complet");
        // A later result finds no callback left.
        page.module.onActivityResult(RichTextEditorModule.TEXT_EDITOR_REQUEST_CODE, Activity.RESULT_CANCELED, null);

        // Exactly one reply may reach the callback: status true with the editor's html as data.
        assertEquals("[" + new JSONObject().put("status", true).put("data", "<p>Hi</p>") + "]", page.replies.toString());
    }

    @Test
    public void quitBackAndCancelEachAnswerStatusFalseOnce() throws Exception {
        // There are three ways out: the quit button, the back key, and finishing the editor
        // directly with no result set. Each must give one reply of status false, even after the
        // extra cancelled result below.
        for (String way : new String[]{"richtext_quit", "back", "cancel"}) {
            OpenTextEditorExample page = new OpenTextEditorExample(); // a new page for each way
            page.open("Notes", "<p>Hi</p>", "");
            if (way.equals("cancel")) {
                page.top().finish();
                page.settle();
            } else {
                page.press(way);
            }
            page.module.onActivityResult(RichTextEditorModule.TEXT_EDITOR_REQUEST_CODE, Activity.RESULT_CANCELED, null);

            // The way is the assertion message, so a failure names the exit that broke.
            assertEquals(way, "[{\"status\":false}]", page.replies.toString());
        }
    }

    @Test
    public void everyToolbarButtonSendsItsCommandToTheEditor() throws Exception {
        // Flat pairs: an even index holds the button id after action_, and the next holds the RE
        // call it should send. The loop steps by two.
        String[] buttonsAndCommands = {"undo", "undo()", "redo", "redo()", "bold", "setBold()", "italic", "setItalic()",
                "subscript", "setSubscript()", "superscript", "setSuperscript()", "strikethrough", "setStrikeThrough()",
                "underline", "setUnderline()", "heading1", "setHeading('1')", "heading2", "setHeading('2')",
                "heading3", "setHeading('3')", "heading4", "setHeading('4')", "heading5", "setHeading('5')",
                "heading6", "setHeading('6')", "indent", "setIndent()", "outdent", "setOutdent()",
                "align_left", "setJustifyLeft()", "align_center", "setJustifyCenter()", "align_right", "setJustifyRight()",
                "insert_bullets", "setBullets()", "insert_numbers", "setNumbers()"};
        page.open("Notes", "", "");
        for (int i = 0; i < buttonsAndCommands.length; i += 2) {
            page.press("action_" + buttonsAndCommands[i]);

            assertEquals("javascript:RE." + buttonsAndCommands[i + 1] + ";", page.lastCommand());
        }
    }

    @Test
    public void textColourPickedOnThePaletteReachesTheEditor() throws Exception {
        page.open("Notes", "", "");
        // settle pushes the palette screen on top of the editor, so view and press now work on
        // that screen.
        page.press("action_txt_color");
        ColorPickerView palette = page.view("richtext_cpv");
        // A third of the way across, halfway down: pure green.
        page.press("richtext_cpv@" + palette.getWidth() / 3f + "," + palette.getHeight() / 2f);

        assertEquals(darkerGray(page.top()), page.top().getWindow().getStatusBarColor());
        page.press("richtext_complet");
        // Finishing the palette screen passes its result back to the editor, which sends the
        // picked colour. x = width / 3 and y = height / 2 give pure green, so #00FF00.
        assertEquals("javascript:RE.setTextColor('#00FF00');", page.lastCommand());
    }

    @Test
    public void backgroundColourStartsWhiteAndClearReturnsTheStartColour() throws Exception {
        page.open("Notes", "", "");
        page.press("action_bg_color");
        page.press("richtext_complet");
        assertEquals("javascript:RE.setTextBackgroundColor('#FFFFFF');", page.lastCommand());

        page.press("action_txt_color");
        // Picks a colour near the top-left corner, then richtext_clear sends black, the colour the
        // text starts at.
        page.press("richtext_cpv@1,1");
        page.press("richtext_clear");
        assertEquals("javascript:RE.setTextColor('#000000');", page.lastCommand());
    }

    @Test
    public void pickerShowsTheDraggedColourAndQuitChangesNothing() throws Exception {
        page.open("Notes", "", "");
        String before = page.lastCommand();
        page.press("action_bg_color");
        ColorPickerView palette = page.view("richtext_cpv");
        TextView rgb = page.view("richtext_tv_rgb");
        TextView swatch = page.view("richtext_tv_back");
        float middle = palette.getHeight() / 2f;

        // x = 0 at the middle height is pure red, shown in both the label and the swatch.
        OpenTextEditorExample.touch(palette, MotionEvent.ACTION_DOWN, 0, middle);
        assertEquals("RGB:255,0,0", rgb.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) swatch.getBackground()).getColor());
        // Outside the palette: ignored.
        OpenTextEditorExample.touch(palette, MotionEvent.ACTION_MOVE, -1, -1);
        assertEquals("RGB:255,0,0", rgb.getText().toString());
        // Lifting paints the swatch only.
        OpenTextEditorExample.touch(palette, MotionEvent.ACTION_UP, palette.getWidth() / 3f, middle);
        // The label still holds the colour from the down, while the swatch takes green from x =
        // width / 3.
        assertEquals("RGB:255,0,0", rgb.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) swatch.getBackground()).getColor());

        // Quit closes only the palette: the editor is on top again, no new command was sent and
        // the callback got nothing.
        page.press("richtext_quit");
        assertTrue(page.top() instanceof RichTextEditorActivity);
        assertEquals(before, page.lastCommand());
        assertEquals(0, page.replies.size());
    }

    @Test
    public void rootLayoutTellsWhenTheKeyboardShowsAndHides() throws Exception {
        page.open("Notes", "", "");
        KeyboardListenRelativeLayout root = page.view("mainlayout");
        List<Integer> states = new ArrayList<>();
        root.setOnKeyboardStateChangedListener(states::add);
        // This is the size from the layout done when the activity was set up, so the first call
        // below sees a nonzero old height.
        int width = root.getWidth();
        int height = root.getHeight();

        // Each layout with a new height calls onSizeChanged: 300 pixels shorter reports SHOW, and
        // back to full height reports HIDE.
        root.layout(0, 0, width, height - 300);
        root.layout(0, 0, width, height);
        assertEquals(Arrays.asList(KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW,
                KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE), states);
    }
}
