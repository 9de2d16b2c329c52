/*
 * Robolectric tests that drive AppUpdateActivity through its static start method and check its
 * dialog and Play Store link. Each test captures the intent that start fires from the application,
 * builds the activity from it and runs its lifecycle. The tests then press dialog buttons and read
 * back the next intent the activity started. Optional updates close the activity after either
 * button. Forced updates hide Cancel and keep both the activity and the dialog open.
 */
package com.fenvora.finnsys.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.fenvora.finnsys.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {
    /**
     * The scheme is left off so tests can prepend https, http or compare against the market URI.
     */
    private static final String STORE_PAGE = "://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private final Application app = RuntimeEnvironment.getApplication();

    private AppUpdateActivity open(Bundle bundle) {
        AppUpdateActivity.start(app, bundle);
        // Robolectric records the started intent instead of launching it, and setup then takes the
        // activity from create through resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();
    }

    private static Bundle forced() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_force_update", true);
        return bundle;
    }

    /**
     * Idling the main looper runs the click handler's posted work before the caller checks
     * finishing or started intents.
     */
    private static void click(AppUpdateActivity activity, int button) {
        activity.alert.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent update(AppUpdateActivity activity) {
        click(activity, AlertDialog.BUTTON_POSITIVE);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsDialogThatBackAndOutsideTouchKeep() {
        AppUpdateActivity activity = open(new Bundle());
        assertTrue(activity.alert.isShowing());
        assertEquals("Newer Version available", shadowOf(activity.alert).getTitle());
        assertEquals("There is a newer version available for download. Please update the app",
                shadowOf(activity.alert).getMessage());
        // A back press on the dialog must not dismiss it.
        activity.alert.onBackPressed();
        assertTrue(activity.alert.isShowing());
        assertFalse(shadowOf(activity.alert).isCancelableOnTouchOutside());
    }

    @Test
    public void optionalUpdateOpensPlayStoreAndCloses() {
        AppUpdateActivity activity = open(new Bundle());
        Intent store = update(activity);
        assertEquals("https" + STORE_PAGE, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelCloses() {
        AppUpdateActivity activity = open(new Bundle());
        click(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndStays() {
        AppUpdateActivity activity = open(forced());
        // Forced updates leave the user no Cancel button.
        assertEquals(View.GONE, activity.alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("https" + STORE_PAGE, update(activity).getDataString());
        // After a forced update the activity stays up, so the user cannot get past the dialog.
        assertFalse(activity.isFinishing());
        assertTrue(activity.alert.isShowing());
    }

    @Test
    public void storeFallsBackToBrowserThenMarket() {
        // With activity checking on, starting an intent that nothing resolves fails, so only
        // registered URIs can be opened.
        shadowOf(app).checkActivities(true);
        handle("http" + STORE_PAGE);
        // Only the http page resolves here, so the https store intent is passed over for it.
        assertEquals("http" + STORE_PAGE, update(open(forced())).getDataString());
        // Once the market URI also resolves, it is the one started, even though the http page
        // still resolves too.
        handle("market://details?id=" + BuildConfig.APPLICATION_ID);
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
                update(open(forced())).getDataString());
    }

    private void handle(String uri) {
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
    }
}
