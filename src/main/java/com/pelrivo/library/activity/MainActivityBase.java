/*
 * Base activity for the main screen: it opens the local document store and profile helper on
 * create, routes launch extras and back presses through a tab manager that subclasses must assign,
 * and runs user-store syncing through a Handler. On each resume a PUT message is scheduled. The
 * callback uploads the oldest pending UserStoreSync record, or, when none is pending, schedules a
 * GET that asks for the user store of each supported sync type along with its stored version.
 * Messages are ignored while the activity is finishing, destroyed or the app is in the background.
 * All pending messages are cleared in onPause, onStop and onDestroy.
 */
package com.pelrivo.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.NetworkConnectionHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.breakingpush.BreakingPush;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.library.util.PushUtils;
import com.pelrivo.tools.library.widgets.DynamicTabManager;

import io.realm.Realm;
import io.realm.Sort;

import org.apache.commons.lang.StringUtils;

public abstract class MainActivityBase extends AppCompatActivity implements
												NetworkConnectionHelper.NetworkStateReceiverListener {

	private static final String TAG = MainActivityBase.class.getSimpleName();

	public static final String EXTRA_FRAGMENT_CLASS = "FRAGMENT.CLASS";
	public static final String EXTRA_FRAGMENT_DATA = "FRAGMENT.DATA";
	public static final String EXTRA_ACTIVITY_CLASS = "ACTIVITY.CLASS";
	public static final String EXTRA_ACTIVITY_DATA = "ACTIVITY.DATA";
	public static final String EXTRA_ACTIVITY_TYPE = "ACTIVITY.TYPE";
	public static final String EXTRA_IS_FULLSCREEN = "FULLSCREEN";

	/**
	 * Message what codes for userStoreSyncHandler; the two recipe codes come from
	 * getHandlerWhatForSyncType, so each sync type gets its own code and removeMessages replaces
	 * only requests of that type.
	 */
	public static final int PUT_USER_STORE_SYNC = 1;
	public static final int GET_USER_STORE_SYNC = 2;
	public static final int GET_USER_STORE_SYNC_RECIPE_BOOK = 3;
	public static final int GET_USER_STORE_SYNC_RECIPE_NOTES = 4;

	// Tab Manager
	protected DynamicTabManager tabManager = null;

	private boolean isPlayingVideo = false;
	private Handler userStoreSyncHandler = null;
	/**
	 * Each branch runs only when the profile helper has an auth key; returning true marks every
	 * message as handled, including unknown what codes such as -1.
	 */
	private final Handler.Callback userStoreSyncCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Skipped messages are dropped, not deferred; the next onResume schedules a fresh PUT
			// pass.
			if (isFinishing() || !Application.isAppInForeground()) {
				return true;
			}
			if (isDestroyed()) {
				return true;
			}
			switch (msg.what) {
				case PUT_USER_STORE_SYNC:
					if (Application.getProfileHelper().hasAuthKey()) {
						checkAndSyncPendingUserStoreData();
					}
					break;
				case GET_USER_STORE_SYNC:
					if (Application.getProfileHelper().hasAuthKey()) {
						getUserStoreSync();
					}
					break;
				case GET_USER_STORE_SYNC_RECIPE_BOOK:
				case GET_USER_STORE_SYNC_RECIPE_NOTES:
					if (Application.getProfileHelper().hasAuthKey()) {
						// msg.obj holds the sync type label and arg1 the stored version, both
						// filled in by getUserStoreSyncForType.
						Application.getProfileHelper().getUserStore(MainActivityBase.this, (String) msg.obj, msg.arg1);
					}
					break;
			}
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// local documents
		LocalDocumentStore.init(getApplicationContext());

		// user helper
		Application.initializeProfileHelper(this);

		// migrate the old single user type setting to the user types setting
		if (SettingsHelper.contains(this, "app_user_typ")) {
			// The legacy single value moves into "app_user_typs" as a string, and the old key is
			// set to -1 so the >= 0 check skips it on later starts, e.g. 3 becomes "3" and the old
			// key becomes -1.
			int app_user_typ = SettingsHelper.getInteger(this, "app_user_typ");

			if (app_user_typ >= 0) {
				SettingsHelper.set(this, "app_user_typs", String.valueOf(app_user_typ));
				SettingsHelper.set(this, "app_user_typ", -1);
			}
		}

		// Created without an explicit Looper, the Handler uses this thread's Looper; the later
		// null checks matter because onDestroy sets it to null.
		userStoreSyncHandler = new Handler(userStoreSyncCallback);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart: ");

		if (!PushUtils.isNotificationPermissionAsked(this)) {
			PushUtils.requestNotificationPermission(this);
		}

		Application.getTrackingHelper().onActivityStart(this);
		BreakingPush.getInstance().onMainActivityStart();

		// Bind to the service
		BreakingPush.getInstance().subscribe(null);
		Log.d(TAG, "try to bind gcm service");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// observe network
		registerReceiver(Application.getConnectionHelper(), Application.getConnectionIntentFilter());
		NetworkConnectionHelper.addListener(this);
		Application.getInstance().onActivityInForeground(this);
		if(isPlayingVideo()) {
			setIsPlayingVideo(false);
		}
		// Starts an upload pass 1000 ms after each resume; onPause removes it again, so syncing
		// happens only while resumed.
		putUserStoreSync(1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// unregister connection state
		unregisterReceiver(Application.getConnectionHelper());
		NetworkConnectionHelper.removeListener(this);
		userStoreSyncHandler.removeCallbacksAndMessages(null);
		Application.getInstance().onActivityInBackground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Application.getTrackingHelper().onActivityStop();
		userStoreSyncHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in three steps: the tab manager's own handling first, then a jump to the
		// home tab, and only from home the default behaviour.
		if (!tabManager.onBackPressed()) {
			if (!isInHomeTab()) {
				openHomeTab();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Extras from an intent that reaches an already running activity go through the same
		// routing as at launch.
		checkForExtras(intent);
	}

	@Override
	public void networkUnavailable() {
		DialogHelper.showInfoDialog(this, getString(R.string.alert_title_no_connection), getString(R.string.alert_message_no_connection), null);
	}

	public void putUserStoreSync() {
		putUserStoreSync(500);
	}

	/**
	 * Removing any queued PUT before posting collapses repeated calls into one, timed from the
	 * last call: calls at 0 ms and 300 ms with a 500 ms delay run once, at 800 ms.
	 */
	public void putUserStoreSync(long delay) {
		if (userStoreSyncHandler != null) {
			userStoreSyncHandler.removeMessages(PUT_USER_STORE_SYNC);
			userStoreSyncHandler.sendEmptyMessageDelayed(PUT_USER_STORE_SYNC, delay);
		}
	}

	private void checkAndSyncPendingUserStoreData() {
		Log.d(TAG, "checkAndSyncPendingUserStoreData");
		// Takes only the oldest pending record by timestamp, so one record is handled per pass.
		final UserStoreSync userStoreSync = KonsoleDataManager.getInstance().getRealm().where(UserStoreSync.class).sort("timestamp", Sort.ASCENDING).findFirst();
		if (userStoreSync != null) {
			String data = userStoreSync.getData();
			// Recipe-book records that are not deletions have their data replaced by recipe JSON
			// from the local document store. If the result is empty, the record is deleted and
			// another pass is scheduled, so the next pass takes the following record.
			if (StringUtils.equalsIgnoreCase(userStoreSync.getTyp(), ProfileHelper.SyncType.RECIPE_BOOK.label) && !StringUtils.equalsIgnoreCase(userStoreSync.getAction(), ProfileHelper.Action.D.toString())) {
				if(StringUtils.isNotEmpty(data) && LocalDocumentStore.getInstance() != null) {
					data = LocalDocumentStore.getInstance().getRecipeJSONFromRecipeBook(data);
				}
				if(StringUtils.isEmpty(data)) {
					KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							if(realm != null) {
								realm.where(UserStoreSync.class).equalTo("id", userStoreSync.getId()).findAll().deleteAllFromRealm();
							}
						}
					});
					putUserStoreSync();
					return;
				}
			}
			Application.getProfileHelper().putUserStore(this, userStoreSync.getId(), userStoreSync.getTyp(), userStoreSync.getDid(), userStoreSync.getAction(), data);
		} else if (userStoreSyncHandler != null) {
			userStoreSyncHandler.removeMessages(GET_USER_STORE_SYNC);
			userStoreSyncHandler.sendEmptyMessageDelayed(GET_USER_STORE_SYNC, 500);
		}
	}

	/**
	 * Returns -1 for null or unlisted types; the callback switch has no case for -1, so such
	 * messages do nothing.
	 */
	public int getHandlerWhatForSyncType(ProfileHelper.SyncType type) {
		if(type == null)
			return -1;
		switch (type) {
			case RECIPE_BOOK: return GET_USER_STORE_SYNC_RECIPE_BOOK;
			case RECIPE_NOTES: return GET_USER_STORE_SYNC_RECIPE_NOTES;
			default: return -1;
		}
	}

	public void getUserStoreSync() {
		Log.d(TAG, "getUserStoreSync");
		for(ProfileHelper.SyncType syncType: Application.getProfileHelper().getUserStoreSupportedTypes()) {
			String typ = syncType.label;
			// Each type is posted separately after 200 ms, and recipe book and notes use different
			// what codes, so neither request replaces the other.
			getUserStoreSyncForType(getHandlerWhatForSyncType(syncType), typ, 200);
		}
	}

	public void getUserStoreSyncForType(int what, String typ, long delayInMillis) {
		if(userStoreSyncHandler == null)
			return;
		Message msg = Message.obtain(userStoreSyncHandler);
		msg.what = what;
		// The stored version is narrowed to int so it fits in Message.arg1.
		msg.arg1 = (int)Application.getProfileHelper().getUserStoreVersion(this, typ);
		msg.obj = typ;

		// Replaces any queued request of the same what, so only the latest version for that type
		// is sent.
		userStoreSyncHandler.removeMessages(what);
		userStoreSyncHandler.sendMessageDelayed(msg, delayInMillis);
	}

	public void setIsPlayingVideo(boolean isPlayingVideo) {
		this.isPlayingVideo = isPlayingVideo;
	}

	public boolean isPlayingVideo() {
		return isPlayingVideo;
	}

	/**
	 * Requests from an intent launched from history are ignored. A fragment class in the extras
	 * takes priority over an activity class.
	 */
	protected void checkForExtras(Intent intent) {
		Bundle extras = intent.getExtras();

		// Fragment wanted
		if (extras != null && extras.containsKey(EXTRA_FRAGMENT_CLASS)
						&& (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {

			Object data = null;

			if (extras.containsKey(EXTRA_FRAGMENT_DATA)) {
				data = extras.get(EXTRA_FRAGMENT_DATA);
			}

			// Fullscreen wanted
			if (extras.containsKey(EXTRA_IS_FULLSCREEN)) {
				// Defaults to true when the key is missing; the flag is cleared before opening, so
				// the fullscreen form opens only while "first_start" is still set.
				if (SettingsHelper.getBoolean(getApplicationContext(), "first_start", true)) {
					SettingsHelper.set(this, "first_start", false);
					openFullscreenFormTab((Class<? extends Fragment>) extras.get(EXTRA_FRAGMENT_CLASS), data);
				}
			} else {
				DynamicTabManager.TransitionRequest transitionRequest = tabManager.show((Class<? extends Fragment>) extras.get(EXTRA_FRAGMENT_CLASS));

				if (data != null) {
					transitionRequest.setData(data);
				}

				transitionRequest.commit();
			}
		}
		// Activity wanted
		else if (extras != null && extras.containsKey(EXTRA_ACTIVITY_CLASS)
						&& (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {

			Object data = null;

			if (extras.containsKey(EXTRA_ACTIVITY_DATA)) {
				data = extras.get(EXTRA_ACTIVITY_DATA);
			}

			String activityType = "";
			if (extras.containsKey(EXTRA_ACTIVITY_TYPE)) {
				activityType = String.valueOf(extras.get(EXTRA_ACTIVITY_TYPE));
			}

			// Going into the gallery
			if (StringUtils.equalsIgnoreCase(activityType, "gallery")) {
				Intent in = new Intent(getBaseContext(), FullscreenGalleryActivity.class);
				in.putExtra("ARTICLE_ID_KEY", String.valueOf(data));
				startActivity(in);
			}
		}
	}

	public boolean isInHomeTab() {
		// Compares classes exactly, so a subclass of HomeFragment does not count as the home tab.
		return tabManager.getCurrentFragmentClass() != null && tabManager.getCurrentFragmentClass() == HomeFragment.class;
	}

	public void openHomeTab() {
		tabManager.changeTab(HomeFragment.class.getSimpleName());
	}

	public Fragment getCurrentFragment() {
		if (tabManager != null)
			return tabManager.getCurrentFragment();
		return null;
	}

	public void openFullscreenFormTab(Class<? extends Fragment> ftClass) {
		openFullscreenFormTab(ftClass, null);
	}

	@Override
	protected void onDestroy() {
		// The handler is emptied and set to null before super.onDestroy, so later putUserStoreSync
		// or getUserStoreSyncForType calls do nothing.
		userStoreSyncHandler.removeCallbacksAndMessages(null);
		userStoreSyncHandler = null;
		super.onDestroy();
		LocalDocumentStore.clear();
	}

	public void hideKeyBoard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
	}

	public DynamicTabManager getTabManager() {
		return tabManager;
	}

	public String getCurrentTab() {
		return tabManager.getCurrentTab();
	}

	public abstract void closeFullscreenFormFragment();

	@Override
	public void networkAvailable() {
		// do nothing
	}

	public abstract void openFullscreenFormTab(Class<? extends Fragment> ftClass, Object data);
}
