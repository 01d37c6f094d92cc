package screenhelpers;

import android.view.LayoutInflater;

import com.belreto.edt.databinding.FeedbackHistoryBinding;

import kotlin.jvm.functions.Function1;

/**
 * The FeedbackHistoryBinding::inflate reference that FeedbackHistoryActivity hands to its base class.
 */
public final class FeedbackHistoryBindingInflater {
    public static final Function1<LayoutInflater, FeedbackHistoryBinding> INFLATER = FeedbackHistoryBinding::inflate;
}
