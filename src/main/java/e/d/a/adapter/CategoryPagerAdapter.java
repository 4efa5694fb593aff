package e.d.a.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import d.m.a.e_2;

public final class CategoryPagerAdapter extends FragmentStateAdapter {

    public CategoryPagerAdapter(e_2 activity) {
        super(activity);
    }

    // Number of pages.
    @Override
    public int c() {
        // Fixed count; adding or removing a category page means changing this.
        return 5;
    }
}
