/*
 * Checks Config's ARN lookup for both build kinds and the share message resource. A session ARN is
 * written before each test, and the static IS_COMMON flag is switched and reset around them.
 */
package com.fenvora.finnsys.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeSessionArn() {
        // commit writes synchronously, so the value is readable as soon as the test starts.
        context.getSharedPreferences(Config.SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putString("arn", "ARN-5150").commit();
    }

    @After
    public void customBuild() {
        // IS_COMMON is static, so it is reset here to keep a common-build test from leaking into
        // later tests.
        Config.IS_COMMON = false;
    }

    @Test
    public void customBuildUsesCustomArn() {
        // The custom build ignores the ARN stored in the session.
        assertEquals("124213", Config.getArn(context));
    }

    @Test
    public void commonBuildReadsArnFromSession() {
        Config.IS_COMMON = true;
        assertEquals("ARN-5150", Config.getArn(context));
    }

    @Test
    public void shareMessageResolvesThroughContext() {
        assertEquals("Invest with Example Advisors on our app: "
                + "https://play.google.com/store/apps/details?id=com.exampleadvisors",
                context.getString(Config.CUSTOM_SHARE_APP_MESSAGE_RESOURCE));
    }
}
