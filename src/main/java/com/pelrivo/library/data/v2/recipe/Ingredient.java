/*
 * Stores one ingredient line in Realm: its text, amount, unit and group id. Ingredients holds
 * these in its list. The text, amount and unit getters turn a missing value into "", so callers
 * such as Recipe's filter and shopping-list code can call string methods on the result without
 * checking for null. The id and group id stay nullable Integers. No field is a primary key, so
 * Realm does not dedupe rows by id.
 */
package com.pelrivo.library.data.v2.recipe;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_recipe_IngredientRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

public class Ingredient extends RealmObject
        implements com_pelrivo_library_data_v2_recipe_IngredientRealmProxyInterface {
    /**
     * Nullable and not a primary key, so many stored rows may share an id or have none.
     */
    private Integer id;
    //groupID of ingredient
    private Integer idGrp;
    private String txt;
    private String amount;
    private String unit;

    public Ingredient() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getTxt() {
        // A null text reads as "", which lets Recipe.satisfyFilter lowercase it safely.
        return realmGet$txt() != null ? realmGet$txt() : "";
    }

    public void setTxt(String txt) {
        realmSet$txt(txt);
    }

    public String getAmount() {
        // isNotEmpty is false for both null and "", so either one reads as "".
        // Recipe.saveToShoppingList parses this value as a number, and "" fails that parse.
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

    public Integer getIdGrp() {
        return realmGet$idGrp();
    }

    public void setIdGrp(Integer idGrp) {
        realmSet$idGrp(idGrp);
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$idGrp() {
        return idGrp;
    }

    @Override
    public String realmGet$txt() {
        return txt;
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
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$idGrp(Integer idGrp) {
        this.idGrp = idGrp;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }
}
