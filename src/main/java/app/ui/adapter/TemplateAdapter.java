/*
 * RecyclerView adapter that shows one full-size, center-cropped image page per template, loading
 * each template's image URL with Glide. The caller replaces items and then notifies the adapter.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.creator.CreatorTemplate;
import app.gallery.StyleImageViewHolder;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the style previews. Kind 1 shows each template's cover image full size;
 * items is set by the caller.
 */
public final class TemplateAdapter extends RecyclerView.Adapter<StyleImageViewHolder> {
    public final int kind;
    /**
     * Raw list whose elements must be CreatorTemplate; binding casts each one and throws
     * ClassCastException on anything else.
     */
    public List items = new ArrayList();

    public TemplateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        // The count follows items, so it is zero until the caller sets a list.
        return this.items.size();
    }

    @Override
    public StyleImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShapeableImageView imageView = new ShapeableImageView(parent.getContext());
        // ViewPager2 pages must fill the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new StyleImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(StyleImageViewHolder holder, int position) {
        CreatorTemplate template = (CreatorTemplate) this.items.get(position);
        // A recycled holder gets the new URL loaded into the same view, which replaces the earlier
        // Glide request on it.
        Glide.with(holder.imageView.getContext()).load(template.getImageUrl()).into(holder.imageView);
    }
}
