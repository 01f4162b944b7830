/*
 * Wires the 拆字 screen. The process and copy listeners are given the whole activity and work
 * through its public fields, including worker and preferences. WordDatabase creates words.db the
 * first time it is opened, filling the table from assets/words.txt in one pass. Later opens reuse
 * the existing file.
 */
package com.ralverel.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.listeners.ChaiBackClickListener;
import app.listeners.ChaiProcessListener;
import app.listeners.ChaiCopyClickListener;
import app.net.InputErrorClearWatcher;

import app.util.ViewUtils;

/**
 * 拆字: each character of the input is replaced by its parts from the words table (CharSplitTask), with as
 * many spaces after each as the preference "space_count" says; a tap on the result copies it.
 */
public class ChaiActivity extends AppCompatActivity {
    public TextInputEditText textInput;
    public TextInputLayout inputLayout;
    public TextView resultText;
    public Thread worker;
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_chai, null, new ChaiBackClickListener(this));

        // Opened once here, so listeners can read "space_count" from the activity without opening
        // the file again.
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        textInput = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        resultText = findViewById(R.id.textview);
        textInput.addTextChangedListener(new InputErrorClearWatcher(inputLayout));
        findViewById(R.id.chai).setOnClickListener(new ChaiProcessListener(this));
        findViewById(R.id.card1).setOnClickListener(new ChaiCopyClickListener(this));
    }

    /** The words(source, chai) table: one row per character and its parts, filled from assets/words.txt. */
    public static class WordDatabase {
        public final SQLiteOpenHelper openHelper;

        public WordDatabase(final Context context) {
            // The application context keeps the helper from holding the activity. With version
            // fixed at 1, the table is built only when words.db does not yet exist, so an edited
            // words.txt never reaches an existing database.
            openHelper = new SQLiteOpenHelper(context.getApplicationContext(), "words.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // source is the primary key, so a character listed twice in words.txt makes
                    // the second insert throw, and onCreate ends with that exception.
                    db.execSQL("create table words (source text primary key, chai text)");
                    // Read as UTF-8, one tab-separated pair per line; try-with-resources closes
                    // the reader whether the loop ends or throws.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                            context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
                        for (String line; (line = reader.readLine()) != null; ) {
                            String[] row = line.split("\t");
                            // Only lines that split into exactly two fields are stored. "x\ty"
                            // becomes source x and chai y, while "x" alone or "x\ty\tz" is
                            // skipped. Trailing empty fields are dropped by split, so "x\ty\t" is
                            // still stored.
                            if (row.length == 2) {
                                // Bound arguments, so quotes or other characters in the text need
                                // no escaping.
                                db.execSQL("insert into words (source, chai) values (?, ?)", row);
                            }
                        }
                    } catch (IOException e) {
                        // Unchecked so it can leave onCreate, which declares no IOException.
                        // SQLiteOpenHelper runs onCreate in a transaction, so a partly filled
                        // table is not kept.
                        throw new IllegalStateException("assets/words.txt", e);
                    }
                }

                // Left empty: the helper's version never rises above 1, so this is never called.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }
}
