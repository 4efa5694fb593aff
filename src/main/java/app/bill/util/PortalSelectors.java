/*
 * Builds a shared map from keys to JavaScript expressions that find the reference input and submit
 * button on a company's bill portal. Callers set selectedCompany and then call addSelectors. It
 * adds entries keyed as the company name plus a suffix such as "_elRefNoInput" or "_elBtnSubmit".
 * Entries for earlier companies stay, so the map can hold several companies at once. Readers reach
 * it statically or through getSelectors.
 */
package app.bill.util;

import android.content.res.Resources;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PortalSelectors {
    /**
     * LinkedHashMap keeps insertion order, and because keys are unique, calling addSelectors again
     * for the same company replaces its values rather than adding duplicates.
     */
    public static Map<String, String> selectors;
    public static String selectedCompany;
    public static String lastCompany;
    public static final PortalSelectors instance;

    // Kotlin reads the selectors through the instance.
    public Map<String, String> getSelectors() {
        // Returns the static map itself, so every reader sees entries added later.
        return selectors;
    }

    // Registers the page element selectors used on the selected company's bill portal.
    public static final void addSelectors() {
        // A switch on a String throws NullPointerException if selectedCompany is null; names match
        // exactly and are case-sensitive, so other spelling or spacing adds nothing.
        switch (selectedCompany) {
            case "WASA LAHORE":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('ctl00_MainContent_txtAccountNo')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.getElementById('ctl00_MainContent_btnSubmit')");
                break;
            case "WASA RAWALPINDI":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('C_Code')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.querySelector('input[type=\"submit\"]')");
                break;
            case "WASA HYDERABAD":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('consumer')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.getElementById('btnSend')");
                break;
            case "LESCO":
                // Only this case adds batch and subdivision inputs, giving four entries instead of
                // two.
                selectors.put(selectedCompany + "_elBatchInput", "document.forms['form1'].elements['txtBatchNo']");
                selectors.put(selectedCompany + "_elSdivInput", "document.forms['form1'].elements['txtSubDiv']");
                selectors.put(selectedCompany + "_elRefNoInput", "document.forms['form1'].elements['txtRefNo']");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.forms['form1'].elements['btnViewBill']");
                break;
            case "SNGPL":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('consumer')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.querySelector('div.page.mm-page.mm-slideout section.page-content:nth-child(10) div.container div.row div.col-md-9 form:nth-child(3) div.form-btn.mb-3 > button.submit')");
                break;
            case "SSGC":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('b')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.querySelector(\"div > form > p > input[type='submit']\")");
                break;
            case "KWSB KARACHI":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('ctl00_ContentPlaceHolder1_Updatable1_ConsumerNumberFormInput_ConsumerNumberFormInput_Txt')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.getElementById('ctl00_ContentPlaceHolder1_Updatable1_DuplicateButton')");
                break;
            case "WSSP PESHAWAR":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('consumer_id')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.getElementById('btn_online_bill_print')");
                break;
            case "WASA FAISALABAD":
                selectors.put(selectedCompany + "_elRefNoInput", "document.getElementById('accountId')");
                selectors.put(selectedCompany + "_elBtnSubmit", "document.getElementById('BillDetail')");
                break;
            // Unmatched names, including the initial empty string, leave the map unchanged.
            default:
                return;
        }
    }

    static {
        selectedCompany = "";
        lastCompany = "";
        instance = new PortalSelectors();
        selectors = new LinkedHashMap<>();
        Resources.getSystem();
    }
}
