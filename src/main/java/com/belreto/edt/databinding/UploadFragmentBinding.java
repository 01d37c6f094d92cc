/*
 * Holds the views of the video upload screen and builds them from its layout. inflate creates the
 * layout and hands the root to bind, which looks up nine child views by id. bind either returns a
 * binding or throws an exception naming the first missing id. Two views also carry second names,
 * costText and pager, set in the constructor from creditsText and videoPager.
 */
package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belreto.edt.R;

/**
 * View binding for res/layout/fragment_video_upload.xml.
 * categoryContainer holds the category chips (TextViews) that the code adds.
 */
public final class UploadFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout categoryContainer;

    @NonNull
    public final TextView chip480p;

    @NonNull
    public final TextView chip720p;

    @NonNull
    public final TextView creditsText;
    /** The same view as creditsText. */
    public final TextView costText;

    @NonNull
    public final LinearLayout placeholder;

    @NonNull
    public final LinearLayout uploadButton;

    /**
     * A ViewPager2, so its pages come from an adapter set on it; pager points at the same object.
     */
    @NonNull
    public final ViewPager2 videoPager;
    /** The same view as videoPager. */
    public final ViewPager2 pager;

    @NonNull
    public final TextView zoomText;

    public UploadFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout categoryContainer, @NonNull TextView chip480p, @NonNull TextView chip720p, @NonNull TextView creditsText, @NonNull LinearLayout placeholder, @NonNull LinearLayout uploadButton, @NonNull ViewPager2 videoPager, @NonNull TextView zoomText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.categoryContainer = categoryContainer;
        this.chip480p = chip480p;
        this.chip720p = chip720p;
        this.creditsText = creditsText;
        // Reads the field set on the line above, so this line must stay below it. costText and
        // creditsText then name one TextView.
        this.costText = this.creditsText;
        this.placeholder = placeholder;
        this.uploadButton = uploadButton;
        this.videoPager = videoPager;
        // The same rule as for costText applies: pager is read from videoPager once it is
        // assigned, so either name reaches one ViewPager2.
        this.pager = this.videoPager;
        this.zoomText = zoomText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static UploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params without attaching. The root is added
        // below at most once, then bound.
        View root = inflater.inflate(R.layout.fragment_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each null lookup breaks out here and skips the return. For example, with no chip720p, id
        // ends as R.id.chip720p and the exception names that view. Lookups run in field order, so
        // only the first absent view is reported.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.categoryContainer;
            LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryContainer == null) {
                break missingId;
            }

            id = R.id.chip480p;
            TextView chip480p = ViewBindings.findChildViewById(rootView, id);
            if (chip480p == null) {
                break missingId;
            }

            id = R.id.chip720p;
            TextView chip720p = ViewBindings.findChildViewById(rootView, id);
            if (chip720p == null) {
                break missingId;
            }

            id = R.id.creditsText;
            TextView creditsText = ViewBindings.findChildViewById(rootView, id);
            if (creditsText == null) {
                break missingId;
            }

            id = R.id.placeholder;
            LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.uploadButton;
            LinearLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = R.id.videoPager;
            ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
            if (videoPager == null) {
                break missingId;
            }

            id = R.id.zoomText;
            TextView zoomText = ViewBindings.findChildViewById(rootView, id);
            if (zoomText == null) {
                break missingId;
            }

            // Reached only after all nine views were found. The cast needs the root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new UploadFragmentBinding((LinearLayout) rootView, backButton, categoryContainer, chip480p, chip720p, creditsText, placeholder, uploadButton, videoPager, zoomText);
        }
        // getResourceName yields the package:type/entry form, which is appended to the message. An
        // id with no resource name makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
