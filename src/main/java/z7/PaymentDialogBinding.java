package z7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for two row layouts with three child views, as the adapters build it:
 * <ul>
 * <li>item_credit_record (root MaterialCardView): view1 = tvCredits, view2 = tvDate, view3 = tvDescription;</li>
 * <li>item_style_selection (root LinearLayout): view1 = ivSelected, view2 = ivStyle, view3 = tvStyleName.</li>
 * </ul>
 */
public final class PaymentDialogBinding implements ViewBinding {
    public final View root;
    public final View view1;
    public final View view2;
    public final View view3;

    public PaymentDialogBinding(View root, View view1, View view2, View view3) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
