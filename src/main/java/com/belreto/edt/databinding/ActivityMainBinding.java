/*
 * Holds the main screen's bottom tab bar: the root, the bar itself, and for each of four tabs its
 * container, icon and label. The constructor stores the fourteen views it is given, then fills
 * thirteen more fields with the same objects under layout-, img- and tv- names, so code using
 * either naming reaches one view. inflate hands the work to ActivityMainInflater and casts its
 * result to this type.
 */
package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.coroutine.ActivityMainInflater;

/**
 * View binding for res/layout/activity_main.xml; ActivityMainInflater inflates the layout and
 * looks its views up.
 * Fields after the id-named ones are second names for the same views.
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

    /**
     * From here on each field repeats one of the views above; bottomNav is llBottomBar.
     */
    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final LinearLayout layoutImageMode;

    /**
     * The TryTemplate names map to the video tab rather than to a tab of their own:
     * layoutTryTemplate is tabVideo, and imgTryTemplate and tvTryTemplate are that tab's icon and
     * label.
     */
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
        // Each alias takes a constructor parameter rather than making a new lookup, so the two
        // names are the same object. A tab swapped here would make code using the alias act on the
        // wrong tab.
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

    /** Inflated, and its views looked up, by ActivityMainInflater. */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // invoke returns an untyped result, so this cast is what turns it into this type; any
        // other result throws ClassCastException here.
        return (ActivityMainBinding) ActivityMainInflater.INSTANCE.invoke(inflater);
    }
}
