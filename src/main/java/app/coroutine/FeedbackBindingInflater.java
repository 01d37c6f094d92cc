/*
 * Inflates the feedback screen and binds its views into a FeedbackBinding, offered as the shared
 * function object INFLATER that takes a LayoutInflater. Eight children are looked up in a fixed
 * order; id always holds the lookup in progress, so the first missing view stops the chain and the
 * thrown NullPointerException names it. tvTitle must exist but is not passed to the binding.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belreto.edt.databinding.FeedbackBinding;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.belreto.edt.R;

public final class FeedbackBindingInflater extends FunctionReferenceImpl implements Function1
{
    public static final FeedbackBindingInflater INFLATER;
    
    /**
     * Metadata for the referenced inflate function, kept by FunctionReferenceImpl; invoke does not
     * read it.
     */
    public FeedbackBindingInflater(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object inflaterObject) {
        final LayoutInflater layoutInflater = (LayoutInflater) inflaterObject;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // No parent and attachToRoot false: the root is returned detached for the caller to
        // attach.
        final View inflate = layoutInflater.inflate(R.layout.activity_feedback, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.btnSubmit;
        // The submit control is a LinearLayout, not a Button, so the layout must declare it with
        // that type or the cast fails.
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnSubmit);
        if (linearLayout != null) {
            id = R.id.etFeedback;
            final EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etFeedback);
            if (editText != null) {
                id = R.id.ivBack;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivBack);
                if (imageView != null) {
                    id = R.id.ivHistory;
                    final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivHistory);
                    if (imageView2 != null) {
                        id = R.id.pbLoading;
                        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbLoading);
                        if (progressBar != null) {
                            id = R.id.tvCharCount;
                            final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCharCount);
                            if (textView != null) {
                                id = R.id.tvSubmitText;
                                final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSubmitText);
                                if (textView2 != null) {
                                    id = R.id.tvTitle;
                                    // Presence check only; the title view is not stored.
                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle) != null) {
                                        // Seven views plus the root go to the binding, in the same
                                        // order they were found; the root must be a
                                        // ConstraintLayout.
                                        return new FeedbackBinding((ConstraintLayout) inflate, linearLayout, editText, imageView, imageView2, progressBar, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvCharCount is absent, id still holds R.id.tvCharCount when the chain
        // breaks, and its full resource name ends the message.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    static {
        // Built once at class load and reused; arity 1 for the one LayoutInflater argument.
        INFLATER = new FeedbackBindingInflater(1, FeedbackBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityFeedbackBinding;", 0);
    }
}
