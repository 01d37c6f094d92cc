package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belreto.edt.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for res/layout/fragment_image_generation_home.xml, written as the build would generate it.
 */
public final class FragmentImageGenerationHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnGenerateMagic;

    @NonNull
    public final LinearLayout llHeaderCredits;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCost;
    /** tvCost under the name that callers use. */
    public final TextView cost;

    @NonNull
    public final TextView tvHeaderCredits;

    @NonNull
    public final TextView tvViewAll;

    @NonNull
    public final ViewPager2 vpTemplatePreview;
    /** vpTemplatePreview under the name that callers use. */
    public final ViewPager2 pager;

    public FragmentImageGenerationHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnGenerateMagic, @NonNull LinearLayout llHeaderCredits, @NonNull RecyclerView rvStyles, @NonNull TabLayout tabLayout, @NonNull TextView tvBalance, @NonNull TextView tvCost, @NonNull TextView tvHeaderCredits, @NonNull TextView tvViewAll, @NonNull ViewPager2 vpTemplatePreview) {
        this.rootView = rootView;
        this.btnGenerateMagic = btnGenerateMagic;
        this.llHeaderCredits = llHeaderCredits;
        this.rvStyles = rvStyles;
        this.tabLayout = tabLayout;
        this.tvBalance = tvBalance;
        this.tvCost = tvCost;
        this.cost = this.tvCost;
        this.tvHeaderCredits = tvHeaderCredits;
        this.tvViewAll = tvViewAll;
        this.vpTemplatePreview = vpTemplatePreview;
        this.pager = this.vpTemplatePreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageGenerationHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageGenerationHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_generation_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageGenerationHomeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnChoosePhoto;
            if (ViewBindings.<MaterialButton>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.btnDeletePhoto;
            if (ViewBindings.<MaterialButton>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.btnGenerateMagic;
            LinearLayout btnGenerateMagic = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateMagic == null) {
                break missingId;
            }

            id = R.id.btnReplacePhoto;
            if (ViewBindings.<MaterialButton>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.flUploadArea;
            if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ivSelectedImage;
            if (ViewBindings.<ShapeableImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llBottomOverlay;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llHeaderCredits;
            LinearLayout llHeaderCredits = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderCredits == null) {
                break missingId;
            }

            id = R.id.llImageActions;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llUploadPlaceholder;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.rvStyles;
            RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
            if (rvStyles == null) {
                break missingId;
            }

            id = R.id.scrollView;
            if (ViewBindings.<NestedScrollView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvCost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tvHeaderCredits;
            TextView tvHeaderCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCredits == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvViewAll;
            TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            id = R.id.vpTemplatePreview;
            ViewPager2 vpTemplatePreview = ViewBindings.findChildViewById(rootView, id);
            if (vpTemplatePreview == null) {
                break missingId;
            }

            return new FragmentImageGenerationHomeBinding((FrameLayout) rootView, btnGenerateMagic, llHeaderCredits, rvStyles, tabLayout, tvBalance, tvCost, tvHeaderCredits, tvViewAll, vpTemplatePreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
