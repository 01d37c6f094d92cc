/*
 * Inflates fragment_image_generation_home and builds a FragmentImageGenerationHomeBinding from it,
 * as the three-argument function ImageGenerationHomeFragment passes to BaseFragment. invoke
 * inflates the layout, adds it to the parent if asked, then looks up nineteen view ids in a fixed
 * order. Every one must exist, but only nine are passed into the binding, together with the root.
 * The first missing view ends the chain and its resource name goes into a NullPointerException.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.belreto.edt.R;
import com.belreto.edt.databinding.FragmentImageGenerationHomeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends FunctionReferenceImpl, so it carries the arity, owner class, name and JVM signature of
 * the binding's static inflate method it refers to.
 */
public final class ImageHomeBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance holding no state. Arity 3 matches the inflater, parent and attach flag,
     * and the final 0 is passed through as flags.
     */
    public static final ImageHomeBindingInflater INSTANCE = new ImageHomeBindingInflater(3, FragmentImageGenerationHomeBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/belreto/edt/databinding/FragmentImageGenerationHomeBinding;",
            0);

    /**
     * Arguments arrive as Object and are cast; a wrong type throws ClassCastException, and a null
     * p2 throws NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Only the inflater is null-checked; a null parent with attachToParent true fails at
        // addView.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated with attachToRoot false, so the parent supplies layout params while attaching
        // stays under the flag's control.
        View root = inflater.inflate(R.layout.fragment_image_generation_home, parent, false);
        // The root is added before the lookups, so a later missing-view error happens after it is
        // already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.btnChoosePhoto;
        // Views such as this one are checked only for presence and are not kept in the binding.
        if ((MaterialButton) ViewBindings.findChildViewById(root, R.id.btnChoosePhoto) != null) {
            missingId = R.id.btnDeletePhoto;
            if ((MaterialButton) ViewBindings.findChildViewById(root, R.id.btnDeletePhoto) != null) {
                missingId = R.id.btnGenerateMagic;
                LinearLayout btnGenerateMagic = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btnGenerateMagic);
                if (btnGenerateMagic != null) {
                    missingId = R.id.btnReplacePhoto;
                    if ((MaterialButton) ViewBindings.findChildViewById(root, R.id.btnReplacePhoto) != null) {
                        // Example: if flUploadArea is absent, missingId already holds
                        // R.id.flUploadArea when this check fails, and control drops to the throw
                        // below.
                        missingId = R.id.flUploadArea;
                        if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.flUploadArea) != null) {
                            missingId = R.id.ivSelectedImage;
                            if ((ShapeableImageView) ViewBindings.findChildViewById(root, R.id.ivSelectedImage) != null) {
                                missingId = R.id.llBottomOverlay;
                                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.llBottomOverlay) != null) {
                                    missingId = R.id.llHeaderCredits;
                                    LinearLayout llHeaderCredits = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llHeaderCredits);
                                    if (llHeaderCredits != null) {
                                        missingId = R.id.llImageActions;
                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.llImageActions) != null) {
                                            missingId = R.id.llUploadPlaceholder;
                                            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.llUploadPlaceholder) != null) {
                                                missingId = R.id.rvStyles;
                                                RecyclerView rvStyles = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvStyles);
                                                if (rvStyles != null) {
                                                    missingId = R.id.scrollView;
                                                    if ((NestedScrollView) ViewBindings.findChildViewById(root, R.id.scrollView) != null) {
                                                        missingId = R.id.tabLayout;
                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabLayout);
                                                        if (tabLayout != null) {
                                                            missingId = R.id.tvBalance;
                                                            TextView tvBalance = (TextView) ViewBindings.findChildViewById(root, R.id.tvBalance);
                                                            if (tvBalance != null) {
                                                                missingId = R.id.tvCost;
                                                                TextView tvCost = (TextView) ViewBindings.findChildViewById(root, R.id.tvCost);
                                                                if (tvCost != null) {
                                                                    missingId = R.id.tvHeaderCredits;
                                                                    TextView tvHeaderCredits = (TextView) ViewBindings.findChildViewById(root,
                                                                            R.id.tvHeaderCredits);
                                                                    if (tvHeaderCredits != null) {
                                                                        missingId = R.id.tvTitle;
                                                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.tvTitle)
                                                                                != null) {
                                                                            missingId = R.id.tvViewAll;
                                                                            TextView tvViewAll = (TextView) ViewBindings.findChildViewById(root,
                                                                                    R.id.tvViewAll);
                                                                            if (tvViewAll != null) {
                                                                                missingId = R.id.vpTemplatePreview;
                                                                                ViewPager2 vpTemplatePreview = (ViewPager2) ViewBindings.findChildViewById(root,
                                                                                        R.id.vpTemplatePreview);
                                                                                if (vpTemplatePreview != null) {
                                                                                    // The root is cast to FrameLayout, so the layout's
                                                                                    // root must be one; any other root type throws
                                                                                    // ClassCastException.
                                                                                    return new FragmentImageGenerationHomeBinding((FrameLayout) root, btnGenerateMagic,
                                                                                            llHeaderCredits, rvStyles, tabLayout, tvBalance, tvCost,
                                                                                            tvHeaderCredits, tvViewAll, vpTemplatePreview);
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
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName gives the full
        // "package:type/entry" name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes the reference metadata to FunctionReferenceImpl unchanged.
     */
    public ImageHomeBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
