/*
 * Stores rows through DataBaseManager.updateKonsoleData, the path the data loader takes, then runs
 * copies of the home feed and stain help Realm queries on them. Test JSON uses single quotes,
 * which store swaps for double quotes before Gson parses it into a KonsoleDataResponse. The home
 * feed test also checks how a commit from another thread reaches a live RealmResults held on the
 * main thread: only after the main looper has run, and then with exactly one listener call.
 */
package com.pelrivo.library.data.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.db.DataBaseManager;
import com.pelrivo.data.library.server.KonsoleDataResponse;
import com.pelrivo.library.data.v2.home.HomeObject;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The queries of the home feed and the stain help, on data stored the way the data loader stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenQueriesTest {

    @Before
    public void setUp() {
        // Initialises the data manager before each test, since store and the queries both reach
        // Realm through it.
        KonsoleDataManager.initialize(RuntimeEnvironment.getApplication(), new KonsoleDataManager.Builder());
    }

    private static void store(Class clazz, String json) {
        // Because every single quote becomes a double quote, test values cannot contain a literal
        // single quote.
        DataBaseManager.getInstance().updateKonsoleData(clazz,
                new Gson().fromJson(json.replace('\'', '"'), KonsoleDataResponse.class));
    }

    /** HomeFragment's query: tiles for everyone or for one of the user's types, in "sort" order. */
    private static RealmResults<HomeObject> homeFeed(Long... userTypes) {
        // A tile matches when its app_user_typ list is empty or any entry is in userTypes. With no
        // userTypes the in part matches nothing, so only untyped tiles remain. Results follow the
        // sort field, e.g. sort values 10, 20 and 30 give Typ 7, Alle, Typ 8 und 9.
        return KonsoleDataManager.getInstance().getRealm().where(HomeObject.class)
                .beginGroup()
                .isEmpty("app_user_typ")
                .or()
                .in("app_user_typ.integer", userTypes)
                .endGroup()
                .sort("sort").findAll();
    }

    private static List<String> titles(List<HomeObject> tiles) {
        List<String> titles = new ArrayList<>();
        for (HomeObject tile : tiles) {
            titles.add(tile.getTitle());
        }
        return titles;
    }

    @Test
    public void homeFeedFiltersByUserTypeAndUpdatesAfterABackgroundCommit() throws Exception {
        store(HomeObject.class, "{'data':[{'i':1,'v':1,'s':'20','d':{'title':'Alle'}},"
                + "{'i':2,'v':1,'s':'10','d':{'title':'Typ 7','app_user_typ':[7]}},"
                + "{'i':3,'v':1,'s':'30','d':{'title':'Typ 8 und 9','app_user_typ':[8,9]}}]}");
        // With 7 and 9, tile 2 matches through its 7 and tile 3 through its 9; without types only
        // the untyped tile is left.
        assertEquals(List.of("Typ 7", "Alle", "Typ 8 und 9"), titles(homeFeed(7L, 9L)));
        assertEquals(List.of("Alle"), titles(homeFeed()));

        RealmResults<HomeObject> feed = homeFeed(7L);
        final AtomicInteger changes = new AtomicInteger();
        feed.addChangeListener(new RealmChangeListener<RealmResults<HomeObject>>() {
            @Override
            public void onChange(RealmResults<HomeObject> element) {
                changes.incrementAndGet();
            }
        });
        // The write runs off the main thread, which holds feed, and join makes sure the commit is
        // finished before the asserts.
        Thread loader = new Thread(() -> store(HomeObject.class, "{'data':[{'i':4,'v':2,'s':'5','d':{'title':'Neu'}}]}"));
        loader.start();
        loader.join();
        // the main thread sees the commit once it has been announced there, together with the listener call
        assertEquals(List.of("Typ 7", "Alle"), titles(feed));
        // Idling the main looper delivers the change. Feed then shows the new untyped tile first,
        // since its sort value 5 is the lowest.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get());
        assertEquals(List.of("Neu", "Typ 7", "Alle"), titles(feed));
    }

    @Test
    public void stainAidMatchesSourceAndMaterialOrColourOrAny() {
        // Row 2 sets neither material nor colour, and row 3 sets no colour, so those fields are
        // null and act as wildcards in the query.
        store(StainAid.class, "{'data':[{'i':1,'v':1,'i1':1,'i2':2,'i3':3,'d':{'first_aid':'Gallseife'}},"
                + "{'i':2,'v':1,'i1':1,'d':{'first_aid':'Kaltes Wasser'}},"
                + "{'i':3,'v':1,'i1':2,'i2':5,'d':{'first_aid':'Salz'}}]}");
        // (1,2,3) fits row 1; (1,4,3) fails row 1's material and falls to row 2. (2,5,6) fits row
        // 3 through its null colour. (2,4,6) fits no row, because the only row with source 2 needs
        // material 5, so findFirst returns null.
        assertEquals("Gallseife", stainAid(1, 2, 3).getFirst_aid());
        assertEquals("Kaltes Wasser", stainAid(1, 4, 3).getFirst_aid());
        assertEquals("Salz", stainAid(2, 5, 6).getFirst_aid());
        assertNull(stainAid(2, 4, 6));
    }

    /** StainHelpFormPage's query for the chosen source, material and colour. */
    private static StainAid stainAid(long source, long material, long color) {
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        // Source must be equal, while material and colour must each be equal or null on the row.
        // With no sort, the query does not rank exact rows above wildcard rows; for (1,2,3), rows
        // 1 and 2 both match.
        return realm.where(StainAid.class)
                .equalTo("sourceID", source)
                .beginGroup()
                .equalTo("materialID", material)
                .or()
                .isNull("materialID")
                .endGroup()
                .beginGroup()
                .equalTo("colorID", color)
                .or()
                .isNull("colorID")
                .endGroup()
                .findFirst();
    }
}
