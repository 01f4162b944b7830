/*
 * Takes a page address from the text field, checks it is not blank and starts a request whose
 * answer goes to ImageListCallback, built with this activity. parseResponse turns fetched HTML
 * into the list of picture addresses. The grid is fed by itemList through WytpAdapter, which fixes
 * protocol-relative addresses before display and gives each cell a WytpOptionsClickListener.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ImageListCallback;
import app.listeners.WytpOptionsClickListener;
import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * 网页图片提取: fetches the page at the address typed in and shows the pictures it names in a grid;
 * a tap offers to save one.
 */
public class WytpActivity extends AppCompatActivity {
    public HashMap<String, Object> itemMap = new HashMap<>();
    /** The pictures, each with "img" (as the page gives it, perhaps starting with "//"). */
    public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The address of the picture being saved. */
    public String imageUrl;
    public TextInputLayout textInputLayout;
    public TextInputEditText textInputEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_wytp, "网页图片提取", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        textInputLayout = findViewById(R.id.textInputLayout);
        textInputEditText = findViewById(R.id.textInputEditText);
        MaterialButton fetch = findViewById(R.id.fetch);
        fetch.setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so an input of only spaces counts as empty.
            String url = textInputEditText.getText().toString().trim();
            if (url.isEmpty()) {
                // An empty address stops here with an error under the field, and no request is
                // made.
                textInputLayout.setError("请输入网页链接");
                return;
            }
            // An earlier error is cleared once a non-empty address is given.
            textInputLayout.setErrorEnabled(false);
            // The loading indicator is shown before the request starts, and nothing in this method
            // hides it again.
            AppUtils2.showLoading(this);
            j.q.a.a request = j.q.a.a.f(this, url);
            request.k = new ImageListCallback(this);
            request.h();
        });
    }

    /** The address of every picture (img src) in the page, in page order. */
    public static ArrayList<String> parseResponse(String html) {
        ArrayList<String> urls = new ArrayList<>();
        // Only img tags that carry a src attribute are selected, and duplicates are kept, so the
        // same picture can appear twice.
        for (Element img : Jsoup.parse(html).select("img[src]")) {
            String src = img.attr("src").trim();
            // A src that is blank after trimming is dropped, so <img src=" "> adds nothing while
            // <img src=" a.png "> adds "a.png".
            if (!src.isEmpty()) {
                urls.add(src);
            }
        }
        return urls;
    }

    public class WytpAdapter extends ToolScreen.CardAdapter {
        public WytpActivity activity = WytpActivity.this;

        public WytpAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "img");
        }

        @Override
        Object picture(HashMap<String, Object> item) {
            // Every item needs an "img" value, as toString is called on it directly.
            String img = item.get("img").toString();
            return img.startsWith("//") ? "https:" + img : img;
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            // Each cell gets its own listener holding the adapter, whose activity field leads back
            // to this screen.
            return new WytpOptionsClickListener(this, position);
        }
    }
}
