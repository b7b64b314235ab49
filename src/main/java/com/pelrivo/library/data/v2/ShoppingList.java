/*
 * Holds one shopping-list line: an ingredient with its amount and unit, a group given by groupID
 * and groupName, and a checked flag that may be null. Lines are built from a recipe Ingredient,
 * from an EventIngredient or empty, and each constructor assigns a random id. The getters for
 * name, amount and unit turn null into "", so callers can compare and merge lines without null
 * checks. equals and add let a caller treat two lines with the same ingredient and unit as one
 * line and sum their amounts.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.library.data.v2.recipe.Ingredient;
import com.pelrivo.library.server.EventIngredient;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_ShoppingListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.DecimalFormat;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * ShoppingList
 */

public class ShoppingList extends RealmObject
		implements com_pelrivo_library_data_v2_ShoppingListRealmProxyInterface {

	/**
	 * The primary key holds the high 64 bits of a random UUID, so it can be negative and carries
	 * no order.
	 */
	@PrimaryKey
	private long id;
	private long ingredientID;
	/**
	 * Holds the owning group's id; CookBook queries this column with its recipe id to find or
	 * delete a recipe's lines.
	 */
	private long groupID;
	private String groupName;
	private String ingredientName;
	private String amount;
	private String unit;
	/**
	 * Boxed so that it can be null for a line that was never ticked; isChecked reads null as
	 * false.
	 */
	private Boolean checked;

	public ShoppingList(long groupID, String groupName, Ingredient ingredient, String amount) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Each new line gets a fresh random key, so two lines for the same ingredient are still
		// separate rows.
		realmSet$id(UUID.randomUUID().getMostSignificantBits());
		realmSet$groupID(groupID);
		realmSet$groupName(groupName);
		// Id, text and unit come from the Ingredient, while the amount is passed in separately
		// rather than read from it.
		realmSet$ingredientID(ingredient.getId().intValue());
		realmSet$ingredientName(ingredient.getTxt());
		realmSet$amount(amount);
		realmSet$unit(ingredient.getUnit());
	}

	public ShoppingList(long groupID, String groupName, EventIngredient ingredient) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$id(UUID.randomUUID().getMostSignificantBits());
		realmSet$groupID(groupID);
		realmSet$groupName(groupName);
		// Every field, including the amount, is read straight from the EventIngredient.
		realmSet$ingredientID(ingredient.ingredientId);
		realmSet$ingredientName(ingredient.txt);
		realmSet$amount(ingredient.amount);
		realmSet$unit(ingredient.unit);
	}

	public ShoppingList() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Even an empty line receives a random key, so a row filled later through the setters
		// already has one.
		realmSet$id(UUID.randomUUID().getMostSignificantBits());
	}

	public long getId() {
		return realmGet$id();
	}

	public void setId(long id) {
		realmSet$id(id);
	}

	public long getIngredientID() {
		return realmGet$ingredientID();
	}

	public void setIngredientID(long ingredientID) {
		realmSet$ingredientID(ingredientID);
	}

	public long getGroupID() {
		return realmGet$groupID();
	}

	public void setGroupID(long groupID) {
		realmSet$groupID(groupID);
	}

	public String getGroupName() {
		return realmGet$groupName();
	}

	public void setGroupName(String groupName) {
		realmSet$groupName(groupName);
	}

	public String getIngredientName() {
		// A null ingredient name is returned as "".
		return realmGet$ingredientName() != null ? realmGet$ingredientName() : "";
	}

	public void setIngredientName(String ingredientName) {
		realmSet$ingredientName(ingredientName);
	}

	public String getAmount() {
		// StringUtils.isNotEmpty rejects both null and "", so either comes back as "".
		return StringUtils.isNotEmpty(realmGet$amount()) ? realmGet$amount() : "";
	}

	public void setAmount(String amount) {
		realmSet$amount(amount);
	}

	public String getUnit() {
		return realmGet$unit() != null ? realmGet$unit() : "";
	}

	public void setUnit(String unit) {
		realmSet$unit(unit);
	}

	public Boolean getChecked() {
		return realmGet$checked();
	}

	public void setChecked(Boolean checked) {
		realmSet$checked(checked);
	}

	public boolean isChecked() {
		// A null flag counts as unchecked.
		return realmGet$checked() != null && realmGet$checked().booleanValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ShoppingList) {
			ShoppingList s = (ShoppingList) obj;
			// Lines match on ingredient id and unit alone, and amount, group and name are ignored.
			// getUnit turns null into "", so a null unit matches an empty one. If the ingredient
			// id or unit differs, the result falls back to RealmObject's equals.
			if (getIngredientID() == s.getIngredientID() && StringUtils.equals(getUnit(), s.getUnit())) {
				return true;
			}
		}
		return super.equals(obj);
	}

	/**
	 * Adds amount to amount (amount = amount + other)
	 *
	 * @param other amount to add
	 */
	public void add(String other) {
		// Both strings must be non-empty digit strings. StringUtils.isNumeric accepts digits only,
		// so "1.5", "-2" or "1/2" on either side leave the amount unchanged.
		if (!StringUtils.isEmpty(other) && !StringUtils.isEmpty(getAmount()) && StringUtils.isNumeric(other) && StringUtils.isNumeric(getAmount())) {
			try {
				// The "#.####" pattern drops a trailing ".0" and keeps up to four decimals. For
				// example, "2" plus "3" sums to 5.0, which is stored as "5".
				DecimalFormat df = new DecimalFormat("#.####");
				// If parsing or formatting throws, the exception is swallowed and the previous
				// amount stays as it was.
				setAmount(df.format(Double.valueOf(getAmount()) + Double.valueOf(other)));
			} catch (Exception e) {
			}
		}
	}

	@Override
	public String realmGet$amount() {
		return amount;
	}

	@Override
	public Boolean realmGet$checked() {
		return checked;
	}

	@Override
	public long realmGet$groupID() {
		return groupID;
	}

	@Override
	public String realmGet$groupName() {
		return groupName;
	}

	@Override
	public long realmGet$id() {
		return id;
	}

	@Override
	public long realmGet$ingredientID() {
		return ingredientID;
	}

	@Override
	public String realmGet$ingredientName() {
		return ingredientName;
	}

	@Override
	public String realmGet$unit() {
		return unit;
	}

	@Override
	public void realmSet$amount(String amount) {
		this.amount = amount;
	}

	@Override
	public void realmSet$checked(Boolean checked) {
		this.checked = checked;
	}

	@Override
	public void realmSet$groupID(long groupID) {
		this.groupID = groupID;
	}

	@Override
	public void realmSet$groupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
	public void realmSet$id(long id) {
		this.id = id;
	}

	@Override
	public void realmSet$ingredientID(long ingredientID) {
		this.ingredientID = ingredientID;
	}

	@Override
	public void realmSet$ingredientName(String ingredientName) {
		this.ingredientName = ingredientName;
	}

	@Override
	public void realmSet$unit(String unit) {
		this.unit = unit;
	}
}
