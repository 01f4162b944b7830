/*
 * Builds one searchable list of every tool name from HomeFragment's category arrays.
 */
package j.w.a.search;

import app.anime.list.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleRepository {
    public List<String> modules;

    public ModuleRepository() {
        // Names are copied into a growable ArrayList in a fixed category order, daily tools first
        // and fun tools last. Duplicates across categories are kept, and this order becomes the
        // order of the search results.
        this.modules = new ArrayList<>();
        this.modules.addAll(Arrays.asList(HomeFragment.dailyTools));
        this.modules.addAll(Arrays.asList(HomeFragment.systemTools));
        this.modules.addAll(Arrays.asList(HomeFragment.imageTools));
        this.modules.addAll(Arrays.asList(HomeFragment.textTools));
        this.modules.addAll(Arrays.asList(HomeFragment.qqTools));
        this.modules.addAll(Arrays.asList(HomeFragment.videoTools));
        this.modules.addAll(Arrays.asList(HomeFragment.encodeTools));
        this.modules.addAll(Arrays.asList(HomeFragment.funTools));
    }
}
