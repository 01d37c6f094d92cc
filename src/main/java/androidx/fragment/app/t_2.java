package androidx.fragment.app;

/** kotlin.NoWhenBranchMatchedException under the name GooglePayLogoCoroutine throws. */
public class t_2 extends kotlin.NoWhenBranchMatchedException {
}
