/*
 * Lets the user pick an RGB colour on a picker view and hands it back to the calling activity as a
 * JSON string. The launching intent's boolean "TextColor" extra picks the default: black when
 * true, white when false or absent. The picker callbacks write the shared red/green/blue fields
 * and repaint the preview swatch. The confirm button serialises those fields, the clear button
 * resets them to the default and returns that, and the quit button closes without any colour data.
 */
package com.dorrobex.zhaofei.richText;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import jp.wasabeef.richeditor.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class SelectColorActivity extends Activity {
    private TextView tv_rgb;
    private EditText tv_back;

    /**
     * Current selection, read by the confirm button; onCreate sets the starting value and the
     * picker callbacks or the clear button change it.
     */
    private int red;
    private int green;
    private int blue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UZResourcesIDFinder.getResLayoutID("richtext_color_main"));

        Intent intent = getIntent();
        // Kept final so the anonymous listeners below can capture it; it also goes back unchanged
        // in the result so the caller can tell text from background colour.
        final boolean TextColor = intent.getBooleanExtra("TextColor", false);
        if(TextColor) {
            red = 0;
            green = 0;
            blue = 0;

        } else {
            red = 255;
            green = 255;
            blue = 255;
        }

        Utils.setWindowStatusBarColor(this, UZResourcesIDFinder.getResColorID("richtext_darker_gray"));
        tv_rgb = findViewById(UZResourcesIDFinder.getResIdID("richtext_tv_rgb"));
        tv_back = findViewById(UZResourcesIDFinder.getResIdID("richtext_tv_back"));
        // The EditText gets no cursor and no focus, so it acts only as a swatch showing the
        // current colour.
        tv_back.setCursorVisible(false);
        tv_back.setFocusable(false);
        tv_back.setFocusableInTouchMode(false);

        ColorPickerView cpv = findViewById(UZResourcesIDFinder.getResIdID("richtext_cpv"));
        cpv.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {

            @Override
            public void onColorChanged(int r, int g, int b) {
                // Pure black reports are dropped and the fields keep their last value; with the
                // white default, a 0,0,0 report still leaves the result at 255,255,255.
                if (r != 0 || g != 0 || b != 0) {
                    red = r;
                    green = g;
                    blue = b;
                    tv_back.setBackgroundColor(Color.rgb(r, g, b));
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onMoveColor(int r, int g, int b) {
                if (r != 0 || g != 0 || b != 0) {
                    red = r;
                    green = g;
                    blue = b;
                    // Only moves update the numeric label; onColorChanged repaints the swatch
                    // alone.
                    tv_rgb.setText("RGB:" + r + "," + g + "," + b);
                    tv_back.setBackgroundColor(Color.rgb(r, g, b));
                }
            }
        });


        findViewById(UZResourcesIDFinder.getResIdID("richtext_quit")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Quit also reports RESULT_OK but adds no "result" extra, so callers must check
                // for that extra rather than the result code.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        findViewById(UZResourcesIDFinder.getResIdID("richtext_complet")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                JSONObject resultValue = new JSONObject();

                try {
                    resultValue.put("red", red);
                    resultValue.put("green", green);
                    resultValue.put("blue", blue);
                    resultValue.put("TextColor", TextColor);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With red chosen for text this sends a string such as
                // {"red":255,"green":0,"blue":0,"TextColor":true}.
                data.putExtra("result", resultValue.toString());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        findViewById(UZResourcesIDFinder.getResIdID("richtext_clear")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clear discards the picked colour and returns the same default that onCreate set.
                if (TextColor) {
                    red = 0;
                    green = 0;
                    blue = 0;
                } else {
                    red = 255;
                    green = 255;
                    blue = 255;
                }

                Intent data = new Intent();
                JSONObject resultValue = new JSONObject();
                try {
                    resultValue.put("red", red);
                    resultValue.put("green", green);
                    resultValue.put("blue", blue);
                    resultValue.put("TextColor", TextColor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.putExtra("result", resultValue.toString());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
