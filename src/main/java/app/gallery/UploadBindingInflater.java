/*
 * Shared function object that inflates an UploadFragmentBinding from an inflater, an optional
 * parent and an attach flag, so the layout can be passed where a three-argument Kotlin function is
 * expected.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belreto.edt.databinding.UploadFragmentBinding;

import kotlin.jvm.functions.Function3;

/**
 * The UploadFragmentBinding::inflate reference that VideoUploadFragment hands to its base class.
 */
public final class UploadBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, UploadFragmentBinding> {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final UploadBindingInflater INSTANCE = new UploadBindingInflater();

    @Override
    public UploadFragmentBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return UploadFragmentBinding.inflate(inflater, parent, attachToParent);
    }
}
