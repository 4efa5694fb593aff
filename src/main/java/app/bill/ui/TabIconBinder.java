/*
 * Both maps are looked up by the tab position, so their keys must be Integers from 0 to the tab
 * count minus one, and the icon map must hold drawable resource IDs.
 */
package app.bill.ui;

import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Map;

// Sets the title and icon of each tab from the given maps.
public final class TabIconBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final Map titles;
    public final Map icons;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
        // The title gets no presence check, unlike the icon below; a value that is not a
        // CharSequence fails the cast.
        Object title = this.titles.get(position);
        tab.setText((CharSequence) title);
        Integer pos = (Integer) this.icons.get(position);
        // A missing icon for this position stops tab configuration with IllegalStateException.
        if (pos == null) {
            String message = "catg icon not found";
            throw (new IllegalStateException(message.toString()));
        } else {
            int catgIconRes = pos;
            // The tab's parent provides the Context used to load the drawable, so a tab not
            // attached to a layout throws instead.
            HorizontalScrollView parent = tab.parent;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), catgIconRes));
        }
    }

    public TabIconBinder(Map titles, Map icons) {
        this.titles = titles;
        this.icons = icons;
    }
}
