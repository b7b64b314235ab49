package com.pelrivo.library.server;

import android.content.Context;
import android.util.Log;

import com.pelrivo.library.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles API communication with our own KonSole Server.
 */
public class ServerAPIManager {

	private final static String TAG = "ServerAPIManager";

	/**
	 * Lazily created singleton. Only the first getInstance call builds it, so the base URL is read
	 * from the string resource once.
	 */
	private static ServerAPIManager instance = null;
	private ServerInterface consoleInterface = null;

	/**
	 * Returns the shared manager, building it on the first call. Later calls ignore ctx.
	 */
	public static synchronized ServerAPIManager getInstance(Context ctx) {
		if (instance != null) {
			return instance;
		}

		instance = new ServerAPIManager();

		// Every path in ServerInterface starts with "/", so Retrofit resolves it against the host
		// root of this base URL and drops any path the base URL has. Gson maps JSON bodies onto
		// the public fields of the response classes.
		Retrofit.Builder builder = new Retrofit.Builder()
			.baseUrl(ctx.getString(R.string.konsole_base_url))
			.addConverterFactory(GsonConverterFactory.create());

		OkHttpClient httpClient = new OkHttpClient.Builder().build();

		// client() only sets Retrofit's call factory, so the callFactory() that follows replaces
		// it. Requests still run on httpClient through this wrapper.
		Retrofit retrofit = builder.client(httpClient).callFactory(new Call.Factory()
		{
			// Each request is rebuilt with an Object tag of a one-element Integer array holding
			// null. The array is mutable, so a holder of the tag can store a value into element 0
			// later. Nothing here reads it.
			@Override
			public Call newCall(Request request)
			{
				// Return request with tag
				Request taggedRequest = request.newBuilder()
					.tag(new Integer[] { null }).build();
				return httpClient.newCall(taggedRequest);
			}
		}).build();

		// Retrofit generates the implementation from the ServerInterface annotations, and every
		// request method below delegates to it.
		instance.consoleInterface = retrofit.create(ServerInterface.class);

		return instance;
	}

	/**
	 * Returns the request URL without the authorization key, so it can be logged.
	 */
	private static HttpUrl loggableUrl(retrofit2.Call<?> call) {
		// Removes every "authkey" query parameter so the logged URL leaves the key out. Only GET
		// calls carry the key in the query; POST calls send it in the body.
		return call.request().url().newBuilder()
				.removeAllQueryParameters(ServerInterface.INTERFACE_KEY_AUTHENTICATION).build();
	}

	/**
	 * performs a server register and requests the confirm mail
	 *
	 * @param params - Map of parameters for request entity body
	 * @param cb - callback to handle response from server
	 */
	public synchronized void register(Map<String, String> params, Callback<ServerResponse> cb) {
		// enqueue is asynchronous, and on Android the callback runs on the main thread by default.
		// synchronized covers only building and queueing the call, not the network round trip.
		consoleInterface.register(params).enqueue(cb);
	}

	/**
	 * performs a login with the specified credentials
	 *
	 * @param email - User's email
	 * @param pw - User's password
	 * @param cb - callback to handle response from server
	 */
	public synchronized void login(String email, String pw, Callback<ServerLoginResponse> cb) {
		// get current time stamp
		long ts = System.currentTimeMillis() / 1000L;
		// Login sends Unix seconds as a decimal string, e.g. 1234567 ms / 1000 = "1234". Integer
		// division drops the milliseconds.
		consoleInterface.login(email, pw, String.valueOf(ts)).enqueue(cb);
	}

	/**
	 * performs a logout
	 *
	 * @param authkey - Authorization Key
	 * @param cb - callback to handle response from server
	 */
	public synchronized void logout(String authkey, Callback<ServerResponse> cb) {
		consoleInterface.logout(authkey).enqueue(cb);
	}

	/**
	 * get the current signed-in user's profile, authentication is needed
	 *
	 * @param authKey - Authorization Key
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getProfile(String authKey, Callback<ServerProfileResponse> cb) {
		consoleInterface.getProfile(authKey).enqueue(cb);
	}

	/**
	 * deletes profile, authentication is needed
	 *
	 * @param authKey - Authorization Key
	 * @param cb - callback to handle response from server
	 */
	public synchronized void deleteProfile(String authKey, Callback<ServerResponse> cb) {
		consoleInterface.deleteProfile(authKey).enqueue(cb);
	}

	/**
	 * updates profile at konsole server
	 *
	 * @param params - Map of parameters for request entity body
	 * @param cb - callback to handle response from server
	 */
	public synchronized void updateProfile(Map<String, String> params, Callback<ServerResponse> cb) {
		consoleInterface.updateProfile(params).enqueue(cb);
	}

	/**
	 * gets location list for locations which are in the given geo boundary
	 *
	 * @param lat_n - Latitude North
	 * @param lat_s - Latitude South
	 * @param lon_w - Longitude West
	 * @param lon_e - Longitude East
	 * @param cb - callback to handle response from server
	 */
	public void getLocationList(double lat_n, double lat_s, double lon_w, double lon_e, Callback<LocationResponse> cb) {
		// This is the plain locList request, with neither the grouped nor the detail flag. The
		// doubles go into the query as their string form, e.g. 48.1 gives "48.1".
		consoleInterface.getLocationList(lat_n, lat_s, lon_w, lon_e).enqueue(cb);
	}

	/**
	 * This will get a list of locations grouped by location ID, 
	 * for locations which are in the given geo boundary
	 * Calls api: /api/locList?grouped=1
	 * 
	 * @param lat_n - Latitude North
	 * @param lat_s - Latitude South
	 * @param lon_w - Longitude West
	 * @param lon_e - Longitude East
	 * @param map_w - Map Width
	 * @param map_h - Map Height
	 * @param marker_w - Marker Width
	 * @param marker_h - Marker Height
	 * @param authKey - additional query parameters
	 * @param cb - callback to handle response from server
	 * 
	 */
	public void getGroupedLocationList(double lat_n, double lat_s, double lon_w, double lon_e, 
			double map_w, double map_h, double marker_w, double marker_h,
			Map<String, String> authKey, Callback<LocationResponse> cb) {

		// The entries of the authKey map are appended as extra query parameters after the eight
		// fixed ones. Retrofit rejects a null map.
		retrofit2.Call<LocationResponse> call = consoleInterface.getGroupedLocationList(
				lat_n, lat_s, lon_w, lon_e, map_w, map_h, marker_w, marker_h, authKey);

		// request() builds the request without sending it, so logging the URL here costs no
		// network access.
		Log.v(TAG, "getGroupedLocationList - url:" + call.request().url());

		call.enqueue(cb);
	}
	
	/**
	 * Gets list of locations without grouping by location ids
	 * for locations which are in the given geo boundary.
	 * Calls api /api/locList?detail=1
	 * 
	 * @param lat_n - Latitude North
	 * @param lat_s - Latitude South
	 * @param lon_w - Longitude West
	 * @param lon_e - Longitude East
	 * @param authKey - additional query parameters
	 * @param cb - callback to handle response from server
	 * 
	 */
	public void getDetailedLocationList(double lat_n, double lat_s, double lon_w, double lon_e, 
			Map<String, String> authKey, Callback<LocationResponse> cb) {

		// Same as the grouped list, but the path carries detail=1 and no map or marker sizes are
		// sent.
		retrofit2.Call<LocationResponse> call = consoleInterface.getDetailedLocationList(
				lat_n, lat_s, lon_w, lon_e, authKey);

		Log.v(TAG, "getDetailedLocationList - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * No authentication is sent. A null locationId makes Retrofit leave the locationId parameter
	 * out of the URL.
	 */
	public void getLocationDetails(Long locationId, Callback<LocationDetailResponse> cb)
	{
		retrofit2.Call<LocationDetailResponse> call =
				consoleInterface.getLocationDetails(
						locationId);

		Log.v(TAG, "getLocationDetails - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * creates a cooking event on the server
	 * 
	 * @param recipeId - recipe id
	 * @param ts - time stamp
	 * @param authKey - authorization key
	 * @param description - event description
	 * @param title - event title
	 * @param location - event location
	 * @param userCount - number of participants
	 * @param cb - callback to handle response from server
	 */
	public synchronized void createCookingEvent(long recipeId,
			long ts,
			String authKey,
			String description,
			String title,
			String location,
			String userCount,
			Callback<ServerCreateEventResponse> cb) {
		// ts is sent exactly as given. Unlike login, nothing here converts milliseconds to
		// seconds.
		retrofit2.Call<ServerCreateEventResponse> call = 
				consoleInterface.createCookingEvent(recipeId, ts, authKey, description, title, location, userCount);

		Log.v(TAG, "createCookingEvent - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * Takes the same fields as createCookingEvent plus eventId, and the answer is parsed as the
	 * same response type.
	 */
	public synchronized void updateCookingEvent (long eventId,
			long recipeId,
			long ts,
			String authKey,
			String description,
			String title,
			String location,
			String userCount,
			Callback<ServerCreateEventResponse> cb) {
		retrofit2.Call<ServerCreateEventResponse> call =
				consoleInterface.updateCookingEvent(eventId, recipeId, ts, authKey, description, title, location, userCount);

		Log.v(TAG, "updateCookingEvent - url:" + call.request().url());

		call.enqueue(cb);
	}

	public synchronized void sendEventInvite(Map<String, String> params, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call =
				consoleInterface.sendEventInvite(params);

		Log.v(TAG, "sendEventInvite - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * Blocking variant: it runs on the calling thread and throws IOException on network failure.
	 * It does not hold this instance's lock, so other synchronized methods do not wait for the
	 * round trip. On Android it must not run on the main thread.
	 */
	public Response<ServerResponse> sendEventInvite(Map<String, String> params) throws IOException {
		retrofit2.Call<ServerResponse> call =
				consoleInterface.sendEventInvite( params);

		Log.v(TAG, "sendEventInvite - url:" + call.request().url());

		return call.execute();
	}

	/**
	 * method to get events, authentication is needed
	 *
	 * @param authKey - authorization key
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getCookingEvents(String authKey, Callback<GetEventsResponse> cb) {
		retrofit2.Call<GetEventsResponse> call =
				consoleInterface.getCookingEvents(authKey);

		// The key travels in the query string, so the URL is logged through loggableUrl.
		Log.v(TAG, "getCookingEvents - url:" + loggableUrl(call));

		call.enqueue(cb);
	}

	/**
	 * method to get detailed event information
	 *
	 * @param authkey - authorization Key
	 * @param eventId - eventId
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getCookingEventDetails(String authkey, Long eventId, Callback<CookingEvent> cb) {
		retrofit2.Call<CookingEvent> call = consoleInterface.getCookingEventByID(authkey, eventId);

		Log.v(TAG, "getCookingEventDetails - url:" + loggableUrl(call));

		call.enqueue(cb);
	}

	/**
	 * method to get detailed event information
	 *
	 * @param userCode - user_code
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getCookingEventDetailsByUserCode(String userCode, Callback<CookingEvent> cb) {
		// Identifies the event by user code alone, without an auth key.
		retrofit2.Call<CookingEvent> call = consoleInterface.getCookingEventByUserCode(userCode);

		Log.v(TAG, "getCookingEventDetails - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * method to get comments for cooking event, authentication is needed
	 *
	 * @param authkey - authorization Key
	 * @param eventId - eventId
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getEventWall(String authkey, Long eventId, Callback<GetEventWallResponse> cb) {
		retrofit2.Call<GetEventWallResponse> call = consoleInterface.getEventWall(authkey, eventId);

		Log.v(TAG, "getEventWall - url:" + loggableUrl(call));

		call.enqueue(cb);
	}

	/**
	 * method to create a new comment post for cooking event
	 *
	 * @param authkey - authorization Key
	 * @param eventId - eventId
	 * @param text - text message
	 * @param cb - callback to handle response from server
	 */
	public synchronized void postOnEventWall(String authkey, Long eventId, String text, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.postOnEventWall(authkey, eventId, text);

		Log.v(TAG, "postOnEventWall - url:" + call.request().url());

		call.enqueue(cb);
	}
	
	/**
	 * gets the ingredients for cooking event.
	 * 
	 * authentication is needed
	 * 
	 * @param authKey - authorization Key
	 * @param eventID - eventId
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getEventIngredients(String authKey, Long eventID, Callback<GetEventIngredientsResponse> cb) {
		
		retrofit2.Call<GetEventIngredientsResponse> call = consoleInterface.getEventIngredients(authKey, eventID);
		
		Log.v(TAG, "getEventIngredients - url:" + loggableUrl(call));
		
		call.enqueue(cb);
	}

	/**
	 * Overload keyed by user code instead of auth key and event id.
	 */
	public synchronized void getEventIngredients(String userCode, Callback<GetEventIngredientsResponse> cb) {

		retrofit2.Call<GetEventIngredientsResponse> call = consoleInterface.getEventIngredients(userCode);

		Log.v(TAG, "getEventIngredients - url:" + call.request().url());

		call.enqueue(cb);
	}

	public synchronized void eventBringIngredient(Map<String, String> params, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.eventBringIngredient(params);

		Log.v(TAG, "postOnEventWall - url:" + call.request().url());

		call.enqueue(cb);
	}

	/**
	 * Posts to the same endpoint as setStatusForCookingEvent, but identifies the event by user
	 * code instead of auth key and event id.
	 */
	public synchronized void setStatusForCookingEventByUserCode(String userCode, String state, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.updateStatusForCookingEventByUserCode(userCode, state);

		Log.v(TAG, "setStatusForCookingEventByUserCode status - url:" + call.request().url());

		call.enqueue(cb);
	}

	public synchronized void setStatusForCookingEvent(String authKey, Long eventId, String state, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.updateStatusForCookingEvent(authKey, eventId, state);

		Log.v(TAG, "setCookingEvent status - url:" + call.request().url());

		call.enqueue(cb);
	}

	public synchronized void cancelCookingEvent(String authKey, Long eventId, Callback<ServerResponse> cb)
	{
		retrofit2.Call<ServerResponse> call = consoleInterface.cancelEvent(authKey, eventId);

		Log.v(TAG, "cancelCookingEvent status - url:" + call.request().url());


		call.enqueue(cb);
	}

	/**
	 * method to receive a recipe wall, authentication is not needed
	 *
	 * @param id - Recipe Id
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getRecipeWall(Long id, Callback<GetRecipeWallResponse> cb) {
		// No authentication is needed to read a recipe wall.
		retrofit2.Call<GetRecipeWallResponse> call = consoleInterface.getRecipeWall(id);
		Log.v(TAG, "getRecipeWall - url:" + call.request().url());
		call.enqueue(cb);
	}

	/**
	 * method to create a new comment post for recipe
	 *
	 * @param authkey - authorization Key
	 * @param id - Recipe Id
	 * @param text - text message
	 * @param cb - callback to handle response from server
	 */
	public synchronized void postOnRecipeWall(String authkey, Long id, String text, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.postOnRecipeWall(authkey, id, text);
		Log.v(TAG, "postOnRecipeWall - url:" + call.request().url());
		call.enqueue(cb);
	}

	/**
	 * method to get info if user has already cooked the recipe
	 *
	 * @param authkey - authorization Key
	 * @param id - Recipe ID
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getRecipeCooked(String authkey, Long id, Callback<GetRecipeCookedResponse> cb) {
		retrofit2.Call<GetRecipeCookedResponse> call = consoleInterface.getRecipeCooked(authkey, id);
		Log.v(TAG, "getRecipeCooked - url:" + loggableUrl(call));
		call.enqueue(cb);
	}

	/**
	 * method to mark this recipe as cooked
	 *
	 * @param authkey - authorization Key
	 * @param id - Recipe ID
	 * @param cb - callback to handle response from server
	 */
	public synchronized void postOnRecipeCooked(String authkey, Long id, Callback<ServerResponse> cb) {
		retrofit2.Call<ServerResponse> call = consoleInterface.postOnRecipeCooked(authkey, id);
		Log.v(TAG, "postOnRecipeCooked - url:" + call.request().url());
		call.enqueue(cb);
	}

	/**
	 * method to get JSON description for image gallery view.
	 *
	 * @param gid - Gallery Id
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getGallery(String gid, Callback<GalleryResponse> cb) {
		retrofit2.Call<GalleryResponse> call = consoleInterface.getGallery(gid);
		Log.v(TAG, "getGallery - url:" + call.request().url());
		call.enqueue(cb);
	}

	/**
	 * method to get the user_store
	 *
	 * @param authKey - authorization Key
	 * @param ver - needed User-Store-Version
	 * @param deviceKey - device-Key
	 * @param dev - device
	 * @param app_user_type - user store type
	 * @param cb - callback to handle response from server
	 */
	public synchronized void getUserStore(String authKey, String ver, String deviceKey, String dev,
                                          String app_user_type, Callback<GetUserStoreResponse> cb)
	{
		// The user store expects multipart/form-data rather than URL-encoded fields, so the body
		// is built here instead of with @Field. Every value must be non-null, because OkHttp
		// cannot create a part from a null string.
		MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_AUTHKEY, authKey)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_VERSION, ver)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DEVICEKEY, deviceKey)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DEVICE, dev)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_TYPE, app_user_type).build();
		retrofit2.Call<GetUserStoreResponse> call = consoleInterface.getUserStore(requestBody);
		// The auth key goes in the body, so the logged URL contains no key.
		Log.v(TAG, "UserStore - getUserStore => URL :: " + call.request().url() + " TYP :: " + app_user_type);
		Log.v(TAG, "UserStore - getUserStore => Request Body ::" +
				"\ntyp = " + app_user_type +
				"\ndev = " + dev +
				"\nver = " + ver +
				"\ndk = " + deviceKey);

		call.enqueue(cb);
	}

	/**
	 * method to put and/or update userdata in the user_store
	 *
	 * @param authKey - authorization Key
	 * @param deviceKey - device-Key
	 * @param type - user store type
	 * @param dev - device
	 * @param did - Device-Id
	 * @param action - Identification-Action
	 * @param data - User-Data
	 * @param cb - callback to handle response from server
	 */
	public synchronized void putUserStore(String authKey, String deviceKey, String dev, String type, String did,
                                          String action, String data, Callback<PutUserStoreResponse> cb)
	{
		// Same multipart form as getUserStore, with seven parts. The parts are sent in the order
		// they are added.
		MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_AUTHKEY, authKey)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DEVICEKEY, deviceKey)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DEVICE, dev)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_TYPE, type)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DID, did)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_ACTION, action)
				.addFormDataPart(ServerInterface.INTERFACE_KEY_USER_STORE_DATA, data).build();
		retrofit2.Call<PutUserStoreResponse> call = consoleInterface.putUserStore(requestBody);
		Log.v(TAG, "UserStore - putUserStore => URL :: " + call.request().url() + " TYP :: " + type);
		Log.v(TAG, "UserStore - putUserStore => Request Body ::" +
					"\ntyp = " + type +
					"\ndev = " + dev +
					"\ndid = " + did +
					"\naction = " + action +
					"\ndk = " + deviceKey +
					"\ndata = " + data);

		call.enqueue(cb);
	}
	
}
