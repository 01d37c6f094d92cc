package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/activity_main.xml, written as the build would generate it.
 * homeFragmentContainer must exist; the tab fragments are added to it by id.
 * Fields after the id-named ones are the other names the code uses for the same views.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTabGallery;

    @NonNull
    public final ImageView ivTabImage;

    @NonNull
    public final ImageView ivTabProfile;

    @NonNull
    public final ImageView ivTabVideo;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final LinearLayout tabGallery;

    @NonNull
    public final LinearLayout tabImage;

    @NonNull
    public final LinearLayout tabProfile;

    @NonNull
    public final LinearLayout tabVideo;

    @NonNull
    public final TextView tvTabGallery;

    @NonNull
    public final TextView tvTabImage;

    @NonNull
    public final TextView tvTabProfile;

    @NonNull
    public final TextView tvTabVideo;

    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final LinearLayout layoutImageMode;

    @NonNull
    public final LinearLayout layoutTryTemplate;

    @NonNull
    public final LinearLayout layoutGallery;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final ImageView imgImageMode;

    @NonNull
    public final ImageView imgTryTemplate;

    @NonNull
    public final ImageView imgGallery;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView tvImageMode;

    @NonNull
    public final TextView tvTryTemplate;

    @NonNull
    public final TextView tvGallery;

    @NonNull
    public final TextView tvProfile;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabGallery, @NonNull ImageView ivTabImage, @NonNull ImageView ivTabProfile, @NonNull ImageView ivTabVideo, @NonNull LinearLayout llBottomBar, @NonNull LinearLayout tabGallery, @NonNull LinearLayout tabImage, @NonNull LinearLayout tabProfile, @NonNull LinearLayout tabVideo, @NonNull TextView tvTabGallery, @NonNull TextView tvTabImage, @NonNull TextView tvTabProfile, @NonNull TextView tvTabVideo) {
        this.rootView = rootView;
        this.ivTabGallery = ivTabGallery;
        this.ivTabImage = ivTabImage;
        this.ivTabProfile = ivTabProfile;
        this.ivTabVideo = ivTabVideo;
        this.llBottomBar = llBottomBar;
        this.tabGallery = tabGallery;
        this.tabImage = tabImage;
        this.tabProfile = tabProfile;
        this.tabVideo = tabVideo;
        this.tvTabGallery = tvTabGallery;
        this.tvTabImage = tvTabImage;
        this.tvTabProfile = tvTabProfile;
        this.tvTabVideo = tvTabVideo;
        this.bottomNav = llBottomBar;
        this.layoutImageMode = tabImage;
        this.layoutTryTemplate = tabVideo;
        this.layoutGallery = tabGallery;
        this.layoutProfile = tabProfile;
        this.imgImageMode = ivTabImage;
        this.imgTryTemplate = ivTabVideo;
        this.imgGallery = ivTabGallery;
        this.imgProfile = ivTabProfile;
        this.tvImageMode = tvTabImage;
        this.tvTryTemplate = tvTabVideo;
        this.tvGallery = tvTabGallery;
        this.tvProfile = tvTabProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.homeFragmentContainer;
            if (ViewBindings.<FragmentContainerView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ivTabGallery;
            ImageView ivTabGallery = ViewBindings.findChildViewById(rootView, id);
            if (ivTabGallery == null) {
                break missingId;
            }

            id = R.id.ivTabImage;
            ImageView ivTabImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTabImage == null) {
                break missingId;
            }

            id = R.id.ivTabProfile;
            ImageView ivTabProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivTabProfile == null) {
                break missingId;
            }

            id = R.id.ivTabVideo;
            ImageView ivTabVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTabVideo == null) {
                break missingId;
            }

            id = R.id.llBottomBar;
            LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.tabGallery;
            LinearLayout tabGallery = ViewBindings.findChildViewById(rootView, id);
            if (tabGallery == null) {
                break missingId;
            }

            id = R.id.tabImage;
            LinearLayout tabImage = ViewBindings.findChildViewById(rootView, id);
            if (tabImage == null) {
                break missingId;
            }

            id = R.id.tabProfile;
            LinearLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
            if (tabProfile == null) {
                break missingId;
            }

            id = R.id.tabVideo;
            LinearLayout tabVideo = ViewBindings.findChildViewById(rootView, id);
            if (tabVideo == null) {
                break missingId;
            }

            id = R.id.tvTabGallery;
            TextView tvTabGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvTabGallery == null) {
                break missingId;
            }

            id = R.id.tvTabImage;
            TextView tvTabImage = ViewBindings.findChildViewById(rootView, id);
            if (tvTabImage == null) {
                break missingId;
            }

            id = R.id.tvTabProfile;
            TextView tvTabProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvTabProfile == null) {
                break missingId;
            }

            id = R.id.tvTabVideo;
            TextView tvTabVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvTabVideo == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, ivTabGallery, ivTabImage, ivTabProfile, ivTabVideo, llBottomBar, tabGallery, tabImage, tabProfile, tabVideo, tvTabGallery, tvTabImage, tvTabProfile, tvTabVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
