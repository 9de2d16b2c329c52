/*
 * Shows a dialog that cannot be dismissed, telling the user that a newer version exists, and opens
 * the store listing for this build's application id. Callers launch it through start with a bundle
 * whose is_force_update flag shapes the dialog. When the flag is false, a CANCEL button closes the
 * activity, and UPDATE also closes it after opening the store. When the flag is true, only UPDATE
 * is offered and the dialog stays open after it is tapped. gotoPlayStore tries the store app
 * first, then a market: link, then a web link.
 */
package com.fenvora.finnsys.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.fenvora.finnsys.BuildConfig;

public class AppUpdateActivity extends AppCompatActivity {
    AlertDialog alert;
    /**
     * Wraps the caller's bundle under the appDetails extra that onCreate reads back; NEW_TASK lets
     * a context that is not an activity, such as the application context, start it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppUpdateActivity.class);
        intent.putExtra("appDetails", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = this.getIntent().getBundleExtra("appDetails");
        // A bundle without this key yields false, which gives the optional-update dialog.
        final boolean isForceUpdate = bundle.getBoolean("is_force_update");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Together with the dialog-level calls further down, this stops back presses and outside
        // taps from dismissing the dialog, so its buttons are the only way out.
        builder.setCancelable(false);
        builder.setTitle("Newer Version available");
        builder.setPositiveButton("UPDATE",null);

        if (isForceUpdate) {
            builder.setMessage("There is a newer version available for download. Please update the app");
        } else {
            builder.setMessage("There is a newer version available for download. Please update the app");
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }

        alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();

        // Listener set after show() so a forced update keeps the dialog open
        Button updateButton =  alert.getButton(AlertDialog.BUTTON_POSITIVE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoPlayStore();
                if(!isForceUpdate)
                    finish();
            }
        });
    }

    private void gotoPlayStore() {

        // Targets the store app's package directly; if that app is not installed, startActivity
        // throws ActivityNotFoundException and the next fallback runs.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID));
        rateIntent.setPackage("com.android.vending");
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent openPlayStoreIntent = new Intent(Intent.ACTION_VIEW);
            openPlayStoreIntent.setData(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
            try {
                startActivity(openPlayStoreIntent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
            }
        }
    }
}
