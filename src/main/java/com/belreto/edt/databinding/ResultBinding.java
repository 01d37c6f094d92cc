/*
 * Holds the views of the generation-result screen and builds them from the layout. inflate creates
 * the layout and passes its root to bind, which looks up nine child views by id in a fixed order.
 * bind either returns a binding or throws, naming the first id it could not find. The constructor
 * can also be called directly with views already found, and progressView is set from the same
 * object as loadingView.
 */
package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/activity_generation_result.xml.
 * Fields after the id-named ones are second names for the same views.
 */
public final class ResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextureView videoView;

    /**
     * Filled from loadingView in the constructor, so showing or hiding progressView shows or hides
     * the same spinner.
     */
    @NonNull
    public final ProgressBar progressView;

    public ResultBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull TextView btnShare, @NonNull TextView errorView, @NonNull ImageView ivBack, @NonNull ProgressBar loadingView, @NonNull ImageView previewImage, @NonNull FrameLayout videoContainer, @NonNull TextureView videoView) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.previewImage = previewImage;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.progressView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is inflated without parent layout params and is left
     * unattached.
     */
    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the root gets layout params made by it, but false keeps inflate
        // from adding it. The addView below attaches it only when asked, and does so before bind
        // runs.
        View root = inflater.inflate(R.layout.activity_generation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Any failed lookup breaks out of this block, which skips the return and falls to the
        // throw below with id still set to that view's id. For example, if btnSave is absent, id
        // holds R.id.btnSave when control leaves the block.
        missingId: {
            id = R.id.btnDelete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnShare;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.videoView;
            TextureView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. The cast throws ClassCastException
            // if the root given to bind is not a FrameLayout.
            return new ResultBinding((FrameLayout) rootView, btnDelete, btnSave, btnShare, errorView, ivBack, loadingView, previewImage, videoContainer, videoView);
        }
        // getResourceName gives the full name in package:type/entry form. The local shares its
        // name with the label, which Java allows because labels and variables are kept apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
