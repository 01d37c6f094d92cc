/*
 * Handles clicks on the quality chips and the upload button of the upload screen, reading and
 * writing state on the owning VideoUploadFragment. Options 0 and 1 set videoQuality to 720p or
 * 480p. If the value changed, they refresh the chips and cost label for the template on the
 * pager's current page. Any other option requests an upload of that template. Each branch finds
 * the template by pager position in the fragment's templates list and does nothing when the
 * position is out of range.
 */
package app.gallery;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import app.creator.CreatorTemplate;
import com.belreto.edt.databinding.UploadFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QualityOptionClickListener implements View.OnClickListener {
    public final int option;
    public final VideoUploadFragment owner;

    public QualityOptionClickListener(VideoUploadFragment videoUploadFragment, int selectedOption) {
        this.option = selectedOption;
        this.owner = videoUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        int selectedOption = this.option;
        VideoUploadFragment videoUploadFragment = this.owner;
        // The list is read once per click, and the pager position is checked against its size at
        // that moment.
        ArrayList pagerTemplates = videoUploadFragment.templates;
        switch (selectedOption) {
            case 0:
                // Clicking the quality that is already selected returns at once, so nothing is
                // redrawn.
                if (!Intrinsics.areEqual(videoUploadFragment.videoQuality, "720p")) {
                    videoUploadFragment.videoQuality = "720p";
                    ViewBinding viewBinding = videoUploadFragment.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    int currentItem = ((UploadFragmentBinding) viewBinding).pager.getCurrentItem();
                    // This check covers an empty list or a pager position past the end.
                    // videoQuality has already changed even if the check fails and nothing is
                    // redrawn.
                    if (currentItem >= 0 && currentItem < pagerTemplates.size()) {
                        Object item = pagerTemplates.get(currentItem);
                        CreatorTemplate creatorTemplate = (CreatorTemplate) item;
                        // The cost label is rebuilt as a minus sign and a space followed by
                        // getCreditCost for the template, so a cost of 30 reads - 30.
                        videoUploadFragment.updateQualityChips(creatorTemplate);
                        ViewBinding viewBinding2 = videoUploadFragment.binding;
                        Intrinsics.checkNotNull(viewBinding2);
                        ((UploadFragmentBinding) viewBinding2).costText.setText("- " + videoUploadFragment.getCreditCost(creatorTemplate));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (!Intrinsics.areEqual(videoUploadFragment.videoQuality, "480p")) {
                    videoUploadFragment.videoQuality = "480p";
                    ViewBinding viewBinding3 = videoUploadFragment.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    int currentItem2 = ((UploadFragmentBinding) viewBinding3).pager.getCurrentItem();
                    if (currentItem2 >= 0 && currentItem2 < pagerTemplates.size()) {
                        Object item2 = pagerTemplates.get(currentItem2);
                        CreatorTemplate creatorTemplate2 = (CreatorTemplate) item2;
                        videoUploadFragment.updateQualityChips(creatorTemplate2);
                        ViewBinding viewBinding4 = videoUploadFragment.binding;
                        Intrinsics.checkNotNull(viewBinding4);
                        ((UploadFragmentBinding) viewBinding4).costText.setText("- " + videoUploadFragment.getCreditCost(creatorTemplate2));
                        return;
                    }
                    return;
                }
                return;
            default:
                // The upload branch does not look at videoQuality. requestUpload receives only the
                // current template.
                ViewBinding viewBinding5 = videoUploadFragment.binding;
                Intrinsics.checkNotNull(viewBinding5);
                int currentItem3 = ((UploadFragmentBinding) viewBinding5).pager.getCurrentItem();
                if (currentItem3 >= 0 && currentItem3 < pagerTemplates.size()) {
                    Object item3 = pagerTemplates.get(currentItem3);
                    videoUploadFragment.requestUpload((CreatorTemplate) item3);
                    return;
                }
                return;
        }
    }
}
