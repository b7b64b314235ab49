/*
 * Feeds JSON pages, parsed by Gson into KonsoleDataResponse, through
 * DataBaseManager.updateKonsoleData and checks the Category rows left in Realm. In the JSON, i is
 * the id, v the version and k1 ends up as the name, as the sorted names show. A page may also list
 * ids to delete and a minimum version. Version records are kept per type and subtype.
 */
package com.pelrivo.data.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.server.KonsoleDataResponse;
import com.pelrivo.data.library.server.VersionData;
import com.pelrivo.library.data.v2.Category;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data rules: server pages become stored objects, del ids and minver remove rows, the version is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBaseManagerTest {
    /**
     * Taken when the test instance is made, before setUp runs, so getInstance must work before
     * KonsoleDataManager is initialised.
     */
    private final DataBaseManager db = DataBaseManager.getInstance();

    @Before
    public void setUp() {
        // Initialised before every test, since each test reads the Realm that KonsoleDataManager
        // provides.
        KonsoleDataManager.initialize(RuntimeEnvironment.getApplication(), new KonsoleDataManager.Builder());
    }

    static KonsoleDataResponse page(String json) {
        // Single quotes become double quotes, so test JSON cannot carry an apostrophe inside a
        // value.
        return new Gson().fromJson(json.replace('\'', '"'), KonsoleDataResponse.class);
    }

    @Test
    public void pagesInsertUpdateDeleteAndDropRowsBelowMinver() {
        assertTrue(db.updateKonsoleData(Category.class, page("{'minver':0,'data':["
                + "{'i':1,'v':3,'k1':'Suppen','d':{}},{'i':2,'v':4,'k1':'Salate','d':{}},"
                + "{'i':3,'v':2,'k1':'Kuchen','d':{}},{'i':4,'v':5,'k1':'Brot','d':{}}]}")));
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        assertEquals(4, realm.where(Category.class).count());
        // Kept as managed objects so that it can be checked afterwards whether each row was
        // changed in place or deleted.
        Category soups = realm.where(Category.class).equalTo("id", 1L).findFirst();
        Category salads = realm.where(Category.class).equalTo("id", 2L).findFirst();

        // id 2 is deleted, id 3 (version 2) falls below minver 3, id 1 is replaced in place
        assertTrue(db.updateKonsoleData(Category.class, page("{'minver':3,'del':[2],'data':["
                + "{'i':1,'v':6,'k1':'Suppen und Eintöpfe','d':{}}]}")));
        List<String> names = new ArrayList<>();
        for (Category category : realm.where(Category.class).sort("name").findAll()) {
            names.add(category.getName());
        }
        // Of the four rows, del removes id 2, minver 3 drops id 3 with version 2, id 4 with
        // version 5 stays, and id 1 is renamed; sorted by name, Brot and the new soup name remain.
        assertEquals(List.of("Brot", "Suppen und Eintöpfe"), names);
        assertSame(soups, realm.where(Category.class).equalTo("id", 1L).findFirst());
        // A managed object whose row was deleted is no longer valid.
        assertFalse(salads.isValid());
    }

    @Test
    public void aRecordThatDoesNotParseStopsThePageBeforeMinver() {
        assertTrue(db.updateKonsoleData(Category.class, page("{'data':[{'i':1,'v':1,'k1':'Alt','d':{}}]}")));
        // Record 3's d is a string, not an object, so it fails to parse and the call returns
        // false.
        assertFalse(db.updateKonsoleData(Category.class, page("{'minver':5,'data':["
                + "{'i':2,'v':5,'k1':'Neu','d':{}},{'i':3,'v':5,'k1':'Kaputt','d':'kein Objekt'}]}")));
        // the page is rolled back whole, the old row stays because minver was not applied
        assertEquals(1, KonsoleDataManager.getInstance().getRealm().where(Category.class).count());
    }

    @Test
    public void versionIsKeptPerTypeAndSubtype() {
        // An unknown type starts at version 0.
        assertEquals(0, db.getCurrentVersion("categories", "-"));
        assertTrue(db.updateVersionData(version("categories", 7)));
        assertTrue(db.updateVersionData(version("cook", 2)));
        assertTrue(db.updateVersionData(version("categories", 9)));

        assertEquals(9, db.getCurrentVersion("categories", "-"));
        assertEquals(2, db.getCurrentVersion("cook", "-"));
        // Three saves leave two rows, because versions 7 and 9 for categories share one row.
        assertEquals(2, KonsoleDataManager.getInstance().getRealm().where(VersionData.class).count());
    }

    private static VersionData version(String typ, long ver) {
        VersionData data = new VersionData();
        data.setTyp(typ);
        data.setSubtyp("-");
        data.setVer(ver);
        // Called after typ and subtyp are set; the key it builds makes two saves of the same type
        // and subtype land on one row.
        data.compoundPrimaryKey();
        return data;
    }
}
