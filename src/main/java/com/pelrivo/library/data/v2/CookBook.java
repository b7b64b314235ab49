/*
 * Records a recipe saved to the user's cookbook as a Realm row holding the recipe id and title.
 * The recipe id is also the link to ShoppingList rows, whose groupID holds it:
 * isSavedInShoppingList counts them and deleteFromShoppingList removes them. deleteFromCookBook
 * removes the cookbook entry and queues a UserStoreSync deletion record in the same write
 * transaction. All three use the Realm that KonsoleDataManager provides.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.util.ProfileHelper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_CookBookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * CookBook
 */

public class CookBook extends RealmObject implements com_pelrivo_library_data_v2_CookBookRealmProxyInterface {

	/**
	 * The class declares no primary key, so the deletes below remove every row that matches the
	 * recipe id.
	 */
	private long recipeID;
	private String recipeTitle;

	public CookBook(long recipeID, String recipeTitle) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$recipeID(recipeID);
		realmSet$recipeTitle(recipeTitle);
	}

	public CookBook() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public long getRecipeID() {
		return realmGet$recipeID();
	}

	public void setRecipeID(long recipeID) {
		realmSet$recipeID(recipeID);
	}

	public String getRecipeTitle() {
		return realmGet$recipeTitle();
	}

	public void setRecipeTitle(String recipeTitle) {
		realmSet$recipeTitle(recipeTitle);
	}

	/**
	 * True when at least one ShoppingList row has groupID equal to this recipe id. For example,
	 * recipe 42 with two rows of groupID 42 gives a count of 2, so the result is true.
	 */
	public boolean isSavedInShoppingList() {
		return KonsoleDataManager.getInstance().getRealm().where(ShoppingList.class).equalTo("groupID",
				realmGet$recipeID()).count() > 0;
	}

	public void deleteFromShoppingList() {
		// Realm writes must run inside a write transaction; executeTransaction commits on success.
		KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.where(ShoppingList.class).equalTo("groupID", realmGet$recipeID()).findAll()
						.deleteAllFromRealm();
			}
		});
	}

	public void deleteFromCookBook() {
		KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// The id is captured before the delete because this object can itself be among the
				// deleted rows, and its fields can't be read once it is deleted.
				String recipeId = String.valueOf(realmGet$recipeID());
				realm.where(CookBook.class).equalTo("recipeID", realmGet$recipeID()).findAll()
						.deleteAllFromRealm();
				// Written in the same transaction as the delete, so the removal and its sync
				// record, action D with the recipe id as a string, commit together.
				realm.copyToRealm(new UserStoreSync(ProfileHelper.SyncType.RECIPE_BOOK.label, recipeId,
						ProfileHelper.Action.D.toString(), ""));
			}
		});
	}

	@Override
	public long realmGet$recipeID() {
		return recipeID;
	}

	@Override
	public String realmGet$recipeTitle() {
		return recipeTitle;
	}

	@Override
	public void realmSet$recipeID(long recipeID) {
		this.recipeID = recipeID;
	}

	@Override
	public void realmSet$recipeTitle(String recipeTitle) {
		this.recipeTitle = recipeTitle;
	}
}
