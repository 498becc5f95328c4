/*
 * Keys for the app's shared preferences; SP_NAMES is the preferences file name, and History reads
 * SP_NAME.
 */
package com.brilaro.star.login;

public class Constants {
    public static final String SP_NAMES = "Vendor_Mangement";
    public static final String SP_COUNT ="sp_count";
    public static final String SP_STATUS ="sp_status";
    public static final String SP_NAME ="sp_name";
    public static final String SP_CODE ="sp_code";


}
