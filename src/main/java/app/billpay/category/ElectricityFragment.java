/*
 * Shows electricity-company cards with logos loaded by Glide and turns a card tap into a
 * bill-screen launch. onClick stores the choice in AppState: the category, the company display
 * name and, for some cards, the responsive and externalUrl flags. It then starts
 * BillDisplayActivity or a browser view intent, so the next screen's settings come largely from
 * AppState. Views are fetched through findCachedView, whose cache onDestroyView empties.
 */
package app.billpay.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public final class ElectricityFragment extends Fragment implements View.OnClickListener {
    /**
     * Maps a view id, boxed as an Integer, to the View found for it; it is created lazily and
     * raw-typed, so callers cast the result.
     */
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
        // The fragment can outlive its view hierarchy, so cached views are dropped here; otherwise
        // findCachedView would return views from a destroyed layout once the view is recreated.
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_electricity, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView has returned, so getView() is set and findCachedView can
        // locate each ImageView and cache it for the listener setup below.
        Glide.with(this).load(R.drawable.cat_elec_logo_iesco).into((ImageView)this.findCachedView(R.id.ivIesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_mepco).into((ImageView)this.findCachedView(R.id.ivMepco));
        Glide.with(this).load(R.drawable.cat_elec_logo_pesco).into((ImageView)this.findCachedView(R.id.ivPesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_gepco).into((ImageView)this.findCachedView(R.id.ivGepco));
        Glide.with(this).load(R.drawable.cat_elec_logo_fesco).into((ImageView)this.findCachedView(R.id.ivFesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_hesco).into((ImageView)this.findCachedView(R.id.ivHesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_sepco).into((ImageView)this.findCachedView(R.id.ivSepco));
        Glide.with(this).load(R.drawable.cat_elec_logo_qesco).into((ImageView)this.findCachedView(R.id.ivQesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_tesco).into((ImageView)this.findCachedView(R.id.ivTesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_lesco).into((ImageView)this.findCachedView(R.id.ivLesco));
        Glide.with(this).load(R.drawable.cat_elec_logo_kelectric).into((ImageView)this.findCachedView(R.id.ivKElectric));
        ((MaterialCardView)this.findCachedView(R.id.electIescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electMepcoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electPescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electGepcoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electFescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electHescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electSepcoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electQescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electTescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electLescoCard)).setOnClickListener(this);
        ((MaterialCardView)this.findCachedView(R.id.electKElectricCard)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String name;
        int id;

        // Set before branching so that every card, including the browser one, records the
        // category.
        AppState.category = "ELECTRICITY";
        // Reset on every click because AppState is static and one branch below sets it false;
        // without this, a later in-app card would inherit false.
        AppState.responsive = true;
        // Default target for the in-app cards; the last branch replaces it with a browser intent.
        Intent intent = new Intent(getContext(), BillDisplayActivity.class);

        // Each level compares the id with one card and descends only on a mismatch, so the first
        // matching card wins. A tap on electFescoCard fails the first four tests, matches the
        // fifth, takes that name and reaches the shared categoryName assignment at the end of this
        // block.
        select: {
            if (view != null) {
                id = view.getId();
            } else {
                id = -1;
            }

            // Every level reads view.getId() again behind the same null check, so for a null view
            // the id stays -1 all the way down.
            if (id != R.id.electIescoCard) {
                if (view != null) {
                    id = view.getId();
                } else {
                    id = -1;
                }

                if (id != R.id.electMepcoCard) {
                    if (view != null) {
                        id = view.getId();
                    } else {
                        id = -1;
                    }

                    if (id != R.id.electPescoCard) {
                        if (view != null) {
                            id = view.getId();
                        } else {
                            id = -1;
                        }

                        if (id != R.id.electGepcoCard) {
                            if (view != null) {
                                id = view.getId();
                            } else {
                                id = -1;
                            }

                            if (id != R.id.electFescoCard) {
                                if (view != null) {
                                    id = view.getId();
                                } else {
                                    id = -1;
                                }

                                if (id != R.id.electHescoCard) {
                                    if (view != null) {
                                        id = view.getId();
                                    } else {
                                        id = -1;
                                    }

                                    if (id != R.id.electSepcoCard) {
                                        if (view != null) {
                                            id = view.getId();
                                        } else {
                                            id = -1;
                                        }

                                        if (id != R.id.electQescoCard) {
                                            if (view != null) {
                                                id = view.getId();
                                            } else {
                                                id = -1;
                                            }

                                            if (id != R.id.electTescoCard) {
                                                if (view != null) {
                                                    id = view.getId();
                                                } else {
                                                    id = -1;
                                                }

                                                // Reached by electKElectricCard and also by any id
                                                // not among the ten checked above, including -1.
                                                if (id != R.id.electLescoCard) {
                                                    // K-Electric bills open in the browser.
                                                    name = getString(R.string.cat_elect_name_kelectric);
                                                    AppState.categoryName = name;
                                                    // Replaces the BillDisplayActivity intent with an
                                                    // ACTION_VIEW intent for a URI from a string
                                                    // resource, so this card leaves the app without
                                                    // extras.
                                                    intent = new Intent("android.intent.action.VIEW",
                                                            Uri.parse(getString(R.string.k_electric_online_bill_url)));
                                                    // break select skips the shared categoryName
                                                    // assignment, which this branch has already done.
                                                    break select;
                                                }

                                                name = getString(R.string.cat_elect_name_lesco);
                                                AppState.categoryName = name;
                                                // This card stays in the app but hands
                                                // BillDisplayActivity its portal address as the
                                                // "Url" extra, with responsive turned off.
                                                AppState.externalUrl = true;
                                                intent.putExtra("Url", getString(R.string.lesco_online_bill_url));
                                                AppState.responsive = false;
                                                break select;
                                            }

                                            name = getString(R.string.cat_elect_name_tesco);
                                        } else {
                                            name = getString(R.string.cat_elect_name_qesco);
                                        }
                                    } else {
                                        name = getString(R.string.cat_elect_name_sepco);
                                    }
                                } else {
                                    name = getString(R.string.cat_elect_name_hesco);
                                }
                            } else {
                                name = getString(R.string.cat_elect_name_fesco);
                            }
                        } else {
                            name = getString(R.string.cat_elect_name_gepco);
                        }
                    } else {
                        name = getString(R.string.cat_elect_name_pesco);
                    }
                } else {
                    name = getString(R.string.cat_elect_name_mepco);
                }
            } else {
                name = getString(R.string.cat_elect_name_iesco);
            }

            // Shared by the eight cards that reach here; their intent carries no extras, so the
            // company name in AppState is the only record of which card was chosen.
            AppState.categoryName = name;
        }

        // When getContext() returns null, nothing starts, but AppState has already been changed.
        Context context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Looks up a view by id once and serves later calls from the cache. Returns null when the
     * fragment has no view yet or the id is not found; a null is stored, but since get then
     * returns null, the lookup runs again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            // Autoboxing turns the int id into an Integer key.
            this.viewCache.put(i, view);
        }

        return view;
    }

}
