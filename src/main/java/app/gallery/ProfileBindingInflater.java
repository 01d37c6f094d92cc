/*
 * Inflates the profile layout and binds its views into a ProfileFragmentBinding through one shared
 * function object, INFLATER, which takes a LayoutInflater, a parent container and an attach flag.
 * invoke always inflates without attaching, and adds the view to the container itself when the
 * flag is set. It then looks up each required child in a fixed order. The first absent view stops
 * the chain and is named in a NullPointerException. Only when every view is found is the binding
 * built, with the root cast to NestedScrollView.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.databinding.ProfileFragmentBinding;

import com.google.android.material.card.MaterialCardView;
import com.belreto.edt.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The base constructor of ProfileFragment receives this shared instance. The arity 3 and the
     * signature text describe the referenced inflate method as reference metadata and do not
     * change what invoke does.
     */
    public static final ProfileBindingInflater INFLATER = new ProfileBindingInflater(3, ProfileFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/belreto/edt/databinding/FragmentProfileBinding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object containerArg, Object attachArg) {
        LayoutInflater p0 = (LayoutInflater) inflaterArg;
        ViewGroup container = (ViewGroup) containerArg;
        // The cast unboxes the flag, so a null attach argument throws here.
        boolean attachToParent = (Boolean) attachArg;
        // Only the inflater is null-checked. The container may be null when the flag is false, but
        // a true flag with a null container fails at addView.
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Passing false still lets the container supply layout params, and it makes inflate return
        // the inflated view rather than the parent.
        View inflate = p0.inflate(R.layout.fragment_profile, container, false);
        if (attachToParent) {
            // Adding the view by hand keeps the returned root as the inflated view, whichever flag
            // is passed.
            container.addView(inflate);
        }
        // missingId always holds the id being looked up, so the exception at the end names the first view
        // that was missing.
        int missingId = R.id.btnCreditRecord;
        // Each lookup searches the inflated tree and casts the result. A view of an unexpected
        // class throws ClassCastException rather than the missing-view error.
        LinearLayout btnCreditRecord = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnCreditRecord);
        if (btnCreditRecord != null) {
            missingId = R.id.btnSignIn;
            TextView btnSignIn = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnSignIn);
            if (btnSignIn != null) {
                missingId = R.id.btnTopUp;
                LinearLayout btnTopUp = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnTopUp);
                if (btnTopUp != null) {
                    missingId = R.id.ivAvatar;
                    // ivAvatar must exist but is not stored, so the code checks 16 ids while the
                    // binding holds the root plus 15 views.
                    if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivAvatar) != null) {
                        missingId = R.id.llAgreement;
                        MaterialCardView llAgreement = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.llAgreement);
                        if (llAgreement != null) {
                            missingId = R.id.llFeedback;
                            MaterialCardView llFeedback = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.llFeedback);
                            if (llFeedback != null) {
                                missingId = R.id.llPrivacy;
                                MaterialCardView llPrivacy = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.llPrivacy);
                                if (llPrivacy != null) {
                                    missingId = R.id.llProfileBonusBadge;
                                    LinearLayout llProfileBonusBadge = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llProfileBonusBadge);
                                    if (llProfileBonusBadge != null) {
                                        missingId = R.id.llSignOut;
                                        LinearLayout llSignOut = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llSignOut);
                                        if (llSignOut != null) {
                                            missingId = R.id.llUidChip;
                                            LinearLayout llUidChip = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llUidChip);
                                            if (llUidChip != null) {
                                                missingId = R.id.tvBalanceValue;
                                                TextView tvBalanceValue = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBalanceValue);
                                                if (tvBalanceValue != null) {
                                                    missingId = R.id.tvProfileBonusBadge;
                                                    TextView tvProfileBonusBadge = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvProfileBonusBadge);
                                                    if (tvProfileBonusBadge != null) {
                                                        missingId = R.id.tvUid;
                                                        TextView tvUid = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvUid);
                                                        if (tvUid != null) {
                                                            missingId = R.id.tvUsername;
                                                            TextView tvUsername = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvUsername);
                                                            if (tvUsername != null) {
                                                                missingId = R.id.tvVipBadge;
                                                                TextView tvVipBadge = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvVipBadge);
                                                                if (tvVipBadge != null) {
                                                                    missingId = R.id.tvVipExpiry;
                                                                    TextView tvVipExpiry = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvVipExpiry);
                                                                    if (tvVipExpiry != null) {
                                                                        // This line is reached only when all 16 lookups
                                                                        // succeed. The cast requires the layout's top
                                                                        // element to be a NestedScrollView.
                                                                        return new ProfileFragmentBinding((NestedScrollView) inflate, btnCreditRecord, btnSignIn, btnTopUp, llAgreement, llFeedback, llPrivacy, llProfileBonusBadge, llSignOut, llUidChip, tvBalanceValue, tvProfileBonusBadge, tvUid, tvUsername, tvVipBadge, tvVipExpiry);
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnTopUp is absent, missingId was set to R.id.btnTopUp just before its
        // lookup, so the message ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The arguments go straight to FunctionReferenceImpl, which keeps them as metadata about the
     * referenced method.
     */
    public ProfileBindingInflater(int arity, Class owner, String methodName, String signature, int flags) {
        super(arity, owner, methodName, signature, flags);
    }
}
