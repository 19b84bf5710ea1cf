/*
 * Shows a full-screen HTML editor that is filled from the launching intent's "title", "html" and
 * "placeholder" extras, and returns the edited markup to the caller. onCreate sets up the
 * RichEditor and the two header buttons, then initView looks up every toolbar button and
 * addListener binds each one to an editor command, so initView must run first. The two color
 * buttons start SelectColorActivity for a result, and onActivityResult applies the picked color to
 * the text or to its background. Leaving by the quit button or the back key sets RESULT_OK with no
 * "result" extra, while the complete button puts the editor's HTML into "result".
 */
package com.dorrobex.zhaofei.richText;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import jp.wasabeef.richeditor.RichEditor;
import jp.wasabeef.richeditor.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ClickableViewAccessibility", "ResourceAsColor" }) 
public class RichTextEditorActivity extends Activity{


	// Toolbar buttons stay null until initView fills them, and addListener dereferences each one.
	private ImageButton actionUndo;
	private ImageButton actionRedo;
	private ImageButton actionBold;

	private ImageButton actionItalic;
	private ImageButton actionSubscript;
	private ImageButton actionSuperscript;
	private ImageButton actionStrikethrough;
	private ImageButton actionUnderline;
	private ImageButton actionHeading1;

	private ImageButton actionHeading2;

	private ImageButton actionHeading3;
	private ImageButton actionHeading4;
	private ImageButton actionHeading5;
	private ImageButton actionHeading6;

	private ImageButton actionTxtColor;
	private ImageButton actionBgColor;
	private ImageButton actionIndent;
	private ImageButton actionOutdent;
	private ImageButton actionAlignLeft;
	private ImageButton actionAlignCenter;
	private ImageButton actionAlignRight;
	private ImageButton actionInsertBullets;
	private ImageButton actionInsertNumbers;
	// Editor view holding the document: the complete button reads it, and every toolbar action and
	// the color result write to it.
	private RichEditor mEditor;
	private KeyboardListenRelativeLayout relativeLayout;

	// Kept so the anonymous click listeners can build intents, because inside them this refers to
	// the listener rather than the activity.
	private Context mContext;
	// Request code shared by both color buttons; onActivityResult tells text color from background
	// color by the flag in the returned JSON, not by this code.
	static final int COLOR_REQUEST_CODE = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view IDs are resolved by name at runtime through UZResourcesIDFinder, so
		// these names must match the packaged resources.
		setContentView(UZResourcesIDFinder.getResLayoutID("richtext_activity_main"));
		Intent data = getIntent();
		// A missing extra comes back null and is passed as it is to the title view and the editor.
		String title = data.getStringExtra("title");
		String html = data.getStringExtra("html");
		String placeholder = data.getStringExtra("placeholder");
		mContext = this;
		Utils.setWindowStatusBarColor(this, UZResourcesIDFinder.getResColorID("richtext_darker_gray"));
		TextView titleView = findViewById(UZResourcesIDFinder.getResIdID("richtext_title"));
		titleView.setText(title);
		relativeLayout = findViewById(UZResourcesIDFinder.getResIdID("mainlayout"));
		relativeLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {

			@Override
			public void onKeyboardStateChanged(int state) {
			}
        });
		mEditor = findViewById(UZResourcesIDFinder.getResIdID("editorText"));
		// The editor gets its height, font size, font color and padding before the HTML and
		// placeholder are loaded.
		mEditor.setEditorHeight(200);
		mEditor.setEditorFontSize(18);
		mEditor.setEditorFontColor(Color.BLACK);
		mEditor.setPadding(10, 10, 10, 10);
		mEditor.setHtml(html);
		mEditor.setPlaceholder(placeholder);
		mEditor.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {
                return false;
			}
		});
		findViewById(UZResourcesIDFinder.getResIdID("richtext_quit")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
	          	// Empty result intent with RESULT_OK: the caller finds no "result" extra and
	          	// treats the edit as not delivered.
	          	Intent result = new Intent();
	    		setResult(RESULT_OK,result);
	    		mEditor.clearFocus();
	    		finish();
			}
		});

		findViewById(UZResourcesIDFinder.getResIdID("richtext_complet")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
	          	Intent result = new Intent();
	          	// The editor's current HTML is the only payload the caller reads.
	          	result.putExtra("result", mEditor.getHtml());
	    		setResult(RESULT_OK,result);
	    		mEditor.clearFocus();
	    		finish();
			}
		});
		initView();
		addListener();
	}
	//点击返回键
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only the first key-down of the back key is handled, and auto-repeat events fall through
		// to the default handling; returning true suppresses the default back behavior, so this
		// exit matches the quit button.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			Intent result = new Intent();
			setResult(RESULT_OK,result);
			mEditor.clearFocus();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// Looks up the toolbar buttons by resource name; a name missing from the layout leaves its
	// field null, and addListener would then throw.
	public void initView(){
        actionUndo = findViewById(UZResourcesIDFinder.getResIdID("action_undo"));
        actionRedo = findViewById(UZResourcesIDFinder.getResIdID("action_redo"));
        actionBold = findViewById(UZResourcesIDFinder.getResIdID("action_bold"));
        actionItalic = findViewById(UZResourcesIDFinder.getResIdID("action_italic"));
        actionSubscript = findViewById(UZResourcesIDFinder.getResIdID("action_subscript"));
        actionSuperscript = findViewById(UZResourcesIDFinder.getResIdID("action_superscript"));
        actionStrikethrough = findViewById(UZResourcesIDFinder.getResIdID("action_strikethrough"));
        actionUnderline = findViewById(UZResourcesIDFinder.getResIdID("action_underline"));
        actionHeading1 = findViewById(UZResourcesIDFinder.getResIdID("action_heading1"));

        actionHeading2 = findViewById(UZResourcesIDFinder.getResIdID("action_heading2"));

        actionHeading3 = findViewById(UZResourcesIDFinder.getResIdID("action_heading3"));
        actionHeading4 = findViewById(UZResourcesIDFinder.getResIdID("action_heading4"));
        actionHeading5 = findViewById(UZResourcesIDFinder.getResIdID("action_heading5"));
        actionHeading6 = findViewById(UZResourcesIDFinder.getResIdID("action_heading6"));
        actionTxtColor = findViewById(UZResourcesIDFinder.getResIdID("action_txt_color"));
        actionBgColor = findViewById(UZResourcesIDFinder.getResIdID("action_bg_color"));
        actionIndent = findViewById(UZResourcesIDFinder.getResIdID("action_indent"));
        actionOutdent = findViewById(UZResourcesIDFinder.getResIdID("action_outdent"));
        actionAlignLeft = findViewById(UZResourcesIDFinder.getResIdID("action_align_left"));
        actionAlignCenter = findViewById(UZResourcesIDFinder.getResIdID("action_align_center"));
        actionAlignRight = findViewById(UZResourcesIDFinder.getResIdID("action_align_right"));
        actionInsertBullets = findViewById(UZResourcesIDFinder.getResIdID("action_insert_bullets"));
        actionInsertNumbers = findViewById(UZResourcesIDFinder.getResIdID("action_insert_numbers"));
    }
	// Binds each toolbar button to a single RichEditor command that acts on the current selection;
	// the heading buttons pass levels 1 through 6.
	public void addListener(){
		actionUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.undo();
			}
		});
		actionRedo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.redo();
			}
		});
		actionBold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setBold();
			}
		});
		actionItalic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setItalic();
			}
		});
		actionSubscript.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setSubscript();
			}
		});
		actionSuperscript.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setSuperscript();
			}
		});
		actionStrikethrough.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setStrikeThrough();
			}
		});
		actionUnderline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setUnderline();
			}
		});
		actionHeading1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(1);
			}
		});
		actionHeading2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(2);
			}
		});
		actionHeading3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(3);
			}
		});
		actionHeading4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(4);
			}
		});
		actionHeading5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(5);
			}
		});
		actionHeading6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setHeading(6);
			}
		});

		actionTxtColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sets "TextColor" to true here and to false for the background button, but
				// onActivityResult reads the flag from the returned JSON rather than from this
				// intent.
				Intent intent = new Intent(mContext, SelectColorActivity.class);
                intent.putExtra("TextColor", true);
                startActivityForResult(intent, COLOR_REQUEST_CODE);
			}
		});

		actionBgColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, SelectColorActivity.class);
                intent.putExtra("TextColor", false);
                startActivityForResult(intent, COLOR_REQUEST_CODE);
			}

		});
		actionIndent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setIndent();
			}
		});
		actionOutdent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setOutdent();
			}
		});
		actionAlignLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setAlignLeft();
			}
		});
		actionAlignCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setAlignCenter();
			}
		});
		actionAlignRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setAlignRight();
			}
		});
		actionInsertBullets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setBullets();
			}
		});
		actionInsertNumbers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditor.setNumbers();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and other request codes are ignored, so the editor keeps its current
        // colors.
        if(resultCode == RESULT_OK && requestCode == COLOR_REQUEST_CODE){
        	String result = data.getStringExtra("result");
        	if(result!=null){
        		try {
    				// The result is a JSON string in which a missing channel defaults to 0 and a
    				// missing flag to false. For example, {"red":255,"TextColor":true} turns the
    				// text Color.rgb(255,0,0), opaque red, while {"blue":255} alone gives the text
    				// a blue background.
    				JSONObject ret = new JSONObject(result);
	    			int red = ret.optInt("red", 0);
	    			int green = ret.optInt("green", 0);
	    			int blue = ret.optInt("blue", 0);
	    			boolean TextColor = ret.optBoolean("TextColor", false);
	    			if(TextColor){
	    				mEditor.setTextColor(Color.rgb(red, green, blue));
	    			}
	    			else{
	    				mEditor.setTextBackgroundColor(Color.rgb(red, green, blue));
	    			}
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	}
        }
	}
}
