package app.billpay.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.pridavex.anybillpk.BillDisplayActivity;
import com.pridavex.anybillpk.R;

import app.bill.util.AppState;

import java.util.HashMap;

public final class GasFragment extends Fragment implements View.OnClickListener {
    public HashMap viewCache;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        Bundle bundle = this.k_2;
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }

    }

    @Override
    public void M() {
        this.H = true;
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gas, container, false);
        return v;
    }

    @Override
    public void U(View view, Bundle savedInstanceState) {
        e.b.a.b_2.d(this).l(R.drawable.cat_gas_logo_sngpl).s((ImageView)this.findCachedView(R.id.ivSngpl));
        e.b.a.b_2.d(this).l(R.drawable.cat_gas_logo_ssgc).s((ImageView)this.findCachedView(R.id.ivSsgc));
        ((MaterialCardView)this.findCachedView(R.id.gasSngplCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.gasSsgcCard)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String name;
        int id;

        // Every gas company opens its portal inside BillDisplayActivity with externalUrl on and
        // responsive off.
        AppState.category = "GAS";
        AppState.externalUrl = true;
        AppState.responsive = false;
        Intent intent = new Intent(this.m(), BillDisplayActivity.class);
        intent.putExtra("Resp", "RESPONSIVE");
        if (view != null) {
            id = view.getId();
        } else {
            id = -1;
        }

        // Any id other than the SNGPL card, including -1 for a null view, selects SSGC.
        if (id != R.id.gasSngplCard) {
            name = this.C(R.string.cat_gas_name_ssgc);
            AppState.categoryName = name;
            // id now holds the URL string resource, not a view id.
            id = R.string.ssgc_online_bill_url;
        } else {
            name = this.C(R.string.cat_gas_name_sngpl);
            AppState.categoryName = name;
            id = R.string.sngpl_online_bill_url;
        }

        intent.putExtra("Url", this.C(id));
        // When this.m() returns null, nothing starts, but AppState has already been changed.
        Context context = this.m();
        if (context != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Same caching as in ElectricityFragment: null without a root view, and null lookups are
     * repeated.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if (view == null) {
            View root = this.J;
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

}
