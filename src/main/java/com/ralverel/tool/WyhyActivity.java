/*
 * Lets the user submit a URL and shows the returned text in responseText. The floating button
 * rejects empty input with an error on the input layout. Otherwise it shows AppUtils2's loading
 * dialog and builds a j.q.a.a object for the URL with Charset and User-Agent entries, sets its k
 * callback and calls h. The callback dismisses the loading dialog and shows the response. Editing
 * the field clears the error, and the web card gets an OpenWebCatPageListener bound to this
 * activity.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.OpenWebCatPageListener;
import app.net.AppUtils2;
import com.gyf.immersionbar.ImmersionBar;
import j.q.a.d.c;

public class WyhyActivity extends AppCompatActivity {

    public MaterialCardView webCard;

    public TextInputEditText urlInput;
    public TextInputLayout inputLayout;

    public TextView responseText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyhy);

        // 状态栏设置
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.appbarColor);
        systemBars.navigationBarColor(R.color.backgroundColor);
        systemBars.autoDarkModeEnable(true);
        systemBars.statusBarDarkFont(true, 0.2f);
        systemBars.init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("网页获源");
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 设置返回按钮
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toolbar's up arrow behaves like the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置返回键的点击事件
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });


        CollapsingToolbarLayout toolBarLayout = findViewById(R.id.toolbar_layout);
        ExtendedFloatingActionButton fab = findViewById(R.id.fab);

        urlInput = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        responseText = findViewById(R.id.textView);

        webCard = findViewById(R.id.web);
        webCard.setOnClickListener(new OpenWebCatPageListener(this));
        urlInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
            {
                // The error is disabled before every change, so the message set by an empty submit
                // disappears on the first edit. The other two callbacks do nothing.
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4)
            {
            }

            @Override
            public void afterTextChanged(Editable p1)
            {
            }

        });
        fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness is checked; any non-empty text goes straight into the request
                    // unchanged.
                    if(TextUtils.isEmpty(urlInput.getText().toString())) {
                        inputLayout.setError("请输入网址");
                        inputLayout.setErrorEnabled(true);
                    } else {
                        // The dialog is closed in onResponse through the static
                        // AppUtils2.loadingDialog field, so it must be shown first.
                        AppUtils2.showLoading(WyhyActivity.this);
                        j.q.a.a request = j.q.a.a.f(WyhyActivity.this, urlInput.getText().toString());
                        request.d("Charset", "UTF-8");
                        // The User-Agent value is the device's default WebView user agent string.
                        request.d("User-Agent", WebSettings.getDefaultUserAgent(WyhyActivity.this));
                        request.k = new c() {
                            @Override
                            public void onResponse(String response, Exception exception) {
                                AppUtils2.loadingDialog.dismiss();
                                try {
                                    responseText.setText(response);
                                } catch (Exception ignored) {

                                }
                            }
                        };
                        // Called last, after both header entries and the callback k have been set.
                        request.h();
                    }
                }
            });
    }

}
