package configurators;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.creator.CreatorTemplate;

import com.belreto.edt.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Gives each tab of a TabLayoutMediator its custom view. Kind 2 (the image home's style tabs)
 * shows the template's name in the item_tab layout's tabText.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;
    public final int kind;
    public final List items;

    public TabConfigurator(Fragment fragment, int kind, List items) {
        this.fragment = fragment;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        View view = LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.item_tab, null);
        ((TextView) view.findViewById(R.id.tabText)).setText(((CreatorTemplate) this.items.get(position)).getDisplayName());
        tab.setCustomView(view);
    }
}
