/*
 * Shared function object that inflates a GalleryBinding from an inflater, an optional parent and
 * an attach flag, so the layout can be passed where a three-argument Kotlin function is expected.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belreto.edt.databinding.GalleryBinding;

import kotlin.jvm.functions.Function3;

/**
 * The GalleryBinding::inflate reference that GalleryFragment hands to its base class.
 */
public final class GalleryBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, GalleryBinding> {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final GalleryBindingInflater INSTANCE = new GalleryBindingInflater();

    @Override
    public GalleryBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return GalleryBinding.inflate(inflater, parent, attachToParent);
    }
}
