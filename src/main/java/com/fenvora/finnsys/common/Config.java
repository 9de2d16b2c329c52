/*
 * Holds the static settings that the rest of the app reads for this advisor-branded build; because
 * IS_COMMON is false here, getArn returns CUSTOM_ARN without reading the session.
 */
package com.fenvora.finnsys.common;

import android.content.Context;

import com.fenvora.finnsys.R;

public class Config {

    public static String SESSION_PREFERENCE_NAME = "exampleadvisors_session_pref";

    public static int NO_OF_TUTORIAL_PAGES = 4;

    //AMFI registration no. for this app
    public static String CUSTOM_ARN = "124213";

    public static String CUSTOM_COMPANY_NAME = "Example Advisors";

    public static int MY_INVESTMENT_SECTION_COUNT = 4;

    public static boolean IS_COMMON = false;

    public static String CUSTOM_BASE_URL  = "https://www.example-advisors.example/finnsys/app/";

    public static boolean IS_CUSTOM_WITH_COMMON_UI = true;


    /**
     * Holds a string resource id rather than the text itself, so it must be resolved through a
     * Context before use.
     */
    public static int CUSTOM_SHARE_APP_MESSAGE_RESOURCE= R.string.share_app_message;

    // Common builds read the ARN from the session, custom builds use CUSTOM_ARN
    public static String getArn(Context context) {
        if (IS_COMMON) {
            return SessionUtil.getValueForKey(context, "arn");
        }
        return CUSTOM_ARN;
    }

}
