package com.pelrivo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.server.VersionData;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.data.v2.IngredientGroup;
import com.pelrivo.library.data.v2.StainAid;
import com.pelrivo.library.data.v2.StainColor;
import com.pelrivo.library.data.v2.StainMaterial;
import com.pelrivo.library.data.v2.StainSource;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeSuggestion;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.data.v2.recipe.PopularRecipe;
import com.pelrivo.library.data.v2.utils.SWRModule;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The catalog data job against the stand-in server: KonsoleDataManager set up with the data keys the
 * Application registers; its loader threads fill the Realm store.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CatalogDataTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.ensureStarted();
    }

    @Before
    public void setUp() {
        KonsoleDataManager.initialize(RuntimeEnvironment.getApplication(), new KonsoleDataManager.Builder()
                .setAppModule(new SWRModule())
                .setSchemaVersion(6L)
                .addDataKey("config", true, Config.class)
                .addDataKey("homefeed", true, HomeObject.class)
                .addDataKey("recipeSuggestions", true, RecipeSuggestion.class)
                .addDataKey("appusertyps", true, AppUserType.class)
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
    }

    @After
    public void tearDown() {
        KonsoleDataManager.getInstance().terminate();
    }

    private static Realm realm() {
        return KonsoleDataManager.getInstance().getRealm();
    }

    private static long version(String typ) {
        VersionData data = realm().where(VersionData.class).equalTo("typ", typ).findFirst();
        return data == null ? 0 : data.getVer();
    }

    /** Waits for the loader threads; the main thread sees their commits once its looper has run. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("data did not arrive");
            Thread.sleep(50);
        }
    }

    private static Category category(long id) {
        return realm().where(Category.class).equalTo("id", id).findFirst();
    }

    /** A held version of the categories, with local changes the server would undo if it sent them. */
    private static void holdCategories(long heldVersion, long extraId) {
        realm().executeTransaction(r -> {
            r.where(VersionData.class).equalTo("typ", "categories").findFirst().setVer(heldVersion);
            r.where(Category.class).equalTo("id", 1L).findFirst().setName("lokal 1");
            r.where(Category.class).equalTo("id", 2L).findFirst().setName("lokal 2");
            Category extra = new Category();
            extra.setId(extraId);
            extra.setVer(3);
            r.copyToRealmOrUpdate(extra);
        });
    }

    /** The library's public entry for a new load of one class (declared for its older data type). */
    @SuppressWarnings("unchecked")
    private static void forceUpdate(Class dataClass) {
        KonsoleDataManager.getInstance().forceUpdateAsync(dataClass);
    }

    @Test
    public void homeFeedTextsAndCatalogArriveOverAllPages() throws Exception {
        await(() -> version("homefeed") == 1 && version("texts") == 1 && version("config") == 1 && version("categories") == 3);

        assertEquals(13, realm().where(HomeObject.class).count());
        assertEquals("recipe", realm().where(HomeObject.class).sort("sort").findFirst().getDatatyp());
        assertEquals("Impressum", realm().where(Text.class).equalTo("type", "imprint").findFirst().getT());
        assertEquals(StandInServer.baseUrl() + "upload", realm().where(Config.class).equalTo("name", "uploadUrl").findFirst().getUrl());
        // five categories, two a page
        assertEquals(5, realm().where(Category.class).count());
    }

    @Test
    public void updateFromTheHeldVersionGetsNewerRecordsAndDeletes() throws Exception {
        await(() -> version("categories") == 3);
        holdCategories(2, 9);

        forceUpdate(Category.class);
        await(() -> version("categories") == 3 && category(9) == null);

        assertEquals("lokal 1", category(1).getName());
        assertEquals("Dessert", category(2).getName());
    }

    @Test
    public void heldVersionBelowMinApiVerGetsTheWholeSet() throws Exception {
        await(() -> version("categories") == 3);
        holdCategories(1, 50);

        forceUpdate(Category.class);
        await(() -> version("categories") == 3 && category(50) == null);

        assertEquals("Hauptgericht", category(1).getName());
        assertEquals(5, realm().where(Category.class).count());
    }
}
