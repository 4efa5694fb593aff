/*
 * Shows two gas-company cards with logos loaded by Glide and starts BillDisplayActivity when one
 * is tapped. onClick stores the category, company name and display flags in AppState and passes
 * the portal address as the "Url" extra. findCachedView caches view lookups until onDestroyView
 * clears them.
 */
package app.billpay.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.google.android.material.card.MaterialCardView;
import com.pridavex.anybillpk.BillDisplayActivity;
import com.pridavex.anybillpk.R;

import app.bill.util.AppState;

import java.util.HashMap;

public final class GasFragment extends Fragment implements View.OnClickListener {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment may later get a fresh view, and cached entries would still
        // point at the old one.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gas, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Glide.with(this).load(R.drawable.cat_gas_logo_sngpl).into((ImageView)this.findCachedView(R.id.ivSngpl));
        Glide.with(this).load(R.drawable.cat_gas_logo_ssgc).into((ImageView)this.findCachedView(R.id.ivSsgc));
        ((MaterialCardView)this.findCachedView(R.id.gasSngplCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.gasSsgcCard)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String name;
        int id;

        // Both cards load an external portal, so these flags are set once before branching.
        AppState.category = "GAS";
        AppState.externalUrl = true;
        AppState.responsive = false;
        Intent intent = new Intent(getContext(), BillDisplayActivity.class);
        intent.putExtra("Resp", "RESPONSIVE");
        if (view != null) {
            id = view.getId();
        } else {
            id = -1;
        }

        // Only gasSngplCard takes the else branch; gasSsgcCard, any other id and a null view (id
        // -1) all take the first branch.
        if (id != R.id.gasSngplCard) {
            name = getString(R.string.cat_gas_name_ssgc);
            AppState.categoryName = name;
            // id is reused here to hold a string resource id, read once below for the "Url" extra.
            id = R.string.ssgc_online_bill_url;
        } else {
            name = getString(R.string.cat_gas_name_sngpl);
            AppState.categoryName = name;
            id = R.string.sngpl_online_bill_url;
        }

        intent.putExtra("Url", getString(id));
        // When getContext() returns null, nothing starts, but AppState has already been changed.
        Context context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }

    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Returns the cached view if present; otherwise it searches the current view and caches
        // the result, or returns null before a view exists.
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

}
