package com.pelrivo.android.library.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.pelrivo.android.library.data.processor.impl.ConfigProcessor;
import com.pelrivo.android.library.data.update.strategy.impl.KonsoleLabsDataUpdateStrategy1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * A caller of the data framework: its config (src/test/assets/datafw) keeps "recipes" in SQLite and "tips"
 * in memory, both loaded from the stand-in server's data service, and the content versions in SQLite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {

	/** The update strategy of the config: the caller hands in its DataManager. */
	public static class UpdateStrategy extends KonsoleLabsDataUpdateStrategy1 {
		/**
		 * The strategy reads the manager from this static field, so setUp must assign it before
		 * any update runs; every test overwrites it with its own fresh manager.
		 */
		static DataManager dataManager;

		@Override
		protected DataManager getDataManager() {
			return dataManager;
		}
	}

	/**
	 * Every container the listener receives lands here, and update() takes them out one at a time.
	 */
	private final LinkedBlockingQueue<DataContainer<?>> refreshed = new LinkedBlockingQueue<>();
	private final DataManager.IDataListener<BaseDataObject> listener = (key, data) -> refreshed.add(data);
	private DataManager dataManager;

	@Before
	public void setUp() {
		StandInServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		dataManager = new DataManager(app, "datafw/data.properties");
		UpdateStrategy.dataManager = dataManager;
		Map<String, String> urls = new HashMap<>();
		urls.put("recipes", StandInServer.baseUrl() + "datafw/recipes?ver={ver}");
		urls.put("tips", StandInServer.baseUrl() + "datafw/tips?ver={ver}");
		dataManager.updateDataConfigUrls(urls);
	}

	/**
	 * Unregistering first lets the same listener register again with an update requested. The
	 * result is the first container that reaches the queue within 10 seconds, or null if none
	 * arrives, so a failing load shows up as a null pointer in the caller's assertion.
	 */
	private DataContainer<?> update(String dataKey) throws InterruptedException {
		dataManager.unregisterForData(listener, dataKey);
		dataManager.registerForData(listener, dataKey, true);
		return refreshed.poll(10, TimeUnit.SECONDS);
	}

	/**
	 * Builds a stored recipe row by hand with did, typ, subtyp, ver and k1, so a test can seed the
	 * table before an update and later see which seeded rows survive.
	 */
	private static BaseDataObject recipe(String did, String ver, String k1) {
		BaseDataObject recipe = new BaseDataObject(did);
		recipe.addValue("did", did);
		recipe.addValue("typ", "recipes");
		recipe.addValue("subtyp", "");
		recipe.addValue("ver", ver);
		recipe.addValue("k1", k1);
		return recipe;
	}

	/**
	 * Collects the did value of each row in the order getData returns it, which the assertions
	 * compare as a list, so order matters as well as content.
	 */
	private List<String> dids(String dataKey) {
		List<String> dids = new ArrayList<>();
		for (BaseDataObject o : dataManager.getData(dataKey, BaseDataObject.class))
			dids.add(o.getValue("did"));
		return dids;
	}

	@Test
	public void recipesLoadIntoSqliteWithDeletesAndVersion() throws Exception {
		// kept from before: row 9 of content version 1 (older than minver), row 7 (deleted since)
		dataManager.insertData("recipes", recipe("9", "1", "alt"));
		dataManager.insertData("recipes", recipe("7", "3", "alt"));

		// The server answer replaces the seeded rows: three recipes arrive and the container is
		// flagged NEW.
		DataContainer<?> data = update("recipes");
		assertEquals(DataContainer.DataState.NEW, data.getDataState());
		assertEquals(3, data.getData().size());
		// Neither seeded row 9 nor row 7 is left, and the three loaded rows come back in the order
		// 2, 1, 3 rather than sorted by did.
		assertEquals(Arrays.asList("2", "1", "3"), dids("recipes"));
		BaseDataObject soup = dataManager.getSingleData("recipes", null, Collections.singletonMap("k1", "suppe"), BaseDataObject.class);
		assertEquals("Linsensuppe mit Spätzle", soup.getValue("data"));
		// After the load, the version table holds one row keyed by typ recipes, carrying the
		// server's content version 3.
		assertEquals("3", dataManager.getSingleData("version", null, Collections.singletonMap("typ", "recipes"), VersionDataObject.class).getVersion());

		// version 3 is current: nothing is sent, nothing written
		assertEquals(DataContainer.DataState.UPTODATE, update("recipes").getDataState());
		// Deleting the row found by k1 removes did 2, leaving 1 and 3 in their previous order, and
		// a second lookup by the same k1 finds nothing.
		dataManager.deleteData("recipes", soup);
		assertEquals(Arrays.asList("1", "3"), dids("recipes"));
		assertNull(dataManager.getSingleData("recipes", null, Collections.singletonMap("k1", "suppe"), BaseDataObject.class));
	}

	@Test
	public void tipsLoadIntoMemory() throws Exception {
		// Tips load from the server like recipes but are kept in memory, giving t1 and t2.
		assertEquals(DataContainer.DataState.NEW, update("tips").getDataState());
		assertEquals(Arrays.asList("t1", "t2"), dids("tips"));

		BaseDataObject own = new BaseDataObject("eigener");
		own.addValue("key", "eigener");
		own.addValue("did", "eigener");
		own.addValue("data", "Nudelwasser salzen.");
		// A local tip is added after the loaded ones; getSingleData with no selection then returns
		// t1, the first tip, which is deleted, so the list becomes t2 followed by eigener.
		dataManager.insertData("tips", own);
		dataManager.deleteData("tips", dataManager.getSingleData("tips", null, null, BaseDataObject.class));
		assertEquals(Arrays.asList("t2", "eigener"), dids("tips"));

		// a local key has no update: registering for it with an update only registers
		dataManager.registerForData(listener, "version", true);
		// A one-second wait is enough here because no update is expected for the local version
		// key, so the queue should stay empty.
		assertNull(refreshed.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void tipWithoutKeyLeavesOthersDeletable() {
		// The note is built without a key while the second tip has key eigener; deleting the keyed
		// tip must remove it alone and leave the keyless note, the only remaining did.
		BaseDataObject note = new BaseDataObject();
		note.addValue("did", "notiz");
		dataManager.insertData("tips", note);
		BaseDataObject own = new BaseDataObject("eigener");
		own.addValue("key", "eigener");
		dataManager.insertData("tips", own);
		dataManager.deleteData("tips", own);
		assertEquals(Arrays.asList("notiz"), dids("tips"));
	}

	@Test
	public void processorNeedsEofAndTheWholeHeader() {
		// The processor is called directly with the recipes entry, so no server or listener is
		// involved.
		DataConfig.DataConfigEntry entry = dataManager.getDataConfigEntry("recipes");
		ConfigProcessor processor = new ConfigProcessor();
		// A bare uptodate flag is enough for UPTODATE.
		assertEquals(DataContainer.DataState.UPTODATE, processor.process(entry, "{\"uptodate\":1}".getBytes()).getDataState());
		String data = "\"typ\":\"recipes\",\"ver\":\"4\",\"data\":[{\"i\":\"8\",\"s\":\"1\",\"v\":\"4\",\"x\":\"-\"}]";
		// without eof the answer is incomplete, without minver the header is
		assertEquals(DataContainer.DataState.MISSING, processor.process(entry, ("{" + data + "}").getBytes()).getDataState());
		// eof is present here but minver is not, so the answer is still MISSING and none of its
		// data rows are kept.
		DataContainer<?> noMinver = processor.process(entry, ("{\"eof\":1," + data + "}").getBytes());
		assertEquals(DataContainer.DataState.MISSING, noMinver.getDataState());
		assertEquals(0, noMinver.getData().size());

		// With eof, minver and a del list the answer is complete; del stays in the metadata as its
		// raw JSON text.
		DataContainer<?> complete = processor.process(entry, ("{\"eof\":1,\"minver\":\"2\",\"del\":[\"5\"]," + data + "}").getBytes());
		assertEquals("[\"5\"]", complete.getMetaDataValue("del"));
		// The short keys i and v arrive as did and ver, subtyp is filled although the row has no
		// such key, and the unknown key x is dropped.
		Map<String, String> values = complete.getData().get(0).getValues();
		assertEquals("8", values.get("did"));
		assertEquals("4", values.get("ver"));
		assertEquals("", values.get("subtyp"));
		assertFalse(values.containsKey("x"));
	}
}
