package com.tellazo.whatsup.constant;

import org.json.JSONObject;

/**
 * Constants and small helpers shared by the screens and the *ServiceManager helpers.
 */
public final class GlobalConstant {

    public static final String PLEASE_WAIT = GlobalString.PLS_WAIT;

    /**
     * The ordinal is the report mode sent to the server: 1 daily, 2 monthly, 3-6 the quarters,
     * 7 current year, 8 previous year. Do not reorder.
     */
    public enum SALES_MODE {
        /**
         * NONE holds ordinal 0 so that DAILY is 1. Inserting or moving a constant changes the mode
         * the server receives.
         */
        NONE, DAILY, MONTHLY, QUARTER1, QUARTER2, QUARTER3, QUARTER4, CUR_YEAR, PREV_YEAR
    }

    /**
     * Which sales detail screen to open; the name is passed on as the "flag" extra.
     */
    public enum SALES_FLAG {
        /**
         * name() is passed on, so renaming a constant changes the flag the detail screen receives.
         */
        DAILY, MONTHLY, QUARTERLY, CUR_YEAR, PREV_YEAR
    }

    private GlobalConstant() {
        throw new IllegalStateException("Utility Exception");
    }

    /**
     * A new header object for each call; HeaderRequest stamps "base_url" onto it.
     */
    public static JSONObject getJsonHeaders() {
        // Never cached, so keys set for one call cannot leak into another.
        return new JSONObject();
    }

    public static String getErrorMessage(SALES_FLAG flag) {
        // MONTHLY gives "Unable to open MONTHLY sales details."
        return "Unable to open " + flag.name() + " sales details.";
    }

    public static final class ArrFaloat {

        private ArrFaloat() {
            throw new IllegalStateException("Utility Exception");
        }

        /**
         * Radii of 10 for the four corners (x and y each), as GradientDrawable.setCornerRadii
         * takes them.
         */
        public static float[] getTenCorner() {
            // A new array is built on each call, so one drawable changing it cannot change
            // another's corners.
            return new float[]{10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f};
        }
    }
}
