package androidx.fragment.app;

/** Stand-in for FragmentActivity's package-private FragmentController field. */
public final class x_2 {
    public final FragmentController fragments;

    public x_2(FragmentController fragments) {
        this.fragments = fragments;
    }
}
