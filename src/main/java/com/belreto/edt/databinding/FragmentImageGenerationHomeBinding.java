/*
 * Holds the image generation home screen's views: a generate button, the header credits, the
 * styles list, the tabs, balance and cost texts, a view-all text and a template preview pager. The
 * constructor stores them and adds cost and pager as second names for tvCost and
 * vpTemplatePreview.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for res/layout/fragment_image_generation_home.xml.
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
    /** The same view as tvCost. */
    public final TextView cost;

    @NonNull
    public final TextView tvHeaderCredits;

    @NonNull
    public final TextView tvViewAll;

    @NonNull
    public final ViewPager2 vpTemplatePreview;
    /** The same view as vpTemplatePreview. */
    public final ViewPager2 pager;

    public FragmentImageGenerationHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnGenerateMagic, @NonNull LinearLayout llHeaderCredits, @NonNull RecyclerView rvStyles, @NonNull TabLayout tabLayout, @NonNull TextView tvBalance, @NonNull TextView tvCost, @NonNull TextView tvHeaderCredits, @NonNull TextView tvViewAll, @NonNull ViewPager2 vpTemplatePreview) {
        this.rootView = rootView;
        this.btnGenerateMagic = btnGenerateMagic;
        this.llHeaderCredits = llHeaderCredits;
        this.rvStyles = rvStyles;
        this.tabLayout = tabLayout;
        this.tvBalance = tvBalance;
        this.tvCost = tvCost;
        // cost copies the field just assigned, so it and tvCost are one TextView; text set through
        // either shows on the same view.
        this.cost = this.tvCost;
        this.tvHeaderCredits = tvHeaderCredits;
        this.tvViewAll = tvViewAll;
        this.vpTemplatePreview = vpTemplatePreview;
        // Likewise pager is vpTemplatePreview, so an adapter or page change set through one is
        // seen through the other.
        this.pager = this.vpTemplatePreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
