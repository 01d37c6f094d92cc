package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab fragments: inflates the binding that its subclass names, hands the view to
 * onViewCreated(View), and keeps the fragment registered with EventBus from onCreate to onDestroy,
 * since hidden tabs are not stopped.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflater;
    public VB binding;

    public BaseFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> inflater) {
        this.inflater = inflater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflater.invoke(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
