/*
 * Gson type token capturing ArrayList<HashMap<String, Object>> so its generic type survives
 * erasure.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListTypeToken
extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
    public VideoListTypeToken(HomeFragment homeFragment) {
    }
}
