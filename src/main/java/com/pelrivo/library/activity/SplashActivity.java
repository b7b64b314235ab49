/*
 * Runs the launch screen: it turns the incoming intent's deeplink into extras on the intent for
 * the main activity, then either starts that activity at once or first shows a welcome screen.
 * onCreate sets the window background and layout. onResume posts a message to the handler, and the
 * handler does the deeplink parsing and branching on the main thread. onPause removes that message
 * if it is still pending. Every exit path goes through finishSplash, which reads the shared
 * mainActivityIntent field, so that field must be built by the handler before any button or finish
 * call uses it.
 */
package com.pelrivo.library.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.SelectUserDataFragment;
import com.pelrivo.library.fragment.cookingevent.CookingeventDetailFragment;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.util.SettingsHelper;
import com.pelrivo.library.util.ShowHelper;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Splash Activity, gets called on application start.
 * Will make loading tasks until MainActivity appears.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Rebuilt from scratch each time the handler runs; the welcome-screen button listeners and
     * finishSplash read whatever this holds when they fire.
     */
    private Intent mainActivityIntent;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage can touch views directly.
     */
    private Handler handler = new Handler() {

        /**
         * Called when the message sent in onResume is processed.
         * Builds the main activity intent (including deeplink targets) and
         * either shows the welcome screen or starts the main activity.
         */
        @Override
        public void handleMessage(Message msg) {
            Intent intent = getIntent();
            // Tablets are sent to MainActivityTablet and other devices to MainActivity; the same
            // tablet check also locks orientation in onCreate.
            mainActivityIntent = new Intent(SplashActivity.this, (LayoutHelper.isTablet(SplashActivity.this.getApplicationContext()) ? MainActivityTablet.class : MainActivity.class));

            // parse deeplink
            Uri data = intent.getData();
            // The deeplink blocks below run in order and each may overwrite the FRAGMENT extras,
            // so when several match, the last matching block decides the target.
            if (data != null) {
                Log.d(TAG, "deeplink data: " + data);
                List<String> params = data.getPathSegments();

                // Two shapes match: a host of kochevent with exactly one segment, e.g. segments
                // [42], or any host with the two segments [kochevent, 42]; in both cases the last
                // segment, 42, becomes the id.
                if      ((data.getHost().equals("kochevent") && params.size() == 1  ) ||
                         (params.size() == 2  && params.get(0).equals("kochevent"))) {
                    String id = params.get(params.size()-1);
                    if (StringUtils.isNotEmpty(id)) {
                        // The fragment class and its data are written as a pair; the main activity
                        // receives the id as a String here but as a Long for recipes.
                        mainActivityIntent.putExtra("FRAGMENT.CLASS",    CookingeventDetailFragment.class);
                        mainActivityIntent.putExtra("FRAGMENT.DATA",      id);
                    }
                }

                // Same two shapes as kochevent, but the id must parse as a number: segment 42
                // gives 42L, while a segment like abc throws inside Long.valueOf and is only
                // logged.
                if      ((data.getHost().equals("rezept") && params.size() == 1  ) ||
                        (params.size() == 2  && params.get(0).equals("rezept"))) {
                    String idStr = params.get(params.size()-1);
                    try {
                        Long id = Long.valueOf(idStr);
                        // An id of 0 is treated as no target, so the intent keeps any earlier
                        // extras.
                        if (0 != id) {
                            mainActivityIntent.putExtra("FRAGMENT.CLASS",    RecipeFragment.class);
                            mainActivityIntent.putExtra("FRAGMENT.DATA",      id);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Error finding recipe for ID: " + idStr + " Error: " + e.getMessage());
                    }
                }

                if (data.getHost().equals("upload")) {
                    // Upload links take the last path segment, if any, whatever the segment count.
                    try {
                        // With no path segments the index is -1, and the resulting exception is
                        // caught and logged, leaving the intent untouched.
                        String id = params.get(params.size()-1);
                        if (StringUtils.isNotEmpty(id)) {
                            mainActivityIntent.putExtra("FRAGMENT.CLASS",    ReporterUploadFormFragment.class);
                            mainActivityIntent.putExtra("FRAGMENT.DATA",      id);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                    }
                }

                // Gallery links fill ACTIVITY extras instead of FRAGMENT extras and also pass the
                // host as the type.
                if (data.getHost().equals("gallery")) {
                    try {
                        String alias = params.get(params.size()-1);
                        if (StringUtils.isNotEmpty(alias)) {
                            mainActivityIntent.putExtra("ACTIVITY.CLASS",    FullscreenGalleryActivity.class);
                            mainActivityIntent.putExtra("ACTIVITY.DATA",     alias);
                            mainActivityIntent.putExtra("ACTIVITY.TYPE",     data.getHost());
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                    }
                }
            }

            // on first start without a deeplink fragment target, show welcome screen
            if (SettingsHelper.getBoolean(SplashActivity.this.getApplicationContext(), "first_start", true) && !mainActivityIntent.hasExtra("FRAGMENT.CLASS")) {
                // first_start reads as true when the setting is unset. Gallery deeplinks set no
                // FRAGMENT.CLASS, so on first start they still land on this welcome branch.
                findViewById(R.id.welcome_screen_container).setVisibility(View.VISIBLE);
                // only for ARD Buffet on tablet
                if (LayoutHelper.isTablet(SplashActivity.this.getApplicationContext())
                        && ShowHelper.isARDBuffet()) {
                    // On tablets, when the ShowHelper check holds, the logo background is swapped
                    // for one supplied by the resource helper.
                    ImageView splash = (ImageView) findViewById(R.id.splash_logo_bg);
                    splash.setImageResource(Application.getResourceHelper().getSplashLogoBackground(SplashActivity.this.getApplicationContext()));
                }

                findViewById(R.id.welcome_screen_container).setVisibility(View.VISIBLE);

                // create user profile
                findViewById(R.id.btn_proceed_to_profile).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Both profile buttons overwrite any FRAGMENT.CLASS set earlier and add
                        // FULLSCREEN, so the main activity opens straight into the chosen form.
                        mainActivityIntent.putExtra("FRAGMENT.CLASS", SelectUserDataFragment.class);
                        mainActivityIntent.putExtra("FULLSCREEN", true);
                        finishSplash();
                    }
                });
                findViewById(R.id.btn_proceed_without_profile).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Proceeds with the intent exactly as the handler built it, with or
                        // without deeplink extras.
                        finishSplash();
                    }
                });
                findViewById(R.id.btn_register_new_profile).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mainActivityIntent.putExtra("FRAGMENT.CLASS", ProfileFormFragment.class);
                        mainActivityIntent.putExtra("FULLSCREEN", true);
                        finishSplash();
                    }
                });

            } else {
                // Returning users, and any first start that carries a fragment deeplink, skip the
                // welcome screen entirely.
                finishSplash();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // lock orientation for tablets only
        if (null != getApplicationContext() && LayoutHelper.isTablet(getApplicationContext())) {
            // lock to landscape mode
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
        // set the splash window background
        if (null != getApplicationContext() && null != getWindow() && null != Application.getResourceHelper()) {
            try {
				// The splash background is applied to the window before the layout is set, and a
				// failure in the resource lookup is only logged, so the splash still appears.
				getWindow().setBackgroundDrawableResource(Application.getResourceHelper().getSplashBackground(getApplicationContext()));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        
        setContentView(R.layout.activity_splash);

        // Logs the app's label and then the display details from LayoutHelper, which only help
        // with debugging.
        Log.i(TAG, "start app: "+getPackageManager().getApplicationLabel(getApplicationInfo()));
        LayoutHelper.showDisplayInfo(this, TAG);
    }

    @Override
    protected void onResume() {
        // Each resume posts message 0 with no delay, so handleMessage runs on the next main-looper
        // turn after onResume returns rather than inside it.
        super.onResume();

        // tell application, that our splash was started
        Application.getInstance().onActivityInForeground(this);

        // send empty message to start the processing queue
        if (handler != null)
            handler.sendEmptyMessageDelayed(0, 0);

        Log.v(TAG, "resumed");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // tell application, that our splash is no longer in foreground
        Application.getInstance().onActivityInBackground();

        // Drops a pending message 0 so a splash paused before processing does not launch the main
        // activity; the next resume posts it again.
        handler.removeMessages(0);
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the main activity the root of a fresh task, so back
     * navigation cannot return to the splash.
     */
    private void finishSplash() {
        // show the main activity
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mainActivityIntent);
        // finish plus overridePendingTransition(0, 0) closes the splash with no exit animation,
        // matching the NO_ANIMATION flag on the start.
        finish();

        // no animation
        overridePendingTransition(0, 0);
    }
}
