/*
 * Gives ViewPager2 its five bill-category pages, creating a new fragment for a position whenever
 * the adapter asks for one.
 */
package e.d.a.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.billpay.category.ElectricityFragment;
import app.billpay.category.GasFragment;
import app.billpay.category.InternetFragment;
import app.billpay.category.LandlineFragment;
import app.billpay.category.WaterFragment;

public final class CategoryPagerAdapter extends FragmentStateAdapter {

    public CategoryPagerAdapter(FragmentActivity activity) {
        // FragmentStateAdapter ties the page fragments to this activity's fragment manager and
        // lifecycle.
        super(activity);
    }

    // Number of pages.
    @Override
    public int getItemCount() {
        // Must match the cases in createFragment; a larger count with no new case would repeat the
        // last page.
        return 5;
    }

    // The pages in tab order: Electricity, Gas, Water, Internet, Land line.
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ElectricityFragment();
            case 1:
                return new GasFragment();
            case 2:
                return new WaterFragment();
            case 3:
                return new InternetFragment();
            // Position 4, and any position outside 0 to 3, gives the land line page.
            default:
                return new LandlineFragment();
        }
    }
}
