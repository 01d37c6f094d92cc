/*
 * Feeds a RecyclerView in one of three modes, fixed by the constructor used: credit records shown
 * with a date formatter (mode 0), gallery tasks split into pending, completed and failed rows
 * (mode 1), and video templates (mode 2). The mode decides the item count, the view type, the
 * layout inflated in onCreateViewHolder and the binding done in onBindViewHolder, so all four must
 * agree on what items holds. The formatter field is a SimpleDateFormat in mode 0 and an
 * ActionFunction otherwise. In modes 0 and 1 the list starts empty, so rows appear only after it
 * is filled or replaced and the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.background.ActionFunction;

import app.coroutine.ViewClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.belreto.edt.R;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.creator.CreatorTemplate;
import app.creator.CreditRecord;
import app.creator.TaskImage;
import app.creator.TaskItem;

import z7.GalleryItemBinding;
import z7.PaymentDialogBinding;
import z7.VideoItemBinding;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    // 0: credit records, 1: gallery tasks, 2: video templates
    public final int mode;
    /**
     * In mode 0 a SimpleDateFormat, read through CreditRecordViewHolder.adapter when a record is
     * bound; in modes 1 and 2 it holds the ActionFunction passed to the constructor.
     */
    public final Object formatter;
    /**
     * Row data: CreditRecord, TaskItem or CreatorTemplate depending on mode. Modes 0 and 1 cast it
     * to ArrayList when counting, so a replacement list in those modes must be an ArrayList.
     */
    public List items;

    /**
     * Mode 2, video templates. The given list is kept as is, not copied, so later changes to it
     * appear after a notify call. A null list is rejected by the Intrinsics check.
     */
    public MultiViewAdapter(ArrayList arrayList, ActionFunction actionFunction) {
        this.mode = 2;
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.items = arrayList;
        this.formatter = actionFunction;
    }

    /** Rebinds every row after the items changed. */
    public final void refresh() { notifyDataSetChanged(); }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list; only the cast differs, and it throws ClassCastException
        // in modes 0 and 1 if items is not an ArrayList.
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    // Gallery view types: 0 pending, 1 completed, 2 failed
    @Override
    public int getItemViewType(int position) {
        // Only mode 1 has several view types, taken from the task status: "pending" gives 0,
        // "failed" gives 2 and any other value gives 1, so a status such as "running" gets the
        // completed layout. A null status throws. Modes 0 and 2 use the single default type.
        switch (this.mode) {
            case 1:
                String status = ((TaskItem) this.items.get(position)).status;
                return status.equals("pending") ? 0 : status.equals("failed") ? 2 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Mode 1, gallery tasks, starting from an empty ArrayList.
     */
    public MultiViewAdapter(ActionFunction actionFunction) {
        this.mode = 1;
        this.formatter = actionFunction;
        this.items = new ArrayList<>();
    }

    /**
     * Mode 0, credit records. The formatter renders year-month-day and 24-hour hour:minute, using
     * the default locale taken when the adapter is constructed.
     */
    public MultiViewAdapter() {
        this.mode = 0;
        this.items = new ArrayList<>();
        this.formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // In mode 1 the holder's class, not the view type, picks the branch, so it must match the
        // layout that onCreateViewHolder built for that type.
        switch (this.mode) {
            case 1:
                TaskItem taskItem = (TaskItem) this.items.get(position);
                if (viewHolder instanceof GalleryPendingViewHolder) {
                    GalleryPendingViewHolder galleryPendingViewHolder = (GalleryPendingViewHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(taskItem, "item");
                    GalleryItemBinding galleryItemBinding = galleryPendingViewHolder.binding;
                    TextView taskNameView = (TextView) galleryItemBinding.view2;
                    String nameText = taskItem.taskName;
                    // A null or empty name falls back to "AI Generation" and a null or empty
                    // progress text to "Generating...", so a recycled row never keeps an earlier
                    // task's text. This branch reads view2 as the name and view1 as the progress
                    // text.
                    taskNameView.setText((nameText == null || nameText.isEmpty()) ? "AI Generation" : nameText);
                    TextView progressView = (TextView) galleryItemBinding.view1;
                    String progressText = taskItem.progressDesc;
                    progressView.setText((progressText == null || progressText.isEmpty()) ? "Generating..." : progressText);
                } else if (viewHolder instanceof GalleryCompletedViewHolder) {
                    GalleryItemBinding galleryItemBinding = ((GalleryCompletedViewHolder) viewHolder).binding;
                    Intrinsics.checkNotNullParameter(taskItem, "item");
                    TaskImage taskImage = (TaskImage) CollectionsKt.firstOrNull(taskItem.imgList);
                    // Only the first image of the task is shown, center-cropped; with an empty
                    // imgList the model passed to Glide is null. The play icon in view2 is shown
                    // only when that first image has imgType 2, and both outcomes set visibility,
                    // so recycled rows are reset.
                    Glide.with(((ShapeableImageView) galleryItemBinding.view1).getContext()).load(taskImage != null ? taskImage.imgUrl : null).apply(RequestOptions.centerCropTransform()).into((ShapeableImageView) galleryItemBinding.view1);
                    ((ImageView) galleryItemBinding.view2).setVisibility(taskImage != null && taskImage.imgType == 2 ? View.VISIBLE : View.GONE);
                } else if (viewHolder instanceof GalleryFailedViewHolder) {
                    // Failed rows show only the layout's static content; nothing is bound apart
                    // from the null check.
                    Intrinsics.checkNotNullParameter(taskItem, "item");
                }
                // Every gallery row, whatever its type, gets a fresh listener carrying code 3 and
                // its current task, so a recycled view never refers to the task it showed before.
                viewHolder.itemView.setOnClickListener(new ViewClickListener(this, 3, taskItem));
                return;
            case 0:
                // Mode 0 binds a credit record. The holder's adapter is this adapter, set in
                // onCreateViewHolder, and the date line formats createTime as epoch milliseconds
                // with that adapter's formatter.
                CreditRecordViewHolder creditRecordViewHolder = (CreditRecordViewHolder) viewHolder;
                CreditRecord creditRecord = (CreditRecord) this.items.get(position);
                Intrinsics.checkNotNullParameter(creditRecord, "item");
                int amount = creditRecord.credits;
                PaymentDialogBinding paymentDialogBinding = creditRecordViewHolder.binding;
                TextView creditsView = (TextView) paymentDialogBinding.view1;
                MaterialCardView materialCardView = (MaterialCardView) paymentDialogBinding.root;
                Context context = materialCardView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                TextView descriptionView = (TextView) paymentDialogBinding.view3;
                // businessType must not be null, because a switch on a null String throws
                // NullPointerException.
                String typeText = creditRecord.businessType;
                // Unmatched types pass through unchanged.
                switch (typeText) {
                    case "recharge":
                        typeText = "Credits Recharge";
                        break;
                    case "task":
                        typeText = "Task Consumption";
                        break;
                    case "admin":
                        typeText = "Admin Grant";
                        break;
                }
                // Capitalises the first letter, so an unmapped "refund" becomes "Refund"; the
                // mapped labels are already capitalised and stay unchanged, and an empty type is
                // left empty.
                if (typeText.length() > 0) {
                    char upperCase = Character.toUpperCase(typeText.charAt(0));
                    String substring = typeText.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    typeText = upperCase + substring;
                }
                descriptionView.setText(typeText);
                ((TextView) paymentDialogBinding.view2).setText(((SimpleDateFormat) creditRecordViewHolder.adapter.formatter).format(new Date(creditRecord.createTime)));
                // Type 1 counts as a gain: 1500 credits shows "+1,500" in purple_main. Any other
                // type shows "-1,500" in color_failed. String.format is given no locale, so the
                // grouping separator follows the default locale.
                if (creditRecord.type == 1) {
                    creditsView.setText(String.format("+%,d", amount));
                    creditsView.setTextColor(context.getColor(R.color.purple_main));
                    return;
                }
                creditsView.setText(String.format("-%,d", amount));
                creditsView.setTextColor(materialCardView.getContext().getColor(R.color.color_failed));
                return;
            default: {
                // Mode 2 resets every part of a recycled template row: the cover, hidden texture
                // and progress views, and a visible play icon and cover. The root then gets a
                // click listener with code 4 and this template.
                VideoTemplateViewHolder videoTemplateViewHolder = (VideoTemplateViewHolder) viewHolder;
                CreatorTemplate creatorTemplate = (CreatorTemplate) this.items.get(position);
                VideoItemBinding videoItemBinding = videoTemplateViewHolder.binding;
                ImageView coverView = videoItemBinding.thumbnail;
                coverView.setBackgroundColor(-3853);
                String imageUrl = creatorTemplate.getImageUrl();
                // Without a URL the drawable is cleared, so a recycled row does not keep the
                // previous template's cover.
                if (imageUrl != null && imageUrl.length() != 0) {
                    Glide.with(coverView.getContext()).load(creatorTemplate.getImageUrl()).apply(RequestOptions.centerCropTransform()).into(coverView);
                } else {
                    coverView.setImageDrawable(null);
                }
                videoItemBinding.textureView.setVisibility(View.GONE);
                videoItemBinding.progressBar.setVisibility(View.GONE);
                videoItemBinding.playIcon.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.VISIBLE);
                ((ConstraintLayout) videoItemBinding.root).setOnClickListener(new ViewClickListener(this, 4, creatorTemplate));
                return;
            }
        }
    }

    /**
     * Builds the row for the current mode and view type. Each layout's required children are
     * looked up in a fixed order, and missingId is set to each id before its lookup, so the
     * exception names the first child that is absent; for example, a pending layout without
     * tvStatusLabel fails with that name. Inflating with attachToRoot false leaves attaching the
     * row to RecyclerView.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 1:
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                // Type 0 is pending, 2 is failed and any other value is completed, matching
                // getItemViewType.
                if (viewType == 0) {
                    View inflate = from.inflate(R.layout.item_gallery_pending, parent, false);
                    int missingId = R.id.progressBar;
                    // progressBar and tvStatusLabel only have to exist; the binding keeps the
                    // root, the progress text and the task-name text.
                    if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar)) != null) {
                        missingId = R.id.tvProgressDesc;
                        TextView progressView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvProgressDesc);
                        if (progressView != null) {
                            missingId = R.id.tvStatusLabel;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvStatusLabel)) != null) {
                                missingId = R.id.tvTaskName;
                                TextView taskNameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTaskName);
                                if (taskNameView != null) {
                                    return new GalleryPendingViewHolder(new GalleryItemBinding((MaterialCardView) inflate, progressView, taskNameView, 2));
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                } else if (viewType != 2) {
                    View inflate2 = from.inflate(R.layout.item_gallery_completed, parent, false);
                    int missingId = R.id.ivDownload;
                    // ivDownload only has to exist; the binding keeps the root, the image and the
                    // play icon.
                    if (((ImageView) ViewBindings.findChildViewById(inflate2, R.id.ivDownload)) != null) {
                        missingId = R.id.ivGalleryItem;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate2, R.id.ivGalleryItem);
                        if (shapeableImageView != null) {
                            missingId = R.id.ivPlay;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.ivPlay);
                            if (imageView != null) {
                                return new GalleryCompletedViewHolder(new GalleryItemBinding((MaterialCardView) inflate2, shapeableImageView, imageView, 1));
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
                } else {
                    View inflate3 = from.inflate(R.layout.item_gallery_failed, parent, false);
                    int missingId = R.id.ivErrorIcon;
                    // All four children of the failed layout must exist, but the holder keeps only
                    // the root.
                    if (((ImageView) ViewBindings.findChildViewById(inflate3, R.id.ivErrorIcon)) != null) {
                        missingId = R.id.tvFailed;
                        if (((TextView) ViewBindings.findChildViewById(inflate3, R.id.tvFailed)) != null) {
                            missingId = R.id.tvFailedReason;
                            if (((TextView) ViewBindings.findChildViewById(inflate3, R.id.tvFailedReason)) != null) {
                                missingId = R.id.tvRefunded;
                                if (((TextView) ViewBindings.findChildViewById(inflate3, R.id.tvRefunded)) != null) {
                                    return new GalleryFailedViewHolder((MaterialCardView) inflate3);
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
                }
            case 0: {
                // Passes this adapter to the holder so that binding can reach the date formatter.
                View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_record, parent, false);
                int missingId = R.id.tvCredits;
                TextView creditsView = (TextView) ViewBindings.findChildViewById(inflate4, R.id.tvCredits);
                if (creditsView != null) {
                    missingId = R.id.tvDate;
                    TextView dateView = (TextView) ViewBindings.findChildViewById(inflate4, R.id.tvDate);
                    if (dateView != null) {
                        missingId = R.id.tvDescription;
                        TextView descriptionView = (TextView) ViewBindings.findChildViewById(inflate4, R.id.tvDescription);
                        if (descriptionView != null) {
                            return new CreditRecordViewHolder(this, new PaymentDialogBinding((MaterialCardView) inflate4, creditsView, dateView, descriptionView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(missingId)));
            }
            default: {
                // The template layout needs a card, cover, play icon, loading bar and texture
                // view, all of which go into the binding.
                View inflate5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_template, parent, false);
                int missingId = R.id.cardContainer;
                MaterialCardView cardContainer = (MaterialCardView) ViewBindings.findChildViewById(inflate5, R.id.cardContainer);
                if (cardContainer != null) {
                    missingId = R.id.ivCover;
                    ImageView coverView = (ImageView) ViewBindings.findChildViewById(inflate5, R.id.ivCover);
                    if (coverView != null) {
                        missingId = R.id.ivPlay;
                        ImageView playView = (ImageView) ViewBindings.findChildViewById(inflate5, R.id.ivPlay);
                        if (playView != null) {
                            missingId = R.id.pbLoading;
                            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(inflate5, R.id.pbLoading);
                            if (loadingBar != null) {
                                missingId = R.id.textureVideo;
                                TextureView textureView = (TextureView) ViewBindings.findChildViewById(inflate5, R.id.textureVideo);
                                if (textureView != null) {
                                    return new VideoTemplateViewHolder(new VideoItemBinding((ConstraintLayout) inflate5, cardContainer, coverView, playView, loadingBar, textureView));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(missingId)));
            }
        }
    }
}
