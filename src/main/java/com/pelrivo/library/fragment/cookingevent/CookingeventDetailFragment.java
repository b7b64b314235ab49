/*
 * Shows a cooking event loaded from the server and sends the viewer's actions back. The tab
 * manager first hands over the event key through onSetData, then reports visibility.
 * onVisibilityChange or onViewCreated then calls refreshEvent, whose callback fills the screen and
 * chains refreshWall. Accept, decline, wall posts and cancel each send a request whose callback
 * reloads, clears the input or leaves the screen. Every callback that touches views checks
 * viewCreated first, because replies can arrive after onDestroyView.
 */
package com.pelrivo.library.fragment.cookingevent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.CookingEventLight;
import com.pelrivo.library.server.EventParticipant;
import com.pelrivo.library.server.GetEventWallResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.server.WallPost;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.IFragmentState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One cooking event as /api/event returns it: opened with a CookingEventLight from the list (auth
 * key and event id) or with the user code of a kochevent/&lt;code&gt; link. A guest accepts or
 * declines, the host edits or cancels, everyone opens the ingredients and, when logged in, reads
 * and writes the wall.
 */
public class CookingeventDetailFragment extends Fragment implements IFragmentData, IFragmentState, View.OnClickListener {

	public static final String TAG = "CookingeventDetailFragment";

	/**
	 * Set from a list row and exclusive with userCode: onSetData clears whichever one the other
	 * replaces.
	 */
	private CookingEventLight eventLight;
	private String userCode;
	/**
	 * The last event the server returned. It stays null until the first successful load, and while
	 * it is null onClick ignores every button except back.
	 */
	private CookingEvent cookingEvent;

	/**
	 * True between onViewCreated and onDestroyView; callbacks test it before touching the view
	 * fields.
	 */
	private boolean viewCreated = false;
	/**
	 * Remembers a show that came before the view existed, so onViewCreated can run the load it
	 * missed.
	 */
	private boolean shownBeforeView = false;

	private TextView errorMessage;
	private View content;
	private TextView tv_title;
	private TextView tv_date;
	private TextView tv_location;
	private TextView tv_host;
	private TextView tv_recipe;
	private TextView tv_descr;
	private View container_answer;
	private View container_host;
	private View container_wallBox;
	private LinearLayout container_participants;
	private LinearLayout container_wall;
	private EditText et_wall;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cookingevent_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		errorMessage = view.findViewById(R.id.error_message);
		content = view.findViewById(R.id.scrollview_fragment_cookingevent_detail);
		tv_title = view.findViewById(R.id.tv_title_fragment_cookingevent_detail);
		tv_date = view.findViewById(R.id.tv_date_fragment_cookingevent_detail);
		tv_location = view.findViewById(R.id.tv_location_fragment_cookingevent_detail);
		tv_host = view.findViewById(R.id.tv_host_fragment_cookingevent_detail);
		tv_recipe = view.findViewById(R.id.tv_recipe_fragment_cookingevent_detail);
		tv_descr = view.findViewById(R.id.tv_descr_fragment_cookingevent_detail);
		container_answer = view.findViewById(R.id.container_answer_fragment_cookingevent_detail);
		container_host = view.findViewById(R.id.container_host_fragment_cookingevent_detail);
		container_wallBox = view.findViewById(R.id.container_wall_box_fragment_cookingevent_detail);
		container_participants = view.findViewById(R.id.container_participants_fragment_cookingevent_detail);
		container_wall = view.findViewById(R.id.container_wall_fragment_cookingevent_detail);
		et_wall = view.findViewById(R.id.et_wall_fragment_cookingevent_detail);

		view.findViewById(R.id.btn_back_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_accept_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_decline_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_edit_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_ingredients_fragment_cookingevent_detail).setOnClickListener(this);
		view.findViewById(R.id.btn_wall_post_fragment_cookingevent_detail).setOnClickListener(this);

		// Set before the deferred refresh, because the event callback drops replies while this is
		// false.
		viewCreated = true;
		// Shown while the activity was still being created (a link): the view came after.
		if (shownBeforeView) {
			shownBeforeView = false;
			refreshEvent();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Replies that arrive after this are dropped by the callbacks instead of touching the old
		// layout's views.
		viewCreated = false;
	}

	/**
	 * obj[0] is the CookingEventLight of a list row or the user code of a link. The event is loaded
	 * when the fragment becomes visible, which the tab manager reports after the data.
	 */
	@Override
	public void onSetData(Object... obj) {
		// An empty call, or an argument of another type, leaves both keys unchanged.
		if (obj != null && obj.length > 0) {
			if (obj[0] instanceof CookingEventLight) {
				eventLight = (CookingEventLight) obj[0];
				userCode = null;
			} else if (obj[0] instanceof String) {
				userCode = (String) obj[0];
				eventLight = null;
			}
		}
	}

	/**
	 * Loads again each time it is shown, so returning from the form or the ingredients shows the
	 * server's state.
	 */
	@Override
	public void onVisibilityChange(boolean visible) {
		// Trace: a show before the view exists sets shownBeforeView, and onViewCreated then loads.
		// A show afterwards loads at once. A hide resets the flag, so a later view creation does
		// not load.
		if (visible && viewCreated) {
			refreshEvent();
		} else {
			shownBeforeView = visible;
		}
	}

	private String getAuthKey() {
		// Read fresh on every call, so a login or logout between loads changes which requests go
		// out and whether the wall box shows.
		return SettingsHelper.getString(getContext(), "authkey");
	}

	private boolean isOpenedByUserCode() {
		// A list row wins over a code: the code path counts only when no CookingEventLight is set.
		return eventLight == null && StringUtils.isNotEmpty(userCode);
	}

	private void refreshEvent() {
		errorMessage.setVisibility(View.GONE);
		// A list row needs an auth key. Without one, neither request goes out and the screen keeps
		// its current state.
		if (eventLight != null && StringUtils.isNotEmpty(getAuthKey())) {
			ServerAPIManager.getInstance(getContext()).getCookingEventDetails(getAuthKey(), eventLight.getEventId(), eventResponse);
		} else if (isOpenedByUserCode()) {
			// Here the user code alone identifies the viewer, so no auth key is sent.
			ServerAPIManager.getInstance(getContext()).getCookingEventDetailsByUserCode(userCode, eventResponse);
		}
	}

	private Callback<CookingEvent> eventResponse = new Callback<CookingEvent>() {
		@Override
		public void onResponse(Call<CookingEvent> call, Response<CookingEvent> response) {
			// A reply for a destroyed view is dropped, so the event is not stored either.
			if (!viewCreated) {
				return;
			}
			// A body with a nonzero error code is handled like a missing body: content hidden,
			// error message shown.
			if (response.body() != null && response.body().getError() == 0) {
				cookingEvent = response.body();
				showEvent();
				refreshWall();
			} else {
				content.setVisibility(View.GONE);
				errorMessage.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFailure(Call<CookingEvent> call, Throwable t) {
			if (viewCreated) {
				content.setVisibility(View.GONE);
				errorMessage.setVisibility(View.VISIBLE);
			}
		}
	};

	private void showEvent() {
		content.setVisibility(View.VISIBLE);
		tv_title.setText(cookingEvent.getTitle());
		tv_date.setText(cookingEvent.getDate());
		tv_location.setText(cookingEvent.getLocation());
		tv_descr.setText(cookingEvent.getDescr());
		// The host name goes through a format string; an event without a host shows an empty line.
		tv_host.setText(cookingEvent.getHost() != null ? getString(R.string.fragment_cookevent_detail_host, cookingEvent.getHost().getName()) : "");

		Recipe recipe = null;
		// The recipe title comes from the local Realm, not the reply, so a recipe id missing
		// locally shows an empty line.
		if (cookingEvent.getRecipeId() != null) {
			recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", cookingEvent.getRecipeId()).findFirst();
		}
		tv_recipe.setText(recipe != null ? getString(R.string.fragment_cookevent_detail_recipe, recipe.getTxt()) : "");

		EventParticipant me = null;
		// Rows are rebuilt from scratch on every load, so a reload never duplicates participants.
		container_participants.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (cookingEvent.getParticipants() != null) {
			for (EventParticipant participant : cookingEvent.getParticipants()) {
				// The participant flagged as the viewer decides the buttons below; if several are
				// flagged, the last one wins.
				if (participant.isMe()) {
					me = participant;
				}
				View row = inflater.inflate(R.layout.listitem_cookevent_participant, container_participants, false);
				((TextView) row.findViewById(R.id.tv_name_listitem_cookevent_participant)).setText(participant.getName());
				int state;
				int icon;
				// Host is tested first, so a host who is also accepted still shows as hosting.
				// Anyone neither accepted nor declined shows as invited.
				if (participant.isHost()) {
					state = R.string.state_hosting;
					icon = R.drawable.ic_member_accept;
				} else if (participant.isAccepted()) {
					state = R.string.state_coming;
					icon = R.drawable.ic_member_accept;
				} else if (participant.isDeclined()) {
					state = R.string.state_unavailable;
					icon = R.drawable.ic_member_declined;
				} else {
					state = R.string.state_invited;
					icon = R.drawable.ic_member_outstanding;
				}
				((TextView) row.findViewById(R.id.tv_state_listitem_cookevent_participant)).setText(state);
				((ImageView) row.findViewById(R.id.iv_state_listitem_cookevent_participant)).setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
				container_participants.addView(row);
			}
		}

		// Trace: a viewer not among the participants sees neither button row, a viewer who hosts
		// gets only the host row, and any other viewer gets the answer row.
		boolean hosting = me != null && me.isHost();
		// A guest answers; the host edits or cancels. The wall needs a login.
		container_answer.setVisibility(me != null && !hosting ? View.VISIBLE : View.GONE);
		container_host.setVisibility(hosting ? View.VISIBLE : View.GONE);
		container_wallBox.setVisibility(StringUtils.isNotEmpty(getAuthKey()) ? View.VISIBLE : View.GONE);
	}

	private void refreshWall() {
		// Cleared before the request, so a failed or refused wall load leaves an empty wall rather
		// than stale posts.
		container_wall.removeAllViews();
		if (StringUtils.isNotEmpty(getAuthKey())) {
			ServerAPIManager.getInstance(getContext()).getEventWall(getAuthKey(), cookingEvent.getEventId(), wallResponse);
		}
	}

	private Callback<GetEventWallResponse> wallResponse = new Callback<GetEventWallResponse>() {
		@Override
		public void onResponse(Call<GetEventWallResponse> call, Response<GetEventWallResponse> response) {
			// Any of these conditions leaves the wall as refreshWall cleared it.
			if (!viewCreated || response.body() == null || response.body().error != 0 || response.body().data == null) {
				return;
			}
			// Newest post first.
			List<WallPost> posts = Arrays.asList(response.body().data);
			// Arrays.asList is backed by the reply's array, so the sort reorders that array in
			// place; reverseOrder inverts WallPost's natural ordering.
			Collections.sort(posts, Collections.reverseOrder());

			// Cleared again because two wall loads can overlap, for example a post right after an
			// event load, and each reply must replace the rows, not append to them.
			container_wall.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (WallPost post : posts) {
				View row = inflater.inflate(R.layout.listitem_cookevent_wall, container_wall, false);
				((TextView) row.findViewById(R.id.tv_author_listitem_cookevent_wall)).setText(post.name);
				((TextView) row.findViewById(R.id.tv_date_listitem_cookevent_wall)).setText(post.getDate());
				((TextView) row.findViewById(R.id.tv_message_listitem_cookevent_wall)).setText(post.txt);
				container_wall.addView(row);
			}
		}

		@Override
		public void onFailure(Call<GetEventWallResponse> call, Throwable t) {
		}
	};

	/**
	 * Answer of an accept or decline: on success the event is loaded again.
	 */
	private Callback<ServerResponse> reloadOnSuccess = new Callback<ServerResponse>() {
		@Override
		public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
			// On success a fresh load shows the new answer. The reload is skipped once the view is
			// gone, while errors still show a toast.
			if (response.body() != null && response.body().error == 0) {
				if (viewCreated) {
					refreshEvent();
				}
			} else {
				showError();
			}
		}

		@Override
		public void onFailure(Call<ServerResponse> call, Throwable t) {
			showError();
		}
	};

	/**
	 * Needs an attached activity, so a reply that arrives after detaching shows nothing.
	 */
	private void showError() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), getString(R.string.upload_error_occured), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reached only with cookingEvent loaded, through onClick's guard. An event opened by code
	 * sends the code instead of the auth key and event id.
	 */
	private void setState(String state) {
		if (isOpenedByUserCode()) {
			ServerAPIManager.getInstance(getContext()).setStatusForCookingEventByUserCode(userCode, state, reloadOnSuccess);
		} else {
			ServerAPIManager.getInstance(getContext()).setStatusForCookingEvent(getAuthKey(), cookingEvent.getEventId(), state, reloadOnSuccess);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back_fragment_cookingevent_detail) {
			// Back works even before the event has loaded.
			getActivity().onBackPressed();
		} else if (cookingEvent == null) {
			// nothing loaded yet
		} else if (id == R.id.btn_accept_fragment_cookingevent_detail) {
			setState(EventParticipant.STATE_COMING);
		} else if (id == R.id.btn_decline_fragment_cookingevent_detail) {
			setState(EventParticipant.STATE_UNAVAILABLE);
		} else if (id == R.id.btn_edit_fragment_cookingevent_detail) {
			((MainActivityBase) getActivity()).openFullscreenFormTab(CookingEventFormFragment.class, cookingEvent);
		} else if (id == R.id.btn_cancel_fragment_cookingevent_detail) {
			// Cancel asks first: only the positive button sends the request, and any other choice
			// just closes the dialog.
			DialogHelper.showDecisionDialog(getContext(), getString(R.string.alert_title_warn), getString(R.string.alert_message_cancel_event), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (which == DialogInterface.BUTTON_POSITIVE) {
						ServerAPIManager.getInstance(getContext()).cancelCookingEvent(getAuthKey(), cookingEvent.getEventId(), cancelResponse);
					}
				}
			});
		} else if (id == R.id.btn_ingredients_fragment_cookingevent_detail) {
			((MainActivityBase) getActivity()).getTabManager().show(CookingEventIngredientsFragment.class)
					.setData(eventLight != null ? eventLight : userCode, cookingEvent.getTitle(), cookingEvent.getEventId())
					.commit();
		} else if (id == R.id.btn_wall_post_fragment_cookingevent_detail) {
			// Trimmed, so a message of only spaces is not posted; the field keeps its text until
			// the server accepts the post.
			String text = et_wall.getText().toString().trim();
			if (StringUtils.isNotEmpty(text)) {
				ServerAPIManager.getInstance(getContext()).postOnEventWall(getAuthKey(), cookingEvent.getEventId(), text, wallPostResponse);
			}
		}
	}

	private Callback<ServerResponse> wallPostResponse = new Callback<ServerResponse>() {
		@Override
		public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
			if (response.body() != null && response.body().error == 0) {
				if (viewCreated) {
					// The input is cleared only after the server accepts the post, and the wall
					// then reloads to show it.
					et_wall.setText("");
					refreshWall();
				}
			} else {
				showError();
			}
		}

		@Override
		public void onFailure(Call<ServerResponse> call, Throwable t) {
			showError();
		}
	};

	/**
	 * A canceled event leaves the detail; the list shows it greyed out.
	 */
	private Callback<ServerResponse> cancelResponse = new Callback<ServerResponse>() {
		@Override
		public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
			// Leaving goes through the activity's back handling, guarded because the fragment may
			// have detached.
			if (response.body() != null && response.body().error == 0) {
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			} else {
				showError();
			}
		}

		@Override
		public void onFailure(Call<ServerResponse> call, Throwable t) {
			showError();
		}
	};
}
