/*
 * Inflates the credit record screen and binds its views into a CreditRecordBinding, exposed as the
 * single function object INFLATER that takes a LayoutInflater. Required children are looked up one
 * after another; id always names the lookup in progress, so the first missing view ends the chain
 * and is reported by its resource name. tvTitle and viewSpacer must exist but are not kept in the
 * binding.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belreto.edt.databinding.CreditRecordBinding;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.belreto.edt.R;

public final class CreditRecordBindingInflater extends FunctionReferenceImpl implements Function1
{
    public static final CreditRecordBindingInflater INFLATER;
    
    /**
     * The five values describe the referenced inflate function for FunctionReferenceImpl; invoke
     * does not read them.
     */
    public CreditRecordBindingInflater(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object inflaterObject) {
        final LayoutInflater layoutInflater = (LayoutInflater) inflaterObject;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and attachToRoot false, so the caller decides where the root
        // view goes.
        final View inflate = layoutInflater.inflate(R.layout.activity_credit_record, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.ivBack;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivBack);
        if (imageView != null) {
            id = R.id.pbLoading;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbLoading);
            if (progressBar != null) {
                id = R.id.rvRecords;
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvRecords);
                if (recyclerView != null) {
                    id = R.id.swipeRefresh;
                    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                    if (swipeRefreshLayout != null) {
                        id = R.id.tvEmpty;
                        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEmpty);
                        if (textView != null) {
                            id = R.id.tvTitle;
                            // Only checked for presence; the view itself is not stored.
                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle) != null) {
                                id = R.id.viewSpacer;
                                if (ViewBindings.findChildViewById(inflate, R.id.viewSpacer) != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // throws ClassCastException here.
                                    return new CreditRecordBinding((ConstraintLayout) inflate, imageView, progressBar, recyclerView, swipeRefreshLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with rvRecords absent, id still holds R.id.rvRecords, so the message ends with
        // that view's full package:id/rvRecords name.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    static {
        // Created once when the class loads and shared by all callers; arity 1 matches the single
        // LayoutInflater argument.
        INFLATER = new CreditRecordBindingInflater(1, CreditRecordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityCreditRecordBinding;", 0);
    }
}
