/*
 * Saves one bill reference number per company in a private SharedPreferences file, under the key
 * company name plus "_REF_NO". All state is in static fields shared through INSTANCE. getRefNo
 * first copies the category and company from AppState, and setRefNo writes under whatever company
 * is current. So call getRefNo or setCompany before saving, or the number lands under the wrong
 * key.
 */
package app.bill.util;

import android.content.SharedPreferences;

import com.pridavex.anybillpk.Utils.ApplicationContext;

public final class BillRefStore {
    public static String company;
    public static final BillRefStore INSTANCE;
    public static SharedPreferences.Editor editor;
    public static String refNo;
    public static String category;
    public static final SharedPreferences prefs;

    static {
        INSTANCE = new BillRefStore();
        // Mode 0 is Context.MODE_PRIVATE, and the file is opened once, when the class loads.
        prefs = ApplicationContext.Companion.getInstance().getSharedPreferences("PREF_COMPANY_REF_NO", 0);
        category = "";
        company = "";
        refNo = "";

        // One editor is created here and reused by every setRefNo call, where apply() commits in
        // the background.
        editor = prefs.edit();
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final SharedPreferences.Editor getEditor() {
        return editor;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        BillRefStore.category = category;
    }

    public final String getCompany() {
        return company;
    }

    public final void setCompany(String company) {
        BillRefStore.company = company;
    }

    // Saves the reference number under the current company, where getRefNo loads it from.
    public final void setRefNo(String refNo) {
        BillRefStore.refNo = refNo;
        editor.putString(company + "_REF_NO", refNo).apply();
    }

    public final boolean isGetRequestEnabled() {
        // When this flag has never been stored, the default makes it true.
        return prefs.getBoolean("sngplGetReqEnableStatus", true);
    }

    // Loads the saved reference number of the current company; other categories keep the last value.
    public final String getRefNo() {
        category = AppState.category;
        company = AppState.categoryName;
        if ("ELECTRICITY".equals(category)
                || "WATER".equals(category)
                || "GAS".equals(category))
            refNo = prefs.getString(company + "_REF_NO", null);
        return refNo;
    }

}
