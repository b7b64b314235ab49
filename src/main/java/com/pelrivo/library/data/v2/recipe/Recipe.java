package com.pelrivo.library.data.v2.recipe;

import com.pelrivo.android.library.util.Log;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;
import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.data.v2.ShoppingList;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.data.v2.common.Images;
import com.pelrivo.library.data.v2.common.Video;
import com.pelrivo.library.util.ProfileHelper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class Recipe extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface {
    private static final String TAG = "Recipe";
    /**
     * Primary key. The cookbook and sync record use it as a string key, and shopping-list rows use
     * it as their groupID.
     */
    @PrimaryKey private long id;
    private long ver; // version
    private String txt;
    private Integer personCntBase;
    private String nutritionalInfo;
    private String shareUrl;
    /**
     * Holds an id, not a length of time. getDurationName looks it up in the Duration table.
     */
    private Integer duration;
    private Long difficultyId;
    private Long cookId;
    /**
     * Category ids wrapped as RealmInteger because the list holds Realm objects.
     * getCategoriesString resolves them.
     */
    private RealmList<RealmInteger> categories;
    private RealmList<Ingredients> ingredients;
    private RealmList<Step> steps;
    private Images images;
    private Video video_cook;
    private RealmList<Video> video_help;
    private String note;
    private String airedShow;
    /**
     * Seconds since the epoch. getHeader multiplies it by 1000 to get milliseconds.
     */
    private Integer airedTime;

    public Recipe() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getVer() {
        return realmGet$ver();
    }

    public void setVer(long ver) {
        realmSet$ver(ver);
    }

    public String getTxt() {
        return realmGet$txt();
    }

    public void setTxt(String txt) {
        realmSet$txt(txt);
    }

    public Integer getPersonCntBase() {
        return realmGet$personCntBase();
    }

    public void setPersonCntBase(Integer personCntBase) {
        realmSet$personCntBase(personCntBase);
    }

    public String getNutritionalInfo() {
        // Both null and "" read as "-", so the value can be shown without a check.
        return StringUtils.isNotEmpty(realmGet$nutritionalInfo()) ? realmGet$nutritionalInfo() : "-";
    }

    public void setNutritionalInfo(String nutritionalInfo) {
        realmSet$nutritionalInfo(nutritionalInfo);
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    public void setDuration(Integer duration) {
        realmSet$duration(duration);
    }

    public Integer getDuration() {
        return realmGet$duration();
    }

    public Long getDifficultyId() {
        return realmGet$difficultyId();
    }

    public void setDifficultyId(Long difficultyId) {
        realmSet$difficultyId(difficultyId);
    }

    public Long getCookId() {
        return realmGet$cookId();
    }

    public void setCookId(Long cookId) {
        realmSet$cookId(cookId);
    }

    public RealmList<RealmInteger> getCategories() {
        return realmGet$categories();
    }

    public void setCategories(RealmList<RealmInteger> categories) {
        realmSet$categories(categories);
    }

    public RealmList<Ingredients> getIngredients() {
        return realmGet$ingredients();
    }

    public void setIngredients(RealmList<Ingredients> ingredients) {
        realmSet$ingredients(ingredients);
    }

    public RealmList<Step> getSteps() {
        return realmGet$steps();
    }

    public void setSteps(RealmList<Step> steps) {
        realmSet$steps(steps);
    }

    public Images getImages() {
        return realmGet$images();
    }

    public void setImages(Images images) {
        realmSet$images(images);
    }

    public Video getVideo_cook() {
        return realmGet$video_cook();
    }

    public void setVideo_cook(Video video_cook) {
        realmSet$video_cook(video_cook);
    }

    public RealmList<Video> getVideo_help() {
        return realmGet$video_help();
    }

    public void setVideo_help(RealmList<Video> video_help) {
        realmSet$video_help(video_help);
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public String getNote() {
        return realmGet$note();
    }

    public String getAiredShow() {
        return realmGet$airedShow();
    }

    public void setAiredShow(String airedShow) {
        realmSet$airedShow(airedShow);
    }

    /**
     * A null time reads as 0. The long return lets getHeader's multiply by 1000L run in long
     * arithmetic without int overflow.
     */
    public long getAiredTime() {
        if(realmGet$airedTime() != null) {
            return realmGet$airedTime();
        } else {
            return 0;
        }
    }

    public void setAiredTime(Integer airedTime) {
        realmSet$airedTime(airedTime);
    }

    /**
     * Only these five fields come from the server record. Text, ingredients, steps, media and the
     * other fields keep their current values.
     */
    @Override
    public void setCommonData(KonsoleServerData data) {
        setId(data.getID());
        setVer(data.getVersion());
        setDuration(data.getInt1());
        setAiredTime(data.getInt4());
        setAiredShow(data.getKey4());
    }

    // if recipe is loaded from realm management, make copy and save to recipe store
    public void saveToCookBook() {
        // A managed object is bound to its Realm. copyFromRealm makes a detached copy, including
        // related objects, for the document store to serialise. An unmanaged recipe is passed as
        // it is.
        if (isManaged()) {
            Recipe recipe = KonsoleDataManager.getInstance().getRealm().copyFromRealm(this);
            LocalDocumentStore.getInstance().saveToRecipeBook(recipe);
        } else {
            LocalDocumentStore.getInstance().saveToRecipeBook(this);
        }

        // The sync row is written after the store save, in its own Realm transaction. Its payload
        // is just the id as a string.
        KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String jsonObj = String.valueOf(getId());
                realm.copyToRealm(new UserStoreSync(ProfileHelper.SyncType.RECIPE_BOOK.label, String.valueOf(getId()), ProfileHelper.Action.I.toString(), jsonObj));
            }
        });
    }

    /**
     * Reports false when the document store singleton is null, without querying. Otherwise it
     * checks by the id string.
     */
    public boolean isSavedInCookBook() {

        if (LocalDocumentStore.getInstance() == null) {
            return false;
        }

        return LocalDocumentStore.getInstance().isSavedToRecipeBook(String.valueOf(getId()));
    }

    /**
     * Removes the store entry and then records a sync row with action D and an empty payload.
     */
    public void deleteFromCookBook() {
        LocalDocumentStore.getInstance().deleteFromRecipeBook(String.valueOf(getId()));
        KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(new UserStoreSync(ProfileHelper.SyncType.RECIPE_BOOK.label, String.valueOf(getId()), ProfileHelper.Action.D.toString(), ""));
            }
        });
    }

    /**
     * In a single transaction, adds one ShoppingList row for every Ingredient in every group, each
     * scaled by portionsFactor. For example, an amount of "250" with a factor of 1.5 becomes
     * "375", and "3" with 0.5 becomes "1.5".
     */
    public void saveToShoppingList(final double portionsFactor) {
        KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // create shopping list items for each ingredient
                for (Ingredients igs : realmGet$ingredients()) {
                    for (Ingredient ig : igs.realmGet$items()) {
                        String amount = ig.getAmount();
                        try {
                            // The "#.####" pattern keeps at most four decimals and drops trailing
                            // zeros. The decimal separator comes from the default locale.
                            DecimalFormat decimalFormat = new DecimalFormat("#.####");
                            // A non-numeric amount, such as "", "1/2" or "a pinch", throws while
                            // parsing. The catch logs it, and the original string is kept
                            // unscaled.
                            amount = decimalFormat.format(Double.valueOf(ig.getAmount()) * portionsFactor);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                        ShoppingList sli = new ShoppingList(realmGet$id(), realmGet$txt(), ig, amount);
                        realm.copyToRealm(sli);
                    }
                }
            }
        });
    }

    /**
     * True when at least one ShoppingList row has groupID equal to this recipe's id.
     */
    public boolean isSavedInShoppingList() {
        return KonsoleDataManager
                .getInstance()
                .getRealm()
                .where(ShoppingList.class)
                .equalTo("groupID", Long.valueOf(realmGet$id()))
                .count() > 0L;
    }

    /**
     * Deletes every ShoppingList row carrying this recipe's id in one transaction. Rows from other
     * recipes are left alone.
     */
    public void deleteFromShoppingList() {
        KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ShoppingList> shoppingLists = realm
                        .where(ShoppingList.class)
                        .equalTo("groupID", Long.valueOf(realmGet$id()))
                        .findAll();
                shoppingLists.deleteAllFromRealm();
            }
        });
    }

    /**
     * Case-insensitive substring match on the recipe text first, then on each ingredient's text.
     * Once ok is true, every inner loop breaks at once, so the result stays true. An empty query
     * matches everything, because contains("") is always true.
     */
    public boolean satisfyFilter(String query) {
        boolean ok = realmGet$txt().toLowerCase().contains(query.toLowerCase());
        for (Ingredients i : realmGet$ingredients()) {
            for (Ingredient ig : i.realmGet$items()) {
                if (ok)
                    break;

                ok = ig.getTxt().toLowerCase().contains(query.toLowerCase());
            }
        }
        return ok;
    }

    /**
     * Returns null when cookId is null or when no Cook row has that id.
     */
    public String getCookName() {

        String cookName = null;

        if (realmGet$cookId() != null) {
            // get cooks from realm
            Cook cook = KonsoleDataManager.getInstance().getRealm().where(Cook.class).equalTo("id", realmGet$cookId()).findFirst();
            if (cook != null) {
                cookName = cook.getName();
            }
        }

        return cookName;
    }

    /**
     * Uses only the gallery image. It returns null if images or the gallery is missing.
     */
    public String getImageUrl() {
        if (realmGet$images() != null && realmGet$images().getGallery() != null) {
            return realmGet$images().getGallery().getUrl();
        } else {
            return null;
        }
    }

    public boolean hasCookingVideo() {
        return realmGet$video_cook() != null;
    }

    public boolean hasHelpVideos() {
        return realmGet$video_help() != null && realmGet$video_help().size() > 0;
    }

    /**
     * Counts the cook video as 1 plus the number of help videos. For example, a cook video with 3
     * help videos gives 4, and no cook video with an empty help list gives 0.
     */
    public int getVideoCount() {

        int videoCount = 0;

        if (hasCookingVideo()) {
            videoCount++;
        }

        if (hasHelpVideos()) {
            videoCount += realmGet$video_help().size();
        }

        return videoCount;
    }

    /**
     * Either 0 or 1, based only on whether the cook video is set.
     */
    public int getVideoCookCount() {
        if (getVideo_cook() != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A null help list counts as 0, and an empty list also gives 0 through size().
     */
    public int getVideoHelpCount() {
        if (getVideo_help() != null) {
            return getVideo_help().size();
        } else {
            return 0;
        }
    }

    /**
     * Falls back to "-" when the id is null or no Difficulty row matches.
     */
    public String getDifficultyText() {
        if (realmGet$difficultyId() != null) {
            // get difficulties from realm
            Difficulty difficulty = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).equalTo("id", realmGet$difficultyId()).findFirst();
            if (difficulty != null) {
                return difficulty.getName();
            }
        }
        return "-";
    }

    /**
     * Looks the stored duration id up in the Duration table. It falls back to "-" when the id is
     * null or no row matches.
     */
    public String getDurationName() {

        if (realmGet$duration() != null) {
            // get durations from realm
            Duration duration = KonsoleDataManager.getInstance().getRealm().where(Duration.class).equalTo("id", realmGet$duration()).findFirst();
            if (duration != null) {
                return duration.getName();
            }
        }

        return "-";
    }

    public String getCategoriesString() {
        if (realmGet$categories() != null && !realmGet$categories().isEmpty()) {
            // The array has one slot for each list entry. A slot whose RealmInteger is null stays
            // null in the array.
            Integer[] ids = new Integer[realmGet$categories().size()];
            for (int i = 0; i < realmGet$categories().size(); i++) {
                if (realmGet$categories().get(i) != null) {
                    ids[i] = realmGet$categories().get(i).getInteger();
                }
            }

            // The Realm in() query returns every Category whose id is among the collected ids.
            List<Category> list = KonsoleDataManager.getInstance().getRealm().where(Category.class).in("id", ids).findAll();
            if (list != null && !list.isEmpty()) {
                // join uses each Category's toString. For example, two matched categories give
                // "A,B", where A and B are those strings.
                return StringUtils.join(list, ",");
            }
        }

        // Returned when there are no category ids or when none matches a stored Category.
        return "-";
    }

    /**
     * Formats airedTime as day.month.year in UTC with a German locale, prefixed with "Rezept vom
     * ". For example, 86400 seconds becomes 86,400,000 ms, which is one day after the epoch. It
     * returns null when airedTime is unset.
     */
    public String getHeader() {
        if (realmGet$airedTime() != null) {
            return "Rezept vom " + DateTimeFormat.forPattern("dd.MM.yyyy").withLocale(Locale.GERMANY).withZone(DateTimeZone.UTC).print(new DateTime(this.getAiredTime() * 1000L));
        } else {
            return null;
        }
    }

    /**
     * Raw field accessors and mutators behind the public getters and setters. A managed proxy
     * overrides these to reach the stored row.
     */
    @Override
    public String realmGet$airedShow() {
        return airedShow;
    }

    @Override
    public Integer realmGet$airedTime() {
        return airedTime;
    }

    @Override
    public RealmList<RealmInteger> realmGet$categories() {
        return categories;
    }

    @Override
    public Long realmGet$cookId() {
        return cookId;
    }

    @Override
    public Long realmGet$difficultyId() {
        return difficultyId;
    }

    @Override
    public Integer realmGet$duration() {
        return duration;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public Images realmGet$images() {
        return images;
    }

    @Override
    public RealmList<Ingredients> realmGet$ingredients() {
        return ingredients;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$nutritionalInfo() {
        return nutritionalInfo;
    }

    @Override
    public Integer realmGet$personCntBase() {
        return personCntBase;
    }

    @Override
    public String realmGet$shareUrl() {
        return shareUrl;
    }

    @Override
    public RealmList<Step> realmGet$steps() {
        return steps;
    }

    @Override
    public String realmGet$txt() {
        return txt;
    }

    @Override
    public long realmGet$ver() {
        return ver;
    }

    @Override
    public Video realmGet$video_cook() {
        return video_cook;
    }

    @Override
    public RealmList<Video> realmGet$video_help() {
        return video_help;
    }

    @Override
    public void realmSet$airedShow(String airedShow) {
        this.airedShow = airedShow;
    }

    @Override
    public void realmSet$airedTime(Integer airedTime) {
        this.airedTime = airedTime;
    }

    @Override
    public void realmSet$categories(RealmList<RealmInteger> categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$cookId(Long cookId) {
        this.cookId = cookId;
    }

    @Override
    public void realmSet$difficultyId(Long difficultyId) {
        this.difficultyId = difficultyId;
    }

    @Override
    public void realmSet$duration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$images(Images images) {
        this.images = images;
    }

    @Override
    public void realmSet$ingredients(RealmList<Ingredients> ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$nutritionalInfo(String nutritionalInfo) {
        this.nutritionalInfo = nutritionalInfo;
    }

    @Override
    public void realmSet$personCntBase(Integer personCntBase) {
        this.personCntBase = personCntBase;
    }

    @Override
    public void realmSet$shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void realmSet$steps(RealmList<Step> steps) {
        this.steps = steps;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }

    @Override
    public void realmSet$video_cook(Video video_cook) {
        this.video_cook = video_cook;
    }

    @Override
    public void realmSet$video_help(RealmList<Video> video_help) {
        this.video_help = video_help;
    }
}
