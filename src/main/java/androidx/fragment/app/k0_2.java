package androidx.fragment.app;

/** Stand-in for FragmentManager's package-private LaunchedFragmentInfo (who, request code). */
public final class k0_2 {
    public final String i;
    public final int j;

    public k0_2(String i, int j) {
        this.i = i;
        this.j = j;
    }
}
