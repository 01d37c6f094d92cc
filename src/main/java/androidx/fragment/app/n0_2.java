package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Stand-in for FragmentManager's package-private launched-IntentSender queue and fragment store, as
 * app.adapter.ForwardingWrapper reads them.
 */
public final class n0_2 {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final Store fragmentStore = new Store();

    public static final class Store {
        public final HashMap<String, Fragment> byWho = new HashMap<>();

        public Fragment findFragmentByWho(String who) {
            return byWho.get(who);
        }
    }
}
