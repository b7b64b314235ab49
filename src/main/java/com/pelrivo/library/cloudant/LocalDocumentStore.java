/*
 * Keeps recipe-book entries and per-recipe notes in a Cloudant sync DocumentStore opened in the
 * app's private cloudant_store directory. One static instance is created by init or
 * getInstance(context) and is discarded by clear. Every public data method locks on the instance,
 * checks that the store opened, and turns failures into false, an empty string or an empty result.
 * Recipe-book documents use the recipe id as document id and carry typ recipeBook and a seconds
 * timestamp ts. Note documents use the id recipeNote_<recipeId> with typ recipeNote and the text
 * in txt. Every save deletes any document with the same id before creating a new one.
 */
package com.pelrivo.library.cloudant;

import android.content.Context;
import android.util.Log;

import com.cloudant.sync.documentstore.AttachmentException;
import com.cloudant.sync.documentstore.ConflictException;
import com.cloudant.sync.documentstore.DocumentBodyFactory;
import com.cloudant.sync.documentstore.DocumentNotFoundException;
import com.cloudant.sync.documentstore.DocumentRevision;
import com.cloudant.sync.documentstore.DocumentStore;
import com.cloudant.sync.documentstore.DocumentStoreException;
import com.cloudant.sync.documentstore.DocumentStoreNotOpenedException;
import com.cloudant.sync.documentstore.InvalidDocumentException;
import com.cloudant.sync.query.FieldSort;
import com.cloudant.sync.query.Query;
import com.cloudant.sync.query.QueryException;
import com.cloudant.sync.query.QueryResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.util.RealmIntegerSerializer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LocalDocumentStore {

    /**
     * For recipe id 42 the note document id becomes recipeNote_42, which keeps notes apart from
     * the recipe document whose id is 42.
     */
    public static final String RECIPE_NOTE_ID_PREFIX = Constants.LOCAL_DATA_TYP_RECIPE_NOTE + "_";

    private static final String TAG = "LocalDocumentStore";
    /**
     * Null until init or getInstance(context) runs, and null again after clear.
     */
    private static LocalDocumentStore mInstance;

    /**
     * Used for both writing and reading Recipe objects; the RealmInteger adapter is registered so
     * those fields convert in both directions.
     */
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(RealmInteger.class, new RealmIntegerSerializer())
            .create();

    /**
     * Null when opening the store failed or after clear; every data method checks this first and
     * returns its failure value.
     */
    private DocumentStore mLocalDocumentStore;

    /**
     * Always replaces the current instance without closing an existing store, unlike
     * getInstance(context), which creates one only when none exists.
     */
    public static void init(Context context) {
        mInstance = new LocalDocumentStore(Constants.LOCAL_DATA_STORE_NAME,
                Utils.getCloudantStoreFile(context));
    }

    /**
     * Can return null if neither init nor getInstance(context) has run yet, or after clear.
     */
    public static LocalDocumentStore getInstance() {
        return mInstance;
    }

    public static LocalDocumentStore getInstance(Context context) {
        if(null == mInstance) {
            mInstance = new LocalDocumentStore(Constants.LOCAL_DATA_STORE_NAME,
                    Utils.getCloudantStoreFile(context));
        }

        return mInstance;
    }

    /**
     * The database lives at <app dir>/cloudant_store/local_store. If opening fails, construction
     * stops early and leaves an instance whose store is null.
     */
    private LocalDocumentStore(String storeName, File storePath) {
        File dbPath = new File(storePath, storeName);

        try {
            mLocalDocumentStore = DocumentStore.getInstance(dbPath);
        } catch (DocumentStoreNotOpenedException e) {
            e.printStackTrace();
        }

        if (null == mLocalDocumentStore) {
            return;
        }

        Query localDocumentQuery = mLocalDocumentStore.query();
        try {
            // Creates an index named local_index on the fields k and typ; if creating it fails,
            // the error is only printed and the store is still used.
            localDocumentQuery.createJsonIndex(Arrays.asList(new FieldSort("k"), new FieldSort("typ")), "local_index");
        } catch (QueryException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the store and drops the singleton so the next getInstance(context) reopens it; an
     * instance whose store never opened stays in place.
     */
    public static void clear() {
        if (null == mInstance) {
            return;
        }

        synchronized (mInstance) {
            if (null != mInstance
                    && null != mInstance.mLocalDocumentStore) {
                mInstance.mLocalDocumentStore.close();
                mInstance.mLocalDocumentStore = null;
                mInstance = null;
            }
        }
    }

    public DocumentStore getDocumentStore() {
        return mLocalDocumentStore;
    }

    /**
     * Reads the current revision and deletes it. The result is true only when a revision was
     * deleted; a missing id, a conflict or a store error all yield false.
     */
    public boolean deleteDoc(String docId) {
        if (StringUtils.isEmpty(docId)) {
            return false;
        }

        synchronized (this) {
            if (null == mLocalDocumentStore) {
                return false;
            }

            DocumentRevision doc = null;
            try {
                DocumentRevision temp = mLocalDocumentStore.database().read(docId);
                if (null != temp) {
                    doc = mLocalDocumentStore.database().delete(temp);
                }
            } catch (DocumentNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            } catch (ConflictException e) {
                e.printStackTrace();
            }

            // A successful delete returns a non-null revision, which is what signals success here.
            return null != doc;
        }
    }

    /**
     * Serializes the recipe to JSON, turns that into a map, adds typ and ts, and stores it under
     * the recipe id, e.g. id 42 becomes document 42.
     */
    public boolean saveToRecipeBook(final Recipe recipe) {
        synchronized (this) {
            if (null == mLocalDocumentStore) {
                return false;
            }

            if (null == recipe) {
                return false;
            }

            Type recipeType = new TypeToken<Recipe>(){}.getType();
            String jsonState = mGson.toJson(recipe, recipeType);

            if (StringUtils.isEmpty(jsonState)) {
                return false;
            }

            String id = String.valueOf(recipe.getId());
            if (StringUtils.isEmpty(id)) {
                return false;
            }

            if (StringUtils.isNotEmpty(id)) {
                // deleteDoc locks on this again while this method already holds the lock; Java
                // monitors are reentrant, so this does not block.
                deleteDoc(id);
            }

            DocumentRevision rev = new DocumentRevision(id);
            // Gson maps JSON numbers to Double here, so numeric fields are stored as
            // floating-point values.
            Map<String, Object> docMap = Utils.JSONToMap(jsonState);
            docMap.put("typ", Constants.LOCAL_DATA_TYP_RECIPE_BOOK);
            // Seconds since the epoch, truncated to int by Utils.getUnixTimestamp.
            docMap.put("ts", Utils.getUnixTimestamp());

            rev.setBody(DocumentBodyFactory.create(docMap));
            DocumentRevision savedRev = null;
            try {
                  savedRev = mLocalDocumentStore.database().create(rev);
            } catch (AttachmentException e) {
                e.printStackTrace();
            } catch (ConflictException e) {
                e.printStackTrace();
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            } catch (InvalidDocumentException e) {
                e.printStackTrace();
            }

            return null != savedRev && StringUtils.isNotEmpty(savedRev.getId());
        }
    }

    /**
     * Any live document whose id equals recipeId counts, whatever its typ; a missing document
     * reads as not saved.
     */
    public boolean isSavedToRecipeBook(String recipeId) {
        synchronized (this) {
            if (null == mLocalDocumentStore) {
                return false;
            }

            DocumentRevision docRev = null;
            try {
                docRev = mLocalDocumentStore.database().read(recipeId);
            } catch (DocumentNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            }

            return null != docRev && !docRev.isDeleted();
        }
    }

    public boolean deleteFromRecipeBook(String recipeId) {
        synchronized (this) {
            return deleteDoc(recipeId);
        }
    }

    /**
     * Returns an empty string when the store is closed, the id is empty, the document is missing
     * or deleted, or its id is not a positive number.
     */
    public String getRecipeJSONFromRecipeBook(String recipeId) {
        synchronized (this) {
            if (null == mLocalDocumentStore
                    || StringUtils.isEmpty(recipeId)) {
                return "";
            }

            DocumentRevision docRev = null;
            try {
                docRev = mLocalDocumentStore.database().read(recipeId);
            } catch (DocumentNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            }

            if (null == docRev
                    || docRev.isDeleted()) {
                return "";
            }

            // -1 remains when the id does not parse, so the check below rejects non-numeric ids as
            // well as 0 and negative ones.
            long id = -1;
            try {
                id = Long.parseLong(docRev.getId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (0 >= id) {
                return "";
            }

            // The numeric id is exposed as recipeId, and the bookkeeping fields ts, id, note and
            // typ are stripped, so only recipe content is returned as JSON.
            Map<String,Object> docMap = docRev.getBody().asMap();
            docMap.put("recipeId", id);
            docMap.remove("ts");
            docMap.remove("id");
            docMap.remove("note");
            docMap.remove("typ");

            return Utils.mapToJSON(docMap);
        }
    }

    /**
     * Returns an empty list when the store is closed, but null when the query itself throws.
     */
    public List<Recipe> getRecipesFromRecipeBook() {
        synchronized (this) {
            if (null == mLocalDocumentStore) {
                return new ArrayList<Recipe>();
            }

            QueryResult result = null;
            Map<String, Object> query = new HashMap<>();

            query.put("typ", Constants.LOCAL_DATA_TYP_RECIPE_BOOK);

            try {
                result = mLocalDocumentStore.query().find(query);
            } catch (QueryException e) {
                Log.w(LocalDocumentStore.TAG, e.getMessage());
            }

            if (null == result) {
                return null;
            }

            List<Recipe> recipes = new ArrayList<>();
            for (DocumentRevision revision : result) {
                if (null != revision
                        && !revision.isDeleted()) {
                    // The document id is written into the map as id so Gson fills the recipe's id;
                    // the stored body carries the Gson-serialized fields.
                    long id = Long.parseLong(revision.getId());
                    Map<String, Object> recipeMap = revision.getBody().asMap();
                    recipeMap.put("id", id);
                    Recipe recipe = mGson.fromJson(Utils.mapToJSON(recipeMap), Recipe.class);

                    if (null != recipe) {
                        recipes.add(recipe);
                    }
                }
            }

            return recipes;
        }
    }

    public boolean setRecipeNote(String recipeId, String recipeNote) {
        synchronized (this) {
            if (null == mLocalDocumentStore
                    || StringUtils.isEmpty(recipeId)) {
                return false;
            }

            // Any earlier note for this recipe is deleted first, so each recipe keeps at most one
            // live note document.
            String noteId = RECIPE_NOTE_ID_PREFIX + recipeId;
            deleteDoc(noteId);
            DocumentRevision rev = new DocumentRevision(RECIPE_NOTE_ID_PREFIX + recipeId);
            Map<String, Object> docMap = new HashMap<>();
            docMap.put("typ", Constants.LOCAL_DATA_TYP_RECIPE_NOTE);
            docMap.put("txt", recipeNote);

            rev.setBody(DocumentBodyFactory.create(docMap));

            DocumentRevision savedRev = null;
            try {
                savedRev = mLocalDocumentStore.database().create(rev);
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            } catch (AttachmentException e) {
                e.printStackTrace();
            } catch (ConflictException e) {
                e.printStackTrace();
            } catch (InvalidDocumentException e) {
                e.printStackTrace();
            }

            return null != savedRev
                    && StringUtils.isNotEmpty(savedRev.getId());
        }
    }

    /**
     * Returns an empty string when the store is closed or there is no live note; otherwise it
     * returns the stored txt value, which is null if the note held no text.
     */
    public String getRecipeNote(String recipeId) {
        synchronized (this) {
            if (null == mLocalDocumentStore) {
                return "";
            }

            String noteId = RECIPE_NOTE_ID_PREFIX + recipeId;
            DocumentRevision docRev = null;
            try {
                docRev = mLocalDocumentStore.database().read(noteId);
            } catch (DocumentNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            }

            if (null == docRev
                    || docRev.isDeleted()) {
                return "";
            }

            Map<String,Object> docMap = docRev.getBody().asMap();

            return (String) docMap.get("txt");
        }
    }

    /**
     * Deletes only the note document; the recipe-book entry with the same recipe id stays.
     */
    public boolean deleteRecipeNote(String recipeId) {
        synchronized (this) {
            return deleteDoc(RECIPE_NOTE_ID_PREFIX + recipeId);
        }
    }
}
