/*
 * Shows a text box and a marquee; the show button copies the typed text onto the marquee and
 * starts it scrolling. An empty submit puts an error on the input layout. A watcher on the text
 * box clears that error once the user edits the text, so the error only stays while the input is
 * unchanged.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.MarqueeView;

import app.net.InputErrorClearWatcher;
import app.util.ViewUtils;

/**
 * LED滚动字幕: the text typed runs across a MarqueeView; a tap on the marquee stops and restarts it
 * (MarqueeClickListener).
 */
public class LedActivity extends AppCompatActivity {
    public MarqueeView marqueeView;
    public TextInputEditText textInput;
    public TextInputLayout inputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_led, null, v -> onBackPressed());
        marqueeView = findViewById(R.id.marquee);
        textInput = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        textInput.addTextChangedListener(new InputErrorClearWatcher(inputLayout));
        findViewById(R.id.led_show).setOnClickListener(new ShowClickListener());
    }

    /** Puts the typed text on the marquee and starts it; empty input shows its error instead. */
    public class ShowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This check comes first, so an empty box leaves the marquee as it was.
            if (ViewUtils.isEmpty(textInput)) {
                inputLayout.setError("请输入内容");
                inputLayout.setErrorEnabled(true);
                return;
            }
            // The text is set before startScroll so that the scroll runs with the new text.
            marqueeView.setText(textInput.getText().toString());
            marqueeView.startScroll();
        }
    }
}
