/*
 * Shows the landline category screen with one provider logo and one card, using the same cached
 * view lookup as the other category fragments. Clicking the card sets the static AppState
 * category, display name and bill URL, then starts BillDisplayActivity with only the Resp extra.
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

import com.google.android.material.card.MaterialCardView;
import com.pridavex.anybillpk.BillDisplayActivity;
import com.pridavex.anybillpk.R;

import app.bill.util.AppState;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class LandlineFragment extends Fragment implements View.OnClickListener {
    /**
     * Raw map from boxed view id to its View. findCachedView fills it lazily and onDestroyView
     * clears it.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the arguments are read but not used
        Bundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is null if no lookup ran before the view was destroyed. Clearing it stops later
        // lookups from returning views of the old layout.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up once and keeps it until the view is destroyed
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A stored null reads the same as a miss, so an id absent from the layout is searched on
        // every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Returns null without caching while the fragment has no view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String url;

        Context context;

        // The category and the intent are set before the switch, so they apply to any clicked
        // view. Only the card case fills in the name and the URL.
        AppState.category="LANDLINE";

        intent=new Intent(getContext(), BillDisplayActivity.class);
        intent.putExtra("Resp", "RESPONSIVE");
        // Only one card is registered in onViewCreated, so there is a single case. A null view
        // becomes View.NO_ID and skips it.
        switch (view != null ? view.getId() : View.NO_ID) {
            case R.id.landlinePTCLCard:
                AppState.categoryName=getString(R.string.cat_landline_name_ptcl);
                url=getString(R.string.ptcl_landline_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                break;
        }
        context = getContext();
        // When the fragment is detached there is no context and nothing is launched.
        if (context!=null) {
            context.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These two lookups are the first calls to findCachedView, so they create the map and
        // store the logo and card views.
        Glide.with(this).load(R.drawable.cat_landline_logo_ptcl).into((ImageView) findCachedView(R.id.ivPtclLandline));

        ((MaterialCardView) findCachedView(R.id.landlinePTCLCard)).setOnClickListener(this);
    }
}
