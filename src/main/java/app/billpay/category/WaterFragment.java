/*
 * Shows the water-utility category screen: six logos loaded with Glide and six cards that report
 * clicks to this fragment. A click sets no AppState fields and opens no in-app screen. Instead it
 * builds a view intent for the card's bill URL string resource and hands it to whichever installed
 * app handles that URI, showing a toast when none does. Views come from findCachedView, whose map
 * lives until onDestroyView clears it.
 */
package app.billpay.category;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.pridavex.anybillpk.R;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class WaterFragment extends Fragment implements View.OnClickListener {
    /**
     * Raw map from boxed view id to its View, created on first lookup and cleared when the view is
     * destroyed.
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
        // Clearing stops a recreated layout from being served views of the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each lookup here also stores the view, so the map holds all twelve views after this
        // method. The casts assume each id names an ImageView or MaterialCardView.
        Glide.with(this).load(R.drawable.cat_water_logo_wasalhr).into((ImageView) findCachedView(R.id.ivWasaLahore));
        Glide.with(this).load(R.drawable.cat_water_logo_wasakwsb).into((ImageView) findCachedView(R.id.ivKwsbKarachi));
        Glide.with(this).load(R.drawable.cat_water_logo_wasapindi).into((ImageView) findCachedView(R.id.ivWasaRawalpindi));
        Glide.with(this).load(R.drawable.cat_water_logo_wasafsd).into((ImageView) findCachedView(R.id.ivWasaFaisalabad));
        Glide.with(this).load(R.drawable.cat_water_logo_wasahyd).into((ImageView) findCachedView(R.id.ivWasaHyderabad));
        Glide.with(this).load(R.drawable.cat_water_logo_wssppesh).into((ImageView) findCachedView(R.id.ivWsspPeshawar));

        ((MaterialCardView) findCachedView(R.id.waterWasaLahoreCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.waterKwsbCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.waterWasaRawalpindiCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.waterWasaFaisalabadCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.waterWasaHyderabadCard)).setOnClickListener(this);
        ((MaterialCardView) findCachedView(R.id.waterWsspPeshawarCard)).setOnClickListener(this);
    }

    // Looks a view up once and keeps it until the view is destroyed
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Keys are autoboxed Integer ids. A miss and a stored null both read as null, so an absent
        // id is searched again each time.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no fragment view the method returns null and leaves the map unchanged.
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

        // Five cards get their own URL. The default branch serves the sixth card and any other id,
        // including a null view mapped to View.NO_ID.
        switch (view != null ? view.getId() : View.NO_ID) {
            case R.id.waterKwsbCard:
                // The literal action string equals Intent.ACTION_VIEW, so the system resolves an
                // app registered to display the parsed URI.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.kwsb_online_bill_url)));
                break;
            case R.id.waterWasaFaisalabadCard:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.wasa_fsd_online_bill_url)));
                break;
            case R.id.waterWasaHyderabadCard:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.wasa_hyd_online_bill_url)));
                break;
            case R.id.waterWasaLahoreCard:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.wasa_lhr_online_bill_url)));
                break;
            case R.id.waterWasaRawalpindiCard:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.wasa_pindi_online_bill_url)));
                break;
            default:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.wssp_pesh_online_bill_url)));
        }

        try {
            // Fragment.startActivity throws ActivityNotFoundException when no installed app
            // handles the intent. Catching it turns that case into a long toast instead of a
            // crash.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No browser app found!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_water, container, false);
    }
}
