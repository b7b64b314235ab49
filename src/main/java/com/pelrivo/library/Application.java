/*
 * Abstract base application. In onCreate it fills process-wide static helpers and filters, turns
 * on verbose logging for three libraries, and starts push, tracking, default settings and the
 * local document store. It then configures KonsoleDataManager with the app's Realm module, schema
 * version, migration and data keys. After that, a one-time migration copies old cookbook entries
 * and recipe notes into the local document store and queues a UserStoreSync record for each,
 * inside one Realm transaction guarded by a stored settings flag. Static getters hand out the
 * helpers, and subclasses supply the resource helper, application ID and image loading.
 */
package com.pelrivo.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pelrivo.android.library.util.DefaultSettingsHelper;
import com.pelrivo.android.library.util.NetworkConnectionHelper;
import com.pelrivo.breakingpush.BreakingPush;
import com.pelrivo.breakingpush.InitializationException;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.utils.LibLog;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.CookBook;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.data.v2.IngredientGroup;
import com.pelrivo.library.data.v2.StainAid;
import com.pelrivo.library.data.v2.StainColor;
import com.pelrivo.library.data.v2.StainMaterial;
import com.pelrivo.library.data.v2.StainSource;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeSuggestion;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.data.v2.recipe.PopularRecipe;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.data.v2.utils.SWRMigration;
import com.pelrivo.library.data.v2.utils.SWRModule;
import com.pelrivo.library.server.RecipeNote;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.library.util.ResourceHelper;
import com.pelrivo.library.util.SettingsHelper;
import com.pelrivo.library.util.TrackingHelper;
import com.pelrivo.library.widget.util.DimensionHelper;

import io.realm.Realm;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onTerminate, so getInstance returns null outside that span.
     */
    private static Application theInstance;
    private static ResourceHelper resourceHelper;
    private static DimensionHelper dimensionHelper;
    private static TrackingHelper trackingHelper;
    private static ProfileHelper profileHelper;
    private static String currentBaseDataUrl;
    private static boolean appIsInForeground;

    private static IntentFilter connectionIntentFilter;
    private static NetworkConnectionHelper connectionHelper;

    /**
     * Settings key recording whether the cookbook and notes migration has run; once it is stored
     * as true, later launches skip the migration.
     */
    private static final String DATA_MIGRATION_FOR_USER_STORE_DB_VER_6 = "swr.migration.data.for.db.version.6";
    /**
     * Public so that notifications can be posted to the channel registered in
     * createNotificationChannel; the posting code must use exactly this ID.
     */
    public static final String UPLOAD_NOTIF_CHANNEL_ID = "10003";

    public static Application getInstance() {
        return theInstance;
    }

    /**
     * Null until onCreate has filled it from getResourceHelperInternal.
     */
    public static ResourceHelper getResourceHelper() {
        Log.v(TAG, "getResourceHelper("+resourceHelper+")");
        return resourceHelper;
    }

    /**
     * Built lazily from the context of the first call; later calls return that same instance
     * whatever context they pass.
     */
    public static DimensionHelper getDimensionHelper(Context ctx) {
        if(dimensionHelper == null) {
            dimensionHelper = new DimensionHelper(ctx);
        }
        Log.v(TAG, "getDimensionHelper("+dimensionHelper+")");
        return dimensionHelper;
    }

    public static TrackingHelper getTrackingHelper() {
        Log.v(TAG, "getTrackingHelper("+trackingHelper+")");
        return trackingHelper;
    }

    /**
     * Each call replaces the helper. onCreate does not call this, so getProfileHelper returns null
     * until some other code does.
     */
    public static void initializeProfileHelper(Context ctx) {
        profileHelper = new ProfileHelper(ctx);
    }

    public static ProfileHelper getProfileHelper() {
        return profileHelper;
    }

    public static String getCurrentBaseUrl() {
        Log.v(TAG, "getCurrentBaseUrl("+currentBaseDataUrl+")");
        return currentBaseDataUrl;
    }

    public abstract String getApplicationID();

    public static IntentFilter getConnectionIntentFilter() {
        return connectionIntentFilter;
    }

    public static NetworkConnectionHelper getConnectionHelper() {
        return connectionHelper;
    }
    /**
     * Reflects the last onActivityInForeground or onActivityInBackground call; it is false until
     * the first of them runs.
     */
    public static boolean isAppInForeground() { return appIsInForeground; }

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate");
        super.onCreate();


        // Notification Channel
        createNotificationChannel(this.getApplicationContext());

        // Level 5 turns on every severity, VERBOSE included, in the loggers of all three
        // libraries.
        LibLog.setLogLevel(5);
        com.pelrivo.tools.library.utils.LibLog.setLogLevel(5);
        com.pelrivo.version.library.utils.LibLog.setLogLevel(5);

        // Set early so that code reached during the rest of onCreate can already use getInstance.
        theInstance = this;

        try {
            BreakingPush.getInstance().onApplicationCreate(getApplicationContext());
        }catch (InitializationException e) {
            // A push initialization failure is only logged, and startup carries on without it.
            Log.e(TAG, e.getMessage());
        }

        // This subclass hook runs inside super.onCreate, so a subclass's implementation must not
        // rely on its own onCreate code that runs after the super call.
        resourceHelper = getResourceHelperInternal();

        connectionIntentFilter = new IntentFilter();
        // Matches system connectivity-change broadcasts; it is exposed through
        // getConnectionIntentFilter for receivers registered elsewhere.
        connectionIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        connectionHelper = new NetworkConnectionHelper();

        trackingHelper = new TrackingHelper(this);
        // The matching onApplicationTerminate call is made in onTerminate.
        trackingHelper.onApplicationCreate();

        DefaultSettingsHelper.checkDefaultSettings(this.getApplicationContext(), "settings_config.properties");

        // This must run before the migration below, which goes through
        // LocalDocumentStore.getInstance.
        LocalDocumentStore.init(getApplicationContext());

        try {
            // The first four keys pass an extra true argument and the rest use the two-argument
            // form. Any exception is only logged, yet the migration below still calls
            // KonsoleDataManager.getInstance.
            KonsoleDataManager.initialize(this, new KonsoleDataManager.Builder()
                .setAppModule(new SWRModule())
                .setSchemaVersion(SWRMigration.currentVersion)
                .setMigragtion(new SWRMigration())
                .addDataKey("config", true, Config.class)
                .addDataKey("homefeed", true, HomeObject.class)
                .addDataKey("recipeSuggestions", true, RecipeSuggestion.class)
                .addDataKey("appusertyps", true, AppUserType.class)
                .addDataKey("recipes", Recipe.class)
                .addDataKey("categories", Category.class)
                .addDataKey("difficulties", Difficulty.class)
                .addDataKey("durations", Duration.class)
                .addDataKey("ingredientgrps", IngredientGroup.class)
                .addDataKey("cook", Cook.class)
                .addDataKey("stainSources", StainSource.class)
                .addDataKey("stainMaterial", StainMaterial.class)
                .addDataKey("stainColors", StainColor.class)
                .addDataKey("stainAids", StainAid.class)
                .addDataKey("flags", Flag.class)
                .addDataKey("texts", Text.class)
                .addDataKey("toprecipes", PopularRecipe.class));

        }catch(Exception e) {
            Log.e(TAG,e.getMessage());
        }

        /*
         * Old Cookbook data in realm is moved to local document storage.
         * If we have already done the migration, we should not perform it again
         */
        boolean hasMigrated = SettingsHelper.getBoolean(
                getApplicationContext(),
                DATA_MIGRATION_FOR_USER_STORE_DB_VER_6,
                false);

        if (!hasMigrated) {

            // Copies, the table delete and sync inserts all run in one Realm transaction, which
            // Realm cancels and rethrows on an exception, so the work is committed together or not
            // at all.
            KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    runUserStoreSyncMigrations(realm);
                }
            });

            // Stored only after the transaction returns, so an exception thrown inside it leaves
            // the flag false.
            SettingsHelper.set(getApplicationContext(), DATA_MIGRATION_FOR_USER_STORE_DB_VER_6,true);

        }
    }

    /**
     * Works in three passes over the given transactional realm. First, each CookBook row's recipe
     * is copied to the document store's recipe book and a RECIPE_BOOK insert record is queued.
     * Next, the whole CookBook table is emptied. Last, every recipe with a non-empty note has that
     * note copied to the document store and a RECIPE_NOTES insert record queued.
     */
    private void runUserStoreSyncMigrations(Realm realm) {
        /*
         * Migrate OLD COOKBOOK data
         */
        List<CookBook> oldCookbookData = realm.where(CookBook.class).findAll();
        if(oldCookbookData != null) {
            for(CookBook cookBook: oldCookbookData) {
                // The recipe is looked up by id through KonsoleDataManager's realm. A cookbook row
                // with no matching recipe is skipped but is still removed by the delete below.
                Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class)
                        .equalTo("id",
                                cookBook.getRecipeID()).findFirst();
                if(recipe != null) {
                    // copyFromRealm yields a detached copy, so the document store receives a plain
                    // object not tied to Realm.
                    Recipe copiedRecipe = KonsoleDataManager.getInstance().getRealm().copyFromRealm(recipe);
                    LocalDocumentStore.getInstance().saveToRecipeBook(copiedRecipe);

                    //Save transaction
                    String payload = String.valueOf(copiedRecipe.getId());
                    UserStoreSync localSyncData = new UserStoreSync(
                            ProfileHelper.SyncType.RECIPE_BOOK.label,
                            String.valueOf(copiedRecipe.getId()),
                            ProfileHelper.Action.I.toString(),
                            payload);
                    // The record is inserted through the transaction's realm, so it commits
                    // together with the rest of the migration.
                    realm.copyToRealm(localSyncData);
                }
            }
        }

        /*
         *  Remove everything from the CookBook Table
         */
        try {
            // The table is emptied after the loop has read it; a failure here is only printed, and
            // the notes pass still runs.
            realm.delete(CookBook.class);
        }catch (Exception e) {
            e.printStackTrace();
        }

        /*
         *  Save Notes for the recipe.
         */
        List<Recipe> recipesWithNotes = realm.where(Recipe.class).isNotNull("note").findAll();
        if(recipesWithNotes != null) {
            for(Recipe recipe: recipesWithNotes) {
                if(StringUtils.isEmpty(recipe.getNote())) {
                    continue;
                }

                String id = String.valueOf(recipe.getId());
                String note = recipe.getNote();
                String action = ProfileHelper.Action.I.toString();

                // 1. set note for the recipe
                LocalDocumentStore.getInstance().setRecipeNote(id, note);

                // 2. queue the note for syncing
                RecipeNote syncNote = new RecipeNote(id, note);
                // Unlike the cookbook records, the payload here is the RecipeNote serialized by
                // Gson, and the record id comes from getSyncDid.
                String payload = new Gson().toJson(syncNote, RecipeNote.class);

                UserStoreSync localSyncData = new UserStoreSync(
                        ProfileHelper.SyncType.RECIPE_NOTES.label,
                        syncNote.getSyncDid(),
                        action,
                        payload);
                realm.copyToRealm(localSyncData);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The data manager is terminated first, then tracking, and the static instance is cleared
        // last.
        KonsoleDataManager.getInstance().terminate();
        trackingHelper.onApplicationTerminate();

        theInstance = null;
    }

    public void onActivityInForeground(Context ctx) {
        appIsInForeground = true;
    }

    public void onActivityInBackground() {
        appIsInForeground = false;
    }

    protected abstract ResourceHelper getResourceHelperInternal();

    public abstract void glideInImage(Context context, String url, int defaultImageRessource, ImageView targetImageView);

    public abstract void glideInImageCropped(Context context, String url, int defaultImageRessource, ImageView targetImageView);

    private void createNotificationChannel(Context ctx) {
        // NotificationChannel exists only on API 26 and later, so older devices skip registration.
        // Android keeps one channel per ID, so running this on every start re-registers the same
        // channel rather than adding a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(UPLOAD_NOTIF_CHANNEL_ID, "Media Upload", importance);
            channel.setShowBadge(false);
            channel.setBypassDnd(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("Lade Bild hoch");
            // getSystemService can return null, and in that case no channel is registered.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
