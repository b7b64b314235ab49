/*
 * Declares the accessor pairs through which the persistence layer reads and writes each stored
 * field of a recipe record, with one getter and one setter per field. The id and ver fields use
 * primitive long, so they can never hold null. The other numeric fields use boxed Long or Integer
 * and may be null. Related videos, images, ingredients, steps and categories are held either as
 * single links or as RealmList collections.
 */
package io.realm;

import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.data.v2.common.Images;
import com.pelrivo.library.data.v2.common.Video;
import com.pelrivo.library.data.v2.recipe.Ingredients;
import com.pelrivo.library.data.v2.recipe.Step;

public interface com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public String realmGet$shareUrl();
    public void realmSet$shareUrl(String value);
    public Long realmGet$cookId();
    public void realmSet$cookId(Long value);
    public Long realmGet$difficultyId();
    public void realmSet$difficultyId(Long value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
    public Integer realmGet$personCntBase();
    public void realmSet$personCntBase(Integer value);
    public Integer realmGet$duration();
    public void realmSet$duration(Integer value);
    public String realmGet$nutritionalInfo();
    public void realmSet$nutritionalInfo(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$airedShow();
    public void realmSet$airedShow(String value);
    public Integer realmGet$airedTime();
    public void realmSet$airedTime(Integer value);
    public Video realmGet$video_cook();
    public void realmSet$video_cook(Video value);
    public RealmList<Video> realmGet$video_help();
    public void realmSet$video_help(RealmList<Video> value);
    public RealmList<Ingredients> realmGet$ingredients();
    public void realmSet$ingredients(RealmList<Ingredients> value);
    public RealmList<Step> realmGet$steps();
    public void realmSet$steps(RealmList<Step> value);
    /**
     * Categories are stored as a list of RealmInteger objects rather than as a list of primitive
     * numbers.
     */
    public RealmList<RealmInteger> realmGet$categories();
    public void realmSet$categories(RealmList<RealmInteger> value);
    public Images realmGet$images();
    public void realmSet$images(Images value);
}
