/*
 * Feeds a RecyclerView of CreatorTemplate styles in one of two modes set by the constructor: a
 * grid showing name, credits, image and a selection overlay (mode 0), or a selection list showing
 * name, image, check icon and a stroked border (mode 1). Both modes highlight the row at
 * selectedPosition. selectStyle moves that position, rebinds only the old and new rows and hands
 * the chosen template to the listener. Row clicks go to ActionClickListener together with the
 * adapter, the holder, the template and a code of 1 or 2 depending on mode.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.background.ActionFunction;

import app.coroutine.ActionClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.belreto.edt.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.creator.CreatorTemplate;

import z7.PaymentDialogBinding;
import z7.VideoItemBinding;

public final class StyleListAdapter extends RecyclerView.Adapter {
    // 0: style grid, 1: style selection list
    public final int mode;
    /**
     * Holds a Function2 in mode 0 and an ActionFunction in mode 1; selectStyle casts it to
     * ActionFunction.
     */
    public final Function listener;
    public List items;
    /**
     * Index of the highlighted row. The mode-1 constructor leaves it at 0, so the first row is
     * highlighted until selectStyle changes it.
     */
    public int selectedPosition;

    /**
     * Mode 0, style grid. The list is kept as given. If selectedIndex matches no position, for
     * example -1, no row is highlighted.
     */
    public StyleListAdapter(List list, int selectedIndex, Function2<Object, Object, Object> onItemClick) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.selectedPosition = selectedIndex;
        this.listener = onItemClick;
    }

    @Override
    public final int getItemCount() {
        // Mode 1 casts to ArrayList, so a list set there must be an ArrayList or the count throws.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                // Grid cell: view4 shows the name, view3 the credits, view2 the image, and view1
                // and view5 are the check icon and overlay.
                StyleGridViewHolder styleGridViewHolder = (StyleGridViewHolder) viewHolder;
                CreatorTemplate creatorTemplate = (CreatorTemplate) this.items.get(position);
                VideoItemBinding videoItemBinding = styleGridViewHolder.binding;
                TextView textView = (TextView) videoItemBinding.view4;
                textView.setText(creatorTemplate.getDisplayName());
                TextView textView2 = (TextView) videoItemBinding.view3;
                // For example, 20 credits shows "20 Credits".
                textView2.setText(creatorTemplate.getCredits() + " Credits");
                ShapeableImageView shapeableImageView = (ShapeableImageView) videoItemBinding.view2;
                Glide.with(shapeableImageView.getContext()).load(creatorTemplate.getImageUrl()).apply(RequestOptions.centerCropTransform()).into(shapeableImageView);
                int selected = this.selectedPosition;
                ImageView imageView = (ImageView) videoItemBinding.view1;
                View view = videoItemBinding.view5;
                // The icon and the overlay are set on every bind, so a recycled cell loses any
                // stale highlight.
                boolean isSelected = position == selected;
                imageView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                view.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                ((RelativeLayout) videoItemBinding.root).setOnClickListener(new ActionClickListener(this, styleGridViewHolder, creatorTemplate, 1));
                return;
            default:
                // List row: view1 shows the name, view3 the image and view2 the check icon.
                StyleSelectionViewHolder styleSelectionViewHolder = (StyleSelectionViewHolder) viewHolder;
                CreatorTemplate creatorTemplate2 = (CreatorTemplate) this.items.get(position);
                PaymentDialogBinding paymentDialogBinding = styleSelectionViewHolder.binding;
                ((TextView) paymentDialogBinding.view1).setText(creatorTemplate2.getDisplayName());
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) paymentDialogBinding.view3;
                Glide.with(shapeableImageView2.getContext()).load(creatorTemplate2.getImageUrl()).apply(RequestOptions.centerCropTransform()).into(shapeableImageView2);
                ((ImageView) paymentDialogBinding.view2).setVisibility(position == this.selectedPosition ? View.VISIBLE : View.GONE);
                // The selected row gets a 3 dp border, so a density of 2.0 gives 6 px; other rows
                // get 0. The stroke color is set on every bind, whether selected or not.
                shapeableImageView2.setStrokeWidth(position == this.selectedPosition ? shapeableImageView2.getContext().getResources().getDisplayMetrics().density * 3.0f : 0.0f);
                shapeableImageView2.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#f0426e")));
                ((LinearLayout) paymentDialogBinding.root).setOnClickListener(new ActionClickListener(this, styleSelectionViewHolder, creatorTemplate2, 2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout's children are checked in order, with missingId set before each lookup, so
        // the exception names the first child that is missing.
        switch (this.mode) {
            case 0: {
                // The grid cell needs five children, and all of them go into the binding along
                // with the RelativeLayout root.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_grid, parent, false);
                int missingId = R.id.ivSelected;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivSelected);
                if (imageView != null) {
                    missingId = R.id.ivStyle;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivStyle);
                    if (shapeableImageView != null) {
                        missingId = R.id.tvCredits;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCredits);
                        if (textView != null) {
                            missingId = R.id.tvStyleName;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvStyleName);
                            if (textView2 != null) {
                                missingId = R.id.viewSelectedOverlay;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.viewSelectedOverlay);
                                if (findChildViewById != null) {
                                    return new StyleGridViewHolder(new VideoItemBinding((RelativeLayout) inflate, imageView, shapeableImageView, textView, textView2, findChildViewById));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            default:
                // The list row needs three children; its root must be a LinearLayout.
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_selection, parent, false);
                int missingId = R.id.ivSelected;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.ivSelected);
                if (imageView2 != null) {
                    missingId = R.id.ivStyle;
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate2, R.id.ivStyle);
                    if (shapeableImageView2 != null) {
                        missingId = R.id.tvStyleName;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvStyleName);
                        if (textView3 != null) {
                            return new StyleSelectionViewHolder(new PaymentDialogBinding((LinearLayout) inflate2, textView3, imageView2, shapeableImageView2));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        }
    }

    public void selectStyle(int position) {
        // Ignores positions out of range and a repeat of the current one, so the listener fires
        // only on a real change.
        if (position < 0 || position >= this.items.size() || position == this.selectedPosition) return;
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        // Rebinds both rows: moving from 2 to 5 notifies 2 and then 5, which clears the old
        // highlight and draws the new one.
        notifyItemChanged(previous);
        // Next the listener receives the new template; the cast needs an ActionFunction, which the
        // mode-1 constructor supplies.
        notifyItemChanged(this.selectedPosition);
        ((ActionFunction) this.listener).invoke(this.items.get(this.selectedPosition));
    }

    /**
     * Mode 1, style selection list. There is no null check here, and selectedPosition keeps its
     * default of 0.
     */
    public StyleListAdapter(ArrayList arrayList, ActionFunction actionFunction) {
        this.mode = 1;
        this.items = arrayList;
        this.listener = actionFunction;
    }
}
