/*
 * Looks up each character of a char array in the words table and shows the joined results in the
 * activity's result view. run() reads the spacing count from preferences and builds the whole
 * string. It then passes the finished text to runOnUiThread, so the view is only touched from the
 * UI thread. A non-numeric space_count makes Integer.parseInt throw before any lookup.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralverel.tool.ChaiActivity;

public class CharSplitTask implements Runnable {
    public final ChaiActivity activity;
    public final char[] chars;

    public CharSplitTask(ChaiActivity activity, char[] chars) {
        this.activity = activity;
        this.chars = chars;
    }

    @Override
    public void run() {
        final ChaiActivity.WordDatabase dbHelper = new ChaiActivity.WordDatabase(activity);
        StringBuilder strBuilder = new StringBuilder();

        // Spaces added after each character. For example, "ab" with 2 gives "a  b  ", keeping the
        // trailing spaces.
        int spaces = Integer.parseInt(activity.preferences.getString("space_count", "0"));

        for (int i = 0; i < chars.length; i++) {
            String word = String.valueOf(chars[i]);

            // 查询数据库
            String result = word;
            SQLiteDatabase db = dbHelper.openHelper.getReadableDatabase();
            // Only the first matching row is read. A character with no row keeps itself as its
            // text, because result starts as the character.
            Cursor cursor = db.rawQuery("select * from words where source=?", new String[]{word.toString()});
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("chai"));
            }
            cursor.close();
            // The database is opened and closed once per character, so each iteration stands on
            // its own.
            db.close();

            // A null chai value also falls back to the character, so every input character adds
            // text. For example, a missing entry for 'x' appends "x".
            strBuilder.append(result != null ? result : word);

            for (int space = 0; space < spaces; space++) {
                strBuilder.append(" ");
            }
        }

        // 切回主线程更新UI
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.resultText.setText(strBuilder.toString());
            }
        });
    }
}
