/*
 * Keeps a search history in two separate stores. One is a ";"-joined string read and written
 * through SPUtils (addRecord, getRecord). The other is the "history_pref" SharedPreferences file,
 * with keys "historysave0..n" plus "count" (getData, keywordSort, saveData). For that store, call
 * getData first to load the lists, then keywordSort to reorder them in memory, then saveData to
 * persist mHistoryword. mHistorysave and mHistorynew run oldest first; mHistoryword is their
 * reverse.
 */
package com.ralverel.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralverel.tool.mApplication;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryWordSort {
	private ArrayList<String> mHistorynew = new ArrayList<String>();
	private ArrayList<String> mHistorysave = new ArrayList<String>();
	private ArrayList<String> mHistoryword = new ArrayList<String>();
	
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	private int historyIndex=0;
	private boolean mFound = false;
	private int count = 0;
	private int SAVE_COUNT = 8;
	
	public HistoryWordSort(int count){
		super();
		SAVE_COUNT = count;
		mSharedPreferences = mApplication.context.getSharedPreferences(
				"history_pref", Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}
	
	/**
	 * Returns a new reversed array, e.g. {a,b,c} gives {c,b,a}.
	 */
	private String[] reverse(String[] a) {
		String[] b = new String[a.length];
		for (int i = a.length - 1; i >= 0; --i) {
			b[a.length - 1 - i] = a[i];
		}
		return b;
	}
	
	public void addRecord(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}

		// The trailing ";" separates entries; the old "text;" is removed before appending so a
		// repeated entry moves to the end instead of appearing twice. The leading ";" makes only a
		// whole entry match, not the end of a longer one.
		String record = text + ";";
		String ori = (String) SPUtils.get("history_pref", "");
		if ((";" + ori).contains(";" + record)) {
			// Example: ori "a;b;" with text "a" becomes ";b;", then "b;", and after the append
			// "b;a;".
			ori = (";" + ori).replace(";" + record, ";").substring(1);
		}
		ori += record;
		SPUtils.put("history_pref", ori);
	}
	
	public ArrayList<String> clickClear() {
		mHistorynew.clear();
		mHistorysave.clear();
		mHistoryword.clear();

		// Removes every key in the file, including "count", so a later getData finds nothing.
		mEditor.clear(); // 清除之前存在sp中的记录
		mEditor.commit();
		return mHistoryword;
}
	
	public ArrayList<String> getData() {
		count = mSharedPreferences.getInt("count", 0);
		mHistoryword.clear();
		for (int i = 0; i < count; i++) {
			String add = mSharedPreferences.getString("historysave" + i, "");
			if (!StringUtils.isBlank(add)){
				mHistoryword.add(add);
			}
		}
		mHistorysave.clear();
		mHistorynew.clear();
		for (int i = mHistoryword.size() - 1; i >= 0; i--) {
			mHistorysave.add(mHistoryword.get(i));
			mHistorynew.add(mHistoryword.get(i));
		}
		return mHistoryword;
	}
	
	

	public String[] getRecord() {
		String ori = (String) SPUtils.get("history_pref", "");
		if (TextUtils.isEmpty(ori)) {
			return null;
		}

		// split drops the trailing empty piece, so "b;a;" gives {b,a}, then reversed to newest
		// first.
		String[] ret = ori.split(";");

		String[] record = reverse(ret);

		return Arrays.copyOf(record, ret.length >= SAVE_COUNT ? SAVE_COUNT : ret.length);
	}
	
	public ArrayList<String> keywordSort(String keyword) {

		 for (int i=0;i<mHistorysave.size();i++){
		 if (mHistorysave.get(i).equals(keyword)){
		 mFound = true;
		 historyIndex = i;
		 break;
		 }
		 }
		 
		if (mFound) {
			mHistorynew.clear();
			// At or under SAVE_COUNT, only the match is removed before it is re-added at the end.
			// Above it, the oldest entry at index 0 is also dropped: SAVE_COUNT 3 and [a,b,c,d]
			// with "b" give [c,d,b].
			if (mHistorysave.size() <= SAVE_COUNT){//存储的数目不超过SAVE_COUNT
				for (int i = 0; i < historyIndex; i++) {
					mHistorynew.add(mHistorysave.get(i));
				}
				for (int i = historyIndex + 1; i < mHistorysave.size(); i++) {
					mHistorynew.add(mHistorysave.get(i));
				}
				}else{
				mHistorynew.clear();
				for (int i = 1; i < mHistorysave.size(); i++) {
						if (i != historyIndex) mHistorynew.add(mHistorysave.get(i));
					}
				}
			mHistorynew.add(keyword);
			mFound = false;
		} else {
			// When full, the oldest entry is dropped: SAVE_COUNT 2 and [a,b] plus "c" give [b,c].
			if (mHistorynew.size() >= SAVE_COUNT) {
				mHistorynew.clear();
				for (int i = 1; i < mHistorysave.size(); i++) {
					mHistorynew.add(mHistorysave.get(i));	
				}
			}
			mHistorynew.add(keyword);
		}
		mHistorysave.clear();
		for (int i = 0; i < mHistorynew.size(); i++) {
			mHistorysave.add(mHistorynew.get(i));
		}
		mHistoryword.clear();
		for (int i = mHistorynew.size() - 1; i >= 0; i--) {	
			mHistoryword.add(mHistorynew.get(i));
		}
		return mHistoryword;
	}

	
	public void saveData() {
		for (int i = 0; i < mHistoryword.size(); i++) {
			mEditor.putString("historysave" + i, mHistoryword.get(i));
		}
		// Keys past the new count may stay in the file, but getData reads only up to count.
		mEditor.putInt("count", mHistoryword.size());
		mEditor.commit();
	}


}
