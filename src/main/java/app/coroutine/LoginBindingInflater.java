/*
 * Inflates the login layout and builds its view binding, reached through one shared function
 * reference. invoke inflates without a parent, then looks up each required child by id in a fixed
 * order, recording in missingId the id being checked. Only when all ten lookups succeed is the
 * binding created, holding the root and six of the views. The first failed lookup drops out of the
 * nested checks, and the method throws with that id's resource name.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belreto.edt.R;

import com.belreto.edt.databinding.ActivityLoginBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class LoginBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Shared instance. The arguments describe ActivityLoginBinding.inflate as a Kotlin function
     * reference of arity 1.
     */
    public static final LoginBindingInflater INSTANCE = new LoginBindingInflater(1, ActivityLoginBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityLoginBinding;", 0);

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        // Throws at once if the inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "p0");

        // Inflated with no parent and with attachToParent false, so the root is returned detached
        // and the caller must attach it.
        View inflate = inflater.inflate(R.layout.activity_login, null, false);
        // missingId is set before each lookup, so at any exit it names the view that was absent.
        // It starts with the first id checked.
        int missingId = R.id.btnGoogleSignIn;
        LinearLayout btnGoogleSignIn = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnGoogleSignIn);
        if (btnGoogleSignIn != null) {
            missingId = R.id.ivBack;

            ImageView ivBackBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivBack);
            if (ivBackBtn != null) {
                missingId = R.id.llActions;
                // llActions, llHeadline, llTerms and tvAppName are checked for presence only; the
                // binding does not keep them.
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llActions)) != null) {
                    missingId = R.id.llBonusBadge;
                    LinearLayout bonusBadge = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llBonusBadge);
                    if (bonusBadge != null) {
                        missingId = R.id.llHeadline;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llHeadline)) != null) {
                            missingId = R.id.llTerms;
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTerms)) != null) {
                                missingId = R.id.tvAppName;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvAppName)) != null) {
                                    missingId = R.id.tvBonusBadge;
                                    TextView bonusBadgeText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBonusBadge);
                                    if (bonusBadgeText != null) {
                                        missingId = R.id.tvPrivacyPolicy;
                                        TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPrivacyPolicy);
                                        if (privacyPolicy != null) {
                                            missingId = R.id.tvTermsOfService;
                                            TextView termsOfService = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTermsOfService);
                                            if (termsOfService != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one.
                                                return new ActivityLoginBinding((ConstraintLayout) inflate, btnGoogleSignIn, ivBackBtn,
                                                        bonusBadge, bonusBadgeText, privacyPolicy, termsOfService);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returns null. For example, a layout without
        // tvTermsOfService fails with that id's resource name in the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public LoginBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
