/*
 * Routes TabLayout callbacks through a switch on kind, and the target is cast on each call, so its
 * type must match the kind. For kind 0, the fragment's selectedTab, style adapter selection and
 * cost label follow the selected tab.
 */
package app.gallery;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.creator.CreatorTemplate;
import app.ui.adapter.StyleListAdapter;

import kotlin.collections.CollectionsKt;

import com.google.android.material.tabs.TabLayout;
import com.belreto.edt.databinding.FragmentImageGenerationHomeBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* Kind 0 styles the fragment's tabs and selects the matching style; kind 1 moves the pager to the selected tab. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * 0 selects the fragment behavior; any other value takes the pager branch in onTabSelected and
     * does nothing on reselect or unselect.
     */
    public final int kind;
    /**
     * An ImageGenerationHomeFragment for kind 0 and a ViewPager2 otherwise.
     */
    public final Object target;

    public TabSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreTabSelect(TabLayout.Tab tab) {
    }

    private final void ignoreTabUnselect(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab changes nothing; kind 0 only checks the tab for null.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                break;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                final ImageGenerationHomeFragment imageGenerationHomeFragment = (ImageGenerationHomeFragment) this.target;
                imageGenerationHomeFragment.updateTabStyle(tab, true);
                // Stored before selectStyle and the template lookup, because both read it.
                imageGenerationHomeFragment.selectedTab = tab.getPosition();
                StyleListAdapter styleListAdapter = imageGenerationHomeFragment.styleAdapter;
                if (styleListAdapter != null) {
                    styleListAdapter.selectStyle(imageGenerationHomeFragment.selectedTab);
                }
                List list = (List) imageGenerationHomeFragment.currentItems;
                // getOrNull gives null past the end of currentItems, which leaves the cost label
                // as it was; otherwise, for example, 15 credits gives "- 15".
                final CreatorTemplate template = (CreatorTemplate) CollectionsKt.getOrNull(list, imageGenerationHomeFragment.selectedTab);
                if (template != null) {
                    ViewBinding viewBinding = imageGenerationHomeFragment.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    TextView textView = ((FragmentImageGenerationHomeBinding) viewBinding).tvCost;
                    StringBuilder sb = new StringBuilder();
                    sb.append("- ");
                    sb.append(template.getCredits());
                    textView.setText(sb.toString());
                    break;
                }
                break;
            default:
                ((ViewPager2) this.target).setCurrentItem(tab.getPosition(), true);
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                ((ImageGenerationHomeFragment) this.target).updateTabStyle(tab, false);
                break;
        }
    }
}
