/*
 * Shows the internet-provider category screen: six logo images loaded with Glide and six cards
 * that all use this fragment as their click listener. Views are fetched through findCachedView,
 * whose map is filled during onViewCreated and onResume and emptied in onDestroyView, so a
 * recreated layout is searched afresh. A card click writes the category, display name and bill URL
 * into static AppState fields and then starts BillDisplayActivity. Those writes must come before
 * the launch, because the intent itself carries only the Resp extra.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

/**
 * Implementing OnClickListener on the fragment lets one onClick serve every card by switching on
 * the clicked view's id.
 */
public final class InternetFragment extends Fragment implements View.OnClickListener {
    /**
     * Raw map from boxed view id to the View found for it. It is created on the first lookup and
     * is public. onDestroyView clears it but does not null it.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the arguments are read but not used
        Bundle args = getArguments();
        // getArguments() is null when the fragment was created without a Bundle, so the guard
        // keeps onCreate from throwing on that path.
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_internet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each findCachedView call here also primes the cache, so later lookups in onResume reuse
        // these views. The casts assume the layout holds an ImageView or MaterialCardView under
        // each id.
        Glide.with(this).load(R.drawable.cat_internet_logo_nayatel).into((ImageView) findCachedView(R.id.ivNayaTel));
        Glide.with(this).load(R.drawable.cat_internet_logo_ptclevo).into((ImageView) findCachedView(R.id.ivPtclEvo));
        Glide.with(this).load(R.drawable.cat_internet_logo_stormfiber).into((ImageView) findCachedView(R.id.ivStormFiber));
        Glide.with(this).load(R.drawable.cat_internet_logo_wateen).into((ImageView) findCachedView(R.id.ivWateen));
        Glide.with(this).load(R.drawable.cat_internet_logo_witribe).into((ImageView) findCachedView(R.id.ivWiTribe));
        Glide.with(this).load(R.drawable.cat_internet_logo_worldcall).into((ImageView) findCachedView(R.id.ivWorldCall));

        ((MaterialCardView) findCachedView(R.id.netNayaTelCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.netPtclEvoCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.netStormFiberCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.netWateenCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.netWiTribeCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.netWorldCallCard)).setOnClickListener(this);
    }

    /**
     * Because the cache was filled in onViewCreated, these lookups are map hits rather than fresh
     * searches of the view tree.
     */
    @Override
    public void onResume() {
        // The same six logos are requested again on every resume, this time with
        // DiskCacheStrategy.DATA, before super.onResume() runs.
        Glide.with(this).load(R.drawable.cat_internet_logo_nayatel).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivNayaTel));
        Glide.with(this).load(R.drawable.cat_internet_logo_ptclevo).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivPtclEvo));
        Glide.with(this).load(R.drawable.cat_internet_logo_stormfiber).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivStormFiber));
        Glide.with(this).load(R.drawable.cat_internet_logo_wateen).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivWateen));
        Glide.with(this).load(R.drawable.cat_internet_logo_witribe).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivWiTribe));
        Glide.with(this).load(R.drawable.cat_internet_logo_worldcall).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) findCachedView(R.id.ivWorldCall));
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before any lookup created the map. Clearing drops
        // references to the old views, so lookups against the next layout never return views from
        // the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up once and keeps it until the view is destroyed
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Keys are autoboxed Integer ids. A miss and a stored null both read as null here, so an
        // id absent from the layout is searched again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no fragment view (before onCreateView or after it is torn down) the method
            // returns null and caches nothing, so a later call can still succeed.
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

        // A null view maps to View.NO_ID, which matches no case and falls to default, so it opens
        // the same bill as the last card.
        switch (view != null ? view.getId() : View.NO_ID) {
            case R.id.netPtclEvoCard:
                // Every branch runs the same steps and differs only in the two string resources it
                // reads: the display name and the bill URL.
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_ptcl_evo);
                url=getString(R.string.ptcl_evo_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                // getContext() is null once the fragment is detached. The launch is then skipped,
                // although AppState has already been updated by the lines above.
                if (context!=null) {
                    context.startActivity(intent);
                }
                break;
            case R.id.netWateenCard:
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_wateen);
                url=getString(R.string.wateen_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                if (context!=null) {
                    context.startActivity(intent);
                }
                break;
            case R.id.netStormFiberCard:
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_storm_fiber);
                url=getString(R.string.storm_fiber_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                if (context!=null) {
                    context.startActivity(intent);
                }
                break;
            case R.id.netWiTribeCard:
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_wi_tribe);
                url=getString(R.string.witribe_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                if (context!=null) {
                    context.startActivity(intent);
                }
                break;
            case R.id.netNayaTelCard:
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_naya_tel);
                url=getString(R.string.nayatel_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                if (context!=null) {
                    context.startActivity(intent);
                }
                break;
            // Default serves the sixth card as well as any unmatched id. It needs no break because
            // it is the last branch.
            default:
                AppState.category="INTERNET";
                intent = new Intent(getContext(), BillDisplayActivity.class);
                intent.putExtra("Resp", "RESPONSIVE");
                AppState.categoryName=getString(R.string.cat_internet_name_world_call);
                url=getString(R.string.worldcall_online_bill_url);
                AppState.lastError = url; //Used as temp for intent
                context = getContext();
                if (context!=null) {
                    context.startActivity(intent);
                }
        }
    }
}
