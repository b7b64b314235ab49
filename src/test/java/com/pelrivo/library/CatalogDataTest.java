package com.pelrivo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.server.VersionData;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.recipe.Recipe;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The catalog data job against the stand-in server: the app starts as Android starts it, its Application
 * sets up KonsoleDataManager with the 17 data keys, and the loader threads fill the Realm store.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogDataTest {

    /** Runs before Robolectric creates the Application, so the loaders find the server. */
    @BeforeClass
    public static void startServer() {
        StandInServer.ensureStarted();
    }

    /** Lets the loads end before the next test starts the app, so none stores into the next start's store. */
    @After
    public void tearDown() throws InterruptedException {
        await(() -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("PriorityDataLoaderThread") && thread.isAlive()
                        || thread.getName().startsWith("BackGroundDataLoaderThread") && thread.getState() != Thread.State.TIMED_WAITING) {
                    return false;
                }
            }
            return true;
        });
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
        long end = System.currentTimeMillis() + 60000;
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
    public void recipesHomeFeedTextsAndCatalogArriveOverAllPages() throws Exception {
        await(() -> version("recipes") == 3 && version("homefeed") == 1 && version("texts") == 1
                && version("config") == 1 && version("categories") == 3 && version("cook") == 1);

        // five recipes and five categories, two a page
        assertEquals(5, realm().where(Recipe.class).count());
        Recipe soup = realm().where(Recipe.class).equalTo("id", 101L).findFirst();
        assertEquals("Kartoffelsuppe mit Lauch", soup.getTxt());
        assertEquals("Anna Berger", soup.getCookName());
        assertEquals("Rezept vom 01.01.2025", soup.getHeader());
        assertEquals(2, soup.getIngredients().size());
        assertEquals(StandInServer.baseUrl() + "files/img/suppe.jpg", soup.getImageUrl());
        assertEquals(13, realm().where(HomeObject.class).count());
        assertEquals("recipe", realm().where(HomeObject.class).sort("sort").findFirst().getDatatyp());
        assertEquals("Impressum", realm().where(Text.class).equalTo("type", "imprint").findFirst().getT());
        assertEquals(StandInServer.baseUrl() + "upload", realm().where(Config.class).equalTo("name", "uploadUrl").findFirst().getUrl());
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
