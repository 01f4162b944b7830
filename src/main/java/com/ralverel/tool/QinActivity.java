/*
 * Keeps the state of a relative-title calculator that its key listeners, each given this activity,
 * change: relationText for display, relations for the chain and its readings, history for undo and
 * relationChain for the reverse key. QinMessageEntry.applyRelation takes every reading one step
 * further, and the static reduce rewrites step pairs through the rules table. computeResult then
 * looks each reading up in titles, while updateResult drops repeated readings and scrolls the
 * chain to its end. The three tables load from assets in onCreate; rules is static because the
 * static reduce reads it with no activity at hand.
 */
package com.ralverel.tool;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;

import app.listeners.QinYoungerBrotherListener;
import app.listeners.DadClickListener;
import app.listeners.DaughterClickListener;
import app.listeners.QinBackListener;
import app.listeners.QinBrotherClickListener;
import app.listeners.QinElderSisterListener;
import app.listeners.QinHusbandListener;
import app.listeners.QinReverseListener;
import app.listeners.QinMomClickListener;
import app.listeners.QinEqualsListener;
import app.listeners.QinResetListener;
import app.listeners.QinUndoListener;
import app.listeners.QinYoungerSisterListener;
import app.listeners.SonClickListener;
import app.listeners.WifeClickListener;

import app.util.ViewUtils;

/**
 * 亲戚称呼计算: the keys build a chain (我的爸爸的妈妈...), "=" names the relative it reaches and "TA称呼我" what
 * that relative calls me. A step is a code (h w f m ob lb os ls s d: 丈夫 妻子 爸爸 妈妈 哥哥 弟弟 姐姐 妹妹 儿子 女儿);
 * the tables in assets/qin give each reduced chain its title (titles), reduce two steps to what they come to
 * (rules: 爸爸的妻子 is 妈妈) and turn a step round (reverse: to the 爸爸 of a man, he is a son).
 */
public class QinActivity extends AppCompatActivity {
    /** The steps to a man. */
    public static final List<String> MALE = Arrays.asList("f", "h", "ob", "lb", "s");
    /** "a,b" (someone's a's b) to what it comes to, "|" between readings; "@M"/"@F": only when that someone is a man/woman. */
    public static HashMap<String, String> rules = new HashMap<>();

    /** The chain as shown: "我" and a "的XX" per step. */
    public StringBuilder relationText = new StringBuilder("我");
    public TextView inputView;
    public HorizontalScrollView chainScroll;
    public TextView resultView;
    /** The chain typed so far and the relatives it can mean (see QinMessageEntry). */
    public QinMessageEntry relations = new QinMessageEntry();
    /** The states before each step, for undo. */
    public NameStack<QinMessageEntry> history = new NameStack<>();
    /** The step codes of the last chain "=" named, comma-separated, for "TA称呼我". */
    public String relationChain = "";
    /** The step whose person's sex isMale() tells. */
    public String currentRelation;
    /** A step with the sex of the person before it (f + M/F; h, w and "" alone) to the step back. */
    public HashMap<String, String> relationMap;
    /** A reduced chain to its title. */
    public HashMap<String, String> titles;
    public View husbandKey;
    public View wifeKey;
    /** The "=" key. */
    public View commonKey;
    /** The "TA称呼我" key. */
    public View reverseButton;
    /** The undo key. */
    public Button actionKey;
    /** Holds the "TA称呼我" key. */
    public ViewGroup relationGroup;
    /** Holds the keys only a man's chain can take (妻子). */
    public ViewGroup maleGroup;
    /** Holds the keys only a woman's chain can take (丈夫). */
    public ViewGroup femaleGroup;
    /** Holds undo and "=". */
    public ViewGroup actionGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_qin, null, new QinBackListener(this));

        // Reloaded into the static field on every onCreate, replacing the earlier map; a missing
        // asset throws and ends the screen's creation.
        rules = readTable(this, "qin/rules.properties");
        titles = readTable(this, "qin/titles.properties");
        relationMap = readTable(this, "qin/reverse.properties");

        inputView = findViewById(R.id.qin_chain);
        chainScroll = findViewById(R.id.qin_scroll);
        resultView = findViewById(R.id.qin_result);
        husbandKey = findViewById(R.id.qin_h);
        wifeKey = findViewById(R.id.qin_w);
        commonKey = findViewById(R.id.qin_equal);
        reverseButton = findViewById(R.id.qin_reverse);
        actionKey = findViewById(R.id.qin_undo);
        relationGroup = findViewById(R.id.qin_relation_group);
        maleGroup = findViewById(R.id.qin_male_group);
        femaleGroup = findViewById(R.id.qin_female_group);
        actionGroup = findViewById(R.id.qin_action_group);

        husbandKey.setOnClickListener(new QinHusbandListener(this));
        wifeKey.setOnClickListener(new WifeClickListener(this));
        findViewById(R.id.qin_f).setOnClickListener(new DadClickListener(this));
        findViewById(R.id.qin_m).setOnClickListener(new QinMomClickListener(this));
        findViewById(R.id.qin_ob).setOnClickListener(new QinBrotherClickListener(this));
        findViewById(R.id.qin_lb).setOnClickListener(new QinYoungerBrotherListener(this));
        findViewById(R.id.qin_os).setOnClickListener(new QinElderSisterListener(this));
        findViewById(R.id.qin_ls).setOnClickListener(new QinYoungerSisterListener(this));
        findViewById(R.id.qin_s).setOnClickListener(new SonClickListener(this));
        findViewById(R.id.qin_d).setOnClickListener(new DaughterClickListener(this));
        actionKey.setOnClickListener(new QinUndoListener(this));
        findViewById(R.id.qin_reset).setOnClickListener(new QinResetListener(this));
        commonKey.setOnClickListener(new QinEqualsListener(this));
        reverseButton.setOnClickListener(new QinReverseListener(this));
        // Starts disabled because relationChain is still empty, so there is nothing for the
        // reverse key to turn round yet.
        disableKey(this, reverseButton);
    }

    /** A key=value table from the app's assets. */
    public static HashMap<String, String> readTable(Context context, String asset) {
        Properties table = new Properties();
        // Read through a UTF-8 Reader so the Chinese values load as written; Properties.load on a
        // raw stream would decode them as ISO-8859-1.
        try (Reader reader = new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8)) {
            table.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("missing " + asset, e);
        }
        HashMap<String, String> map = new HashMap<>();
        // Copied into a plain string HashMap for direct get lookups; a key listed twice in the
        // file keeps its last value.
        for (String key : table.stringPropertyNames()) {
            map.put(key, table.getProperty(key));
        }
        return map;
    }

    /** Shows the chain as it stands. */
    public static void showChain(QinActivity activity) {
        activity.inputView.setText(activity.relationText);
    }

    /**
     * Like the three methods below, this only redraws the chain from relationText and leaves
     * relationText itself unchanged.
     */
    public static void clearInput(QinActivity activity) {
        showChain(activity);
    }

    public static void updateRelationText(QinActivity activity) {
        showChain(activity);
    }

    public static void updateDisplay(QinActivity activity) {
        showChain(activity);
    }

    public static void refreshName(QinActivity activity) {
        showChain(activity);
    }

    public static void enableKey(QinActivity activity, View key) {
        key.setEnabled(true);
    }

    public static void disableKey(QinActivity activity, View key) {
        key.setEnabled(false);
    }

    public static void enableGroup(QinActivity activity, View group) {
        setEnabledAll(group, true);
    }

    public static void disableGroup(QinActivity activity, View group) {
        setEnabledAll(group, false);
    }

    /**
     * Recurses because setEnabled on a ViewGroup does not reach its children: disabling maleGroup
     * this way also disables the 妻子 key inside it.
     */
    private static void setEnabledAll(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabledAll(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /** The titles of the relatives the chain can mean, "/" between them; "" when the table names none. */
    public static String computeResult(QinActivity activity) {
        // Works on a copy with a cloned items array, so seeding the copy with applyRelation leaves
        // relations untouched.
        QinMessageEntry entry = new QinMessageEntry(activity.relations);
        // no step yet: the chain is 我
        entry.applyRelation("");
        // Starts at index 1 because item 0 holds the typed steps, not a reading. The set keeps
        // first-seen order and drops repeats: if two readings both have the title 哥哥 and a third
        // has none, the result is just "哥哥", and no titles at all give "".
        LinkedHashSet<String> found = new LinkedHashSet<>();
        for (int i = 1; i < entry.size; i++) {
            String title = activity.titles.get(entry.get(i));
            if (title != null) {
                found.add(title);
            }
        }
        return TextUtils.join("/", found);
    }

    /** Whether currentRelation leads to a man. */
    public boolean isMale() {
        // Only the last step decides: a chain ending in f, h, ob, lb or s leads to a man, and a
        // null currentRelation counts as not male.
        return MALE.contains(currentRelation);
    }

    /** Drops the readings that came out twice. */
    public void updateRelations() {
        LinkedHashSet<String> readings = new LinkedHashSet<>();
        for (int i = 1; i < relations.size; i++) {
            readings.add(relations.get(i));
        }
        // An entry with no items stays empty; otherwise it is cut back to item 0 and the distinct
        // readings are re-added in first-seen order, so items "f,s", "ob", "lb", "ob" become
        // "f,s", "ob", "lb".
        if (relations.size > 0) {
            relations.size = 1;
            for (String reading : readings) {
                relations.add(reading);
            }
        }
    }

    /** After a step: the readings tidied and the chain scrolled to its end. */
    public void updateResult() {
        updateRelations();
        // Posted so the scroll runs after the scroll view has laid out the new chain text;
        // scrolling at once would use the old width.
        chainScroll.post(new Runnable() {
            @Override
            public void run() {
                chainScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * This method and the three below are other names for updateResult.
     */
    public void refreshState() {
        updateResult();
    }

    public void scrollToEnd() {
        updateResult();
    }

    public void updateState() {
        updateResult();
    }

    public void calculate() {
        updateResult();
    }

    /**
     * A chain and what it can mean: item 0 is the steps as typed ("f,m"), the items after it the reduced
     * chains it can stand for ("f,s" can be "ob", "lb" or "", me). Empty until the first step.
     */
    public static class QinMessageEntry {
        /**
         * Starts with room for four items; add doubles the array when it is full.
         */
        public String[] items = new String[4];
        /**
         * get returns "" for any index at or past size, so stale items left in the array are never
         * seen through it.
         */
        public int size;

        public QinMessageEntry() {
        }

        public QinMessageEntry(QinMessageEntry entry) {
            items = entry.items.clone();
            size = entry.size;
        }

        /** The item at index, "" past the end. */
        public String get(int index) {
            return index < size ? items[index] : "";
        }

        public void add(String item) {
            if (size == items.length) {
                items = Arrays.copyOf(items, size * 2);
            }
            items[size++] = item;
        }

        public void clear() {
            size = 0;
        }

        /** One more step (a code; "" adds none): typed after item 0, and each reading taken a step further. */
        public void applyRelation(String code) {
            // The first call seeds item 0 with no steps and a single reading, "", meaning the
            // chain still ends at me.
            if (size == 0) {
                add("");
                add("");
            }
            if (code.length() == 0) {
                return;
            }
            // The old items are copied first because the entry is rebuilt in place from size 0.
            String[] old = Arrays.copyOf(items, size);
            size = 0;
            // Item 0 "f" with code "m" gives "f,m"; on an empty item 0 the code stands alone, with
            // no leading comma.
            add(old[0].length() == 0 ? code : old[0] + "," + code);
            for (int i = 1; i < old.length; i++) {
                // Each old reading may fan out into several readings or into none, so size can
                // grow or shrink.
                for (String reading : reduce(old[i], code)) {
                    add(reading);
                }
            }
        }

        /** What the reduced chain followed by code comes to, by the rules, each reading reduced again. */
        public static List<String> reduce(String chain, String code) {
            List<String> readings = new ArrayList<>();
            if (chain.length() == 0) {
                readings.add(code);
                return readings;
            }
            int cut = chain.lastIndexOf(',');
            String rest = cut < 0 ? "" : chain.substring(0, cut);
            // Only the chain's last step and the new code form the rule key: chain "m,f" with code
            // "w" looks up "f,w" and leaves rest as "m".
            String rule = rules.get(chain.substring(cut + 1) + "," + code);
            if (rule == null) {
                // With no rule the step is simply appended, so "m,f" with "d" gives "m,f,d" when
                // the table has no "f,d" entry.
                readings.add(chain + "," + code);
                return readings;
            }
            // the sex of the person the rest leads to; the start (me) can be either
            boolean male = MALE.contains(rest.substring(rest.lastIndexOf(',') + 1));
            // The -1 limit keeps trailing empty readings: "ob|lb|" splits into ob, lb and "",
            // where a plain split would drop the last one.
            for (String reading : rule.split("\\|", -1)) {
                int at = reading.indexOf('@');
                if (at >= 0) {
                    // A reading marked with a sex is dropped when rest leads to someone of the
                    // other sex, and kept when rest is empty since me can be either. For example,
                    // "s@M" stays after rest "m,f" but goes after rest "f,m".
                    if (rest.length() > 0 && male != reading.endsWith("M")) {
                        continue;
                    }
                    reading = reading.substring(0, at);
                }
                // An empty reading means the pair cancels out and leaves rest; any other reading
                // is reduced against rest again, so rules can chain.
                if (reading.length() == 0) {
                    readings.add(rest);
                } else {
                    readings.addAll(reduce(rest, reading));
                }
            }
            return readings;
        }
    }

    /** A stack in an array; top is the index of the last pushed item, -1 when empty. */
    public static class NameStack<T> {
        /**
         * -1 means empty; pop on an empty stack reads index -1 and throws, so callers must check
         * isEmpty first.
         */
        public int top = -1;
        public Object[] items = new Object[8];

        public void push(T item) {
            // Grows when the next slot would fall past the end: the ninth push doubles 8 slots to
            // 16.
            if (top + 1 == items.length) {
                items = Arrays.copyOf(items, items.length * 2);
            }
            items[++top] = item;
        }

        @SuppressWarnings("unchecked")
        public T pop() {
            return (T) items[top--];
        }

        public boolean isEmpty() {
            return top == -1;
        }
    }
}
