/*
 * Static fields hold mutable state shared by the whole process: the category fragments write them
 * before opening a bill screen, and BillRefStore reads them. Booleans start false and strings
 * start empty.
 */
package app.bill.util;

public final class AppState {
    public static String category;
    public static String billUrl;
    public static String categoryName;
    public static boolean progressDialogShown;
    public static boolean sessionActive;
    public static boolean paymentDone;
    public static boolean billFetched;
    public static boolean responsive;
    public static boolean externalUrl;
    public static String lastError;

    static {
        category = "";
        billUrl = "";
        categoryName = "";
        responsive = true;
        lastError = "";
    }
}
