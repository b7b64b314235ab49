/*
 * Retrofit description of the KonSole server API: ServerAPIManager builds an implementation with
 * retrofit.create and wraps each method, calling enqueue or execute on the Call it returns. POST
 * methods marked @FormUrlEncoded send each @Field or @FieldMap entry as one form field. GET
 * methods append @Query values to the URL, and the two user-store methods send a body built by the
 * caller. The string constants are the field, query and part names that callers use to build maps
 * and multipart bodies. Every path starts with a slash, so Retrofit resolves it from the base
 * URL's host root and drops any path the base URL carries.
 */
package com.pelrivo.library.server;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The ServerInterface.
 * 
 * This interface includes all available requests to the KonSole server
 * as well as keys needed to build HTTP bodies. 
 */
public interface ServerInterface {
	/**
	 * Also used as INTERFACE_KEY_GALLERY, while getGallery writes the same name "id" as a literal,
	 * so changing one does not change the other.
	 */
	public static final String INTERFACE_KEY_ID = "id";

	// User Store
	public static final String INTERFACE_KEY_APP_USER_DATA_MULTIPLE = "app_user_typs";
	/**
	 * Same value as INTERFACE_KEY_AUTHENTICATION, but here it names a multipart part in the
	 * user-store bodies rather than a query parameter.
	 */
	public static final String INTERFACE_KEY_USER_STORE_AUTHKEY = "authkey";
	public static final String INTERFACE_KEY_USER_STORE_VERSION = "ver";
	/**
	 * This and the following user-store keys are the multipart part names that ServerAPIManager
	 * adds in getUserStore and putUserStore.
	 */
	public static final String INTERFACE_KEY_USER_STORE_DEVICEKEY = "dk";
	public static final String INTERFACE_KEY_USER_STORE_DEVICE = "dev";
	public static final String INTERFACE_KEY_USER_STORE_TYPE = "typ";
	public static final String INTERFACE_KEY_USER_STORE_DID = "did";
	public static final String INTERFACE_KEY_USER_STORE_ACTION = "action";
	public static final String INTERFACE_KEY_USER_STORE_DATA = "data";
	public static final String INTERFACE_KEY_APP_USER_DATA = "app_user_typ";

	public static final String INTERFACE_KEY_AUTHENTICATION = "authkey";

	public static final String INTERFACE_KEY_EMAIL = "email";
	public static final String INTERFACE_KEY_PASSWORD = "pw";

	// The error code of the server if the server could not login
	public static final int ERROR_CODE_LOGIN_ERROR = -105;
	// The error code of the server if the user has not confirmed his account yet
	public static final int ERROR_CODE_ACCOUNT_NOT_CONFIRMED = -106;
	// registration specific error codes 
	public final static int ERROR_CODE_EMAIL_ALREADY_EXISTS = -267;

	/**
	 * login sends the current epoch time in whole seconds as text; ServerAPIManager divides the
	 * milliseconds by 1000, so 5999 ms gives "5".
	 */
	public static final String INTERFACE_KEY_TIME_STAMP = "ts";

	/**
	 * createCookingEvent and updateCookingEvent write these names as literals, so the constants
	 * and the annotations have to be kept equal by hand.
	 */
	public static final String INTERFACE_KEY_TITLE = "title";
	public static final String INTERFACE_KEY_DESCRIPTION = "descr";
	public static final String INTERFACE_KEY_RECIPE_ID = "recipeId";
	public static final String INTERFACE_KEY_LOCATION = "location";
	public static final String INTERFACE_KEY_USER_COUNT = "userCnt";

	public static final String INTERFACE_KEY_EVENT_ID = "eventId";
	public static final String INTERFACE_KEY_STATE = "state";
	public static final String INTERFACE_KEY_INGREDIENT_ID = "ingredientId";
	public static final String INTERFACE_KEY_TEXT = "txt";
	public static final String INTERFACE_KEY_GALLERY = INTERFACE_KEY_ID;
	public static final String INTERFACE_KEY_USER_CODE = "usercode";

	public static final String INTERFACE_KEY_CITY = "city";

	public static final String INTERFACE_KEY_DIFFICULTY = "difficulty";

	public static final String INTERFACE_KEY_PHONE = "phone";

	public static final String INTERFACE_KEY_NAME = "name";
	public static final String INTERFACE_KEY_FIRST_NAME = "firstname";
	public static final String INTERFACE_KEY_LAST_NAME = "lastname";

	public static final String INTERFACE_KEY_CANCEL = "cancel";

	/**
	 * Each map entry becomes one form field; Retrofit throws IllegalArgumentException when the
	 * request is built if the map holds a null key or value.
	 */
	@FormUrlEncoded
	@POST("/api/register")
	Call<ServerResponse> register (@FieldMap Map<String, String> params);
	
	@FormUrlEncoded
	@POST("/api/login")
	Call<ServerLoginResponse> login (@Field(INTERFACE_KEY_EMAIL) String email,
                                     @Field(INTERFACE_KEY_PASSWORD) String pw,
                                     @Field(INTERFACE_KEY_TIME_STAMP) String ts);

	@FormUrlEncoded
	@POST("/api/logout")
	Call<ServerResponse> logout(@Field(INTERFACE_KEY_AUTHENTICATION) String authkey);

	@FormUrlEncoded
	@POST("/api/profile")
	Call<ServerProfileResponse> getProfile (@Field(INTERFACE_KEY_AUTHENTICATION) String authKey);

	@FormUrlEncoded
	@POST("/api/deleteProfile")
	Call<ServerResponse> deleteProfile (@Field(INTERFACE_KEY_AUTHENTICATION) String authkey);

	@FormUrlEncoded
	@POST("/api/updateProfile")
	Call<ServerResponse> updateProfile(@FieldMap Map<String, String> params);

	/**
	 * The four doubles give the box by its edges, north and south latitude and west and east
	 * longitude, and are written into the query string as text.
	 */
	@GET("/api/locList")
	Call<LocationResponse> getLocationList(@Query("lat_n") double lat_n,
                                           @Query("lat_s") double lat_s,
                                           @Query("lon_w") double lon_w,
                                           @Query("lon_e") double lon_e);
	
	/**
	 * The fixed grouped=1 stays first and the annotated parameters follow it in order, as in
	 * /api/locList?grouped=1&lat_n=..; the map entries, such as the auth key, come last, and a
	 * null key or value in the map throws.
	 */
	@GET("/api/locList?grouped=1")
	Call<LocationResponse> getGroupedLocationList(@Query("lat_n") double lat_n,
                                                  @Query("lat_s") double lat_s,
                                                  @Query("lon_w") double lon_w,
                                                  @Query("lon_e") double lon_e,
                                                  @Query("map_w") double map_w,
                                                  @Query("map_h") double map_h,
                                                  @Query("marker_w") double marker_w,
                                                  @Query("marker_h") double marker_h,
                                                  @QueryMap Map<String,String> authKey);

	@GET("/api/locList?detail=1")
	Call<LocationResponse> getDetailedLocationList(@Query("lat_n") double lat_n,
                                                   @Query("lat_s") double lat_s,
                                                   @Query("lon_w") double lon_w,
                                                   @Query("lon_e") double lon_e,
                                                   @QueryMap Map<String,String> authKey);

	@GET("/api/location")
	Call<LocationDetailResponse> getLocationDetails(@Query("locationId") Long locationId);

	/**
	 * recipeId and ts go out as decimal text of the longs; Retrofit leaves null String arguments
	 * out of the form instead of sending them empty.
	 */
	@FormUrlEncoded
	@POST("/api/eventNew")
	Call<ServerCreateEventResponse> createCookingEvent(@Field("recipeId") long recipeId,
                                                       @Field("ts") long ts,
                                                       @Field("authkey") String authKey,
                                                       @Field("descr") String description,
                                                       @Field("title") String title,
                                                       @Field("location") String location,
                                                       @Field("userCnt") String userCount);

	@FormUrlEncoded
	@POST("/api/eventUpdate")
	Call<ServerCreateEventResponse> updateCookingEvent(@Field("eventId") long eventId,
                                                       @Field("recipeId") long recipeId,
                                                       @Field("ts") long ts,
                                                       @Field("authkey") String authKey,
                                                       @Field("descr") String description,
                                                       @Field("title") String title,
                                                       @Field("location") String location,
                                                       @Field("userCnt") String userCount);

	@FormUrlEncoded
	@POST("/api/eventInvite")
	Call<ServerResponse> sendEventInvite(@FieldMap Map<String,String> params);

	/**
	 * Here authkey travels in the query string, which is why the manager logs these GET calls
	 * through loggableUrl.
	 */
	@GET("/api/events")
	Call<GetEventsResponse> getCookingEvents(@Query("authkey") String authKey);

	/**
	 * One path serves two lookups of an event: by authkey with eventId here, or by usercode alone
	 * in the next method.
	 */
	@GET("/api/event")
	Call<CookingEvent> getCookingEventByID(@Query("authkey") String authKey, @Query("eventId") Long eventId);

	@GET("/api/event")
	Call<CookingEvent> getCookingEventByUserCode(@Query("usercode") String usercode);

	@GET("/api/eventWall")
	Call<GetEventWallResponse> getEventWall(@Query("authkey") String authKey, @Query("eventId") Long eventId);

	@FormUrlEncoded
	@POST("/api/eventWall")
	Call<ServerResponse> postOnEventWall(@Field("authkey") String authkey, @Field("eventId") Long eventId, @Field("txt") String txt);

	/**
	 * Overloads on one path, told apart by their parameter lists: usercode alone, or authkey with
	 * eventId; Retrofit omits a null eventId from the query.
	 */
	@GET("/api/eventIngredients")
	Call<GetEventIngredientsResponse> getEventIngredients(@Query("usercode") String userCode);

	@GET("/api/eventIngredients")
	Call<GetEventIngredientsResponse> getEventIngredients(@Query("authkey") String authKey, @Query("eventId") Long eventId);

	@FormUrlEncoded
	@POST("/api/eventBring")
	Call<ServerResponse> eventBringIngredient(@FieldMap Map<String, String> params);

	/**
	 * Both state updates post to the same path and differ only in the identifying fields they
	 * send: usercode, or authkey with eventId.
	 */
	@FormUrlEncoded
	@POST("/api/eventState")
	Call<ServerResponse> updateStatusForCookingEventByUserCode(@Field("usercode") String userCode, @Field("state") String state);

	@FormUrlEncoded
	@POST("/api/eventState")
	Call<ServerResponse> updateStatusForCookingEvent(@Field("authkey") String authkey, @Field("eventId") Long eventId, @Field("state") String state);

	@FormUrlEncoded
	@POST("/api/eventCancel")
	Call<ServerResponse> cancelEvent(@Field("authkey") String authkey, @Field("eventId") Long eventId);

	@GET("/api/recipeWall")
	Call<GetRecipeWallResponse> getRecipeWall(@Query("recipeId") Long id);

	@FormUrlEncoded
	@POST("/api/recipeWall")
	Call<ServerResponse> postOnRecipeWall(@Field("authkey") String authkey, @Field("recipeId") Long id, @Field("txt") String txt);

	@GET("/api/recipeCooked")
	Call<GetRecipeCookedResponse> getRecipeCooked(@Query("authkey") String authkey, @Query("recipeId") Long id);

	@FormUrlEncoded
	@POST("/api/recipeCooked")
	Call<ServerResponse> postOnRecipeCooked(@Field("authkey") String authkey, @Field("recipeId") Long id);


	@GET("/api/gallery")
	Call<GalleryResponse> getGallery(@Query("id") String galleryId);


	@POST("/api/getUserStore")
	Call<GetUserStoreResponse> getUserStore(@Body RequestBody body);

	@POST("/api/putUserStore")
	Call<PutUserStoreResponse> putUserStore(@Body RequestBody body);

	
}
