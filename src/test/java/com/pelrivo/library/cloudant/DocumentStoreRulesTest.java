/*
 * Exercises the Cloudant sync document store directly, with the folder, store name, index fields
 * and typ constants of LocalDocumentStore. A recipe map gets typ and ts added and is stored under
 * its id. A note is stored under the note typ constant plus "_" plus the recipe id. The test
 * checks reads by id, a typ query through the index, the conflict on a repeated create, and that
 * deleting one document leaves the other readable.
 */
package com.pelrivo.library.cloudant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.cloudant.sync.documentstore.ConflictException;
import com.cloudant.sync.documentstore.Database;
import com.cloudant.sync.documentstore.DocumentBodyFactory;
import com.cloudant.sync.documentstore.DocumentNotFoundException;
import com.cloudant.sync.documentstore.DocumentRevision;
import com.cloudant.sync.documentstore.DocumentStore;
import com.cloudant.sync.query.FieldSort;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The document store rules LocalDocumentStore rests on, called as it calls them: a cookbook recipe
 * saved, read, listed by typ and deleted; a note set, read and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentStoreRulesTest {

  @Test
  public void recipeAndNoteSavedReadListedByTypAndDeleted() throws Exception {
    File folder = Utils.getCloudantStoreFile(RuntimeEnvironment.getApplication());
    DocumentStore store = DocumentStore.getInstance(new File(folder, Constants.LOCAL_DATA_STORE_NAME));
    // The index on k and typ is what lets query().find in idsOfTyp select documents by typ.
    store.query().createJsonIndex(Arrays.asList(new FieldSort("k"), new FieldSort("typ")), "local_index");
    Database db = store.database();

    Map<String, Object> recipe = Utils.JSONToMap("{\"id\":42,\"name\":\"Apfelkuchen\"}");
    recipe.put("typ", Constants.LOCAL_DATA_TYP_RECIPE_BOOK);
    recipe.put("ts", Utils.getUnixTimestamp());
    DocumentRevision rev = new DocumentRevision("42");
    rev.setBody(DocumentBodyFactory.create(recipe));
    // create keeps the id given in the revision rather than generating one.
    assertEquals("42", db.create(rev).getId());
    try {
      // A second create under an existing id throws ConflictException, so saving an entry that
      // already exists has to delete it first.
      db.create(rev);
      fail("a second create under the same id must conflict, so saving deletes first");
    } catch (ConflictException expected) {
    }

    Map<String, Object> noteBody = new HashMap<>();
    noteBody.put("typ", Constants.LOCAL_DATA_TYP_RECIPE_NOTE);
    noteBody.put("txt", "mit Sahne");
    DocumentRevision note = new DocumentRevision(Constants.LOCAL_DATA_TYP_RECIPE_NOTE + "_42");
    note.setBody(DocumentBodyFactory.create(noteBody));
    db.create(note);
    // This literal id must equal LOCAL_DATA_TYP_RECIPE_NOTE + "_42" as built above.
    assertEquals("mit Sahne", db.read("recipeNote_42").getBody().asMap().get("txt"));

    assertEquals("Apfelkuchen", db.read("42").getBody().asMap().get("name"));
    assertEquals(Collections.singletonList("42"), idsOfTyp(store, Constants.LOCAL_DATA_TYP_RECIPE_BOOK));

    // delete returns a deleted revision rather than null. Afterwards the typ query no longer finds
    // 42, and the note, a separate document, is still readable.
    assertFalse(db.delete(db.read("42")) == null);
    assertEquals(Collections.emptyList(), idsOfTyp(store, Constants.LOCAL_DATA_TYP_RECIPE_BOOK));
    assertEquals("mit Sahne", db.read("recipeNote_42").getBody().asMap().get("txt"));
    db.delete(db.read("recipeNote_42"));
    try {
      // Reading a deleted id throws DocumentNotFoundException instead of returning a revision.
      db.read("recipeNote_42");
      fail("a deleted document is not read back");
    } catch (DocumentNotFoundException expected) {
    }
  }

  /**
   * Queries by typ alone and returns the matching ids in query order, or an empty list when none
   * match.
   */
  private static List<String> idsOfTyp(DocumentStore store, String typ) throws Exception {
    List<String> ids = new ArrayList<>();
    for (DocumentRevision revision : store.query().find(Collections.<String, Object>singletonMap("typ", typ))) {
      ids.add(revision.getId());
    }
    return ids;
  }
}
