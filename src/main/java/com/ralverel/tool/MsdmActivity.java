/*
 * Hosts a screen that converts between text and Morse code. onCreate styles the system bars,
 * installs the toolbar as the action bar with an up button, finds the input, dropdown, card and
 * two buttons, and passes this activity to a listener on each button, the card and the navigation
 * icon. The nested MorseCodec keeps two static maps, filled once by its static block, that encode
 * and decode both read. Morse is stored as strings of 0 and 1 and shown as dots and dashes, with
 * '/' after each symbol.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.gyf.immersionbar.ImmersionBar;
import app.listeners.MsdmBackPressListener;
import app.listeners.MsdmConvertListener;
import app.listeners.MsdmCopyClipboardListener;
import app.listeners.MsdmEncodeClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MsdmActivity extends AppCompatActivity {

    /**
     * These view fields are public and filled in onCreate, so any class holding this activity,
     * such as the listeners built with it, can reach them only after onCreate has run.
     */
    public TextInputEditText textInput;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView textDropdown;
    public MaterialCardView card;
    public MaterialButton encodeButton;
    public MaterialButton decodeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msdm);
        // The bar settings below only take effect when init() is called, so it must stay last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        // 防止状态栏和导航栏变黑
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // 初始化 Toolbar 并设置为 ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so the action bar takes it over from the
        // toolbar.
        toolbar.setTitle("摩斯电码");

        setSupportActionBar(toolbar);

        // 设置回退适配
        ActionBar actionBar = getSupportActionBar();
        // 显示返回图标，如果需要
        actionBar.setDisplayHomeAsUpEnabled(true);
        // 设置是否响应点击事件
        actionBar.setHomeButtonEnabled(true);
        // 处理返回按钮点击事件
        toolbar.setNavigationOnClickListener(new MsdmBackPressListener(this));

        // 找到控件
        textInput = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        textDropdown = findViewById(R.id.textview);
        card = findViewById(R.id.card1);
        encodeButton = findViewById(R.id.jia);
        decodeButton = findViewById(R.id.jie);
        // 设置输入框文本监听(清除错误)
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any error shown on the layout is cleared as soon as the user starts editing,
                // before the new text is applied.
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 加密
        encodeButton.setOnClickListener(new MsdmEncodeClickListener(this));
        // 解密
        decodeButton.setOnClickListener(new MsdmConvertListener(this));
        // 设置卡片点击事件
        card.setOnClickListener(new MsdmCopyClipboardListener(this));
    }

    //Basic utility class for converting between text and morse code
    public static final class MorseCodec {

        /**
         * Keys are Unicode code points rather than chars, so encode can look up each code point
         * directly.
         */
        public static final Map<Integer, String> charToMorse = new HashMap<Integer, String>();
        public static final Map<String, Integer> morseToChar = new HashMap<String, Integer>();

        /**
         * Each call fills both maps, keeping them inverse to each other, so a symbol encoded
         * through the table decodes back to the same character.
         */
        public static void register(Character character, String morse) {
            charToMorse.put((int) character, morse);
            morseToChar.put(morse, (int) character);
        }

        static {

            // In these codes 0 is a dot and 1 is a dash, so A, "01", is written ".-".
            register('A', "01");
            register('B', "1000");
            register('C', "1010");
            register('D', "100");
            register('E', "0");
            register('F', "0010");
            register('G', "110");
            register('H', "0000");
            register('I', "00");
            register('J', "0111");
            register('K', "101");
            register('L', "0100");
            register('M', "11");
            register('N', "10");
            register('O', "111");
            register('P', "0110");
            register('Q', "1101");
            register('R', "010");
            register('S', "000");
            register('T', "1");
            register('U', "001");
            register('V', "0001");
            register('W', "011");
            register('X', "1001");
            register('Y', "1011");
            register('Z', "1100");
            register('0', "11111");
            register('1', "01111");
            register('2', "00111");
            register('3', "00011");
            register('4', "00001");
            register('5', "00000");
            register('6', "10000");
            register('7', "11000");
            register('8', "11100");
            register('9', "11110");
            register('.', "010101");
            register(',', "110011");
            register('?', "001100");
            register('\'', "011110");
            register('!', "101011");
            register('/', "10010");
            register('(', "10110");
            register(')', "101101");
            register('&', "01000");
            register(':', "111000");
            register(';', "101010");
            register('=', "10001");
            register('+', "01010");
            register('-', "100001");
            register('_', "001101");
            register('"', "010010");
            register('$', "0001001");
            register('@', "011010");
        }

        /**
         * Reverses encode: "..../../" splits into "...." and "..", which become "0000" and "00"
         * and look up as H and I, giving "HI".
         */
        public String decode(String morse) {
            if (morse == null)
                throw new IllegalArgumentException("Morse should not be null.");
            StringBuilder builder = new StringBuilder();
            // StringTokenizer skips empty tokens, so a trailing '/' or doubled '//' adds nothing,
            // and an empty string decodes to "".
            StringTokenizer tokens = new StringTokenizer(morse, String.valueOf('/'));
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                token = token.replace('.', '0').replace('-', '1');
                Integer charCode = morseToChar.get(token);
                // A token missing from the table is read as a binary code point, matching encode's
                // fallback; a token holding any character other than '.', '-', '0' or '1' makes
                // Integer.valueOf throw NumberFormatException.
                if (charCode == null)
                    charCode = Integer.valueOf(token, 2);
                builder.appendCodePoint(charCode);
            }
            return builder.toString();
        }

        /**
         * Never returns a bare symbol: every code point is followed by '/', and empty text gives
         * "".
         */
        public String encode(String text) {
            if (text == null)
                throw new IllegalArgumentException("Text should not be null.");
            StringBuilder builder = new StringBuilder();
            // Upper-casing lets lowercase letters use the letter entries, so "hi" encodes the same
            // as "HI".
            text = text.toUpperCase();
            // The loop counts code points, not chars, so a surrogate pair becomes one Morse
            // symbol.
            for (int offset = 0; offset < text.codePointCount(0, text.length()); offset++) {
                int charCode = text.codePointAt(text.offsetByCodePoints(0, offset));
                String morse = charToMorse.get(charCode);
                if (morse == null)
                    morse = Integer.toBinaryString(charCode);
                morse = morse.replace('0', '.').replace('1', '-');
                builder.append(morse);
                builder.append('/');
            }
            return builder.toString();
        }
    }
}
