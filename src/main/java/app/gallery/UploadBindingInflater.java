package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belreto.edt.databinding.FragmentVideoUploadBinding;

import kotlin.jvm.functions.Function3;

/**
 * The FragmentVideoUploadBinding::inflate reference that VideoUploadFragment hands to its base class.
 */
public final class UploadBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentVideoUploadBinding> {
    public static final UploadBindingInflater INSTANCE = new UploadBindingInflater();

    @Override
    public FragmentVideoUploadBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return FragmentVideoUploadBinding.inflate(inflater, parent, attachToParent);
    }
}
