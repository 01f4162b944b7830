package j.w.a.search;

import app.anime.list.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleRepository {
    public List<String> modules;

    /**
     * Flattens the eight home groups into one list in group order. Duplicates across groups are
     * kept, so a name can match twice.
     */
    public ModuleRepository() {
        this.modules = new ArrayList<>();
        this.modules.addAll(Arrays.asList(HomeFragment.groupOne));
        this.modules.addAll(Arrays.asList(HomeFragment.groupTwo));
        this.modules.addAll(Arrays.asList(HomeFragment.groupThree));
        this.modules.addAll(Arrays.asList(HomeFragment.groupFour));
        this.modules.addAll(Arrays.asList(HomeFragment.groupFive));
        this.modules.addAll(Arrays.asList(HomeFragment.groupSix));
        this.modules.addAll(Arrays.asList(HomeFragment.groupSeven));
        this.modules.addAll(Arrays.asList(HomeFragment.groupEight));
    }
}
