/*
 * Shows the user's cooking events as a sectioned list with an upcoming view and a past view. A
 * swipe or the fragment becoming visible asks the server for events using the stored auth key. The
 * response callback sorts the events into four buckets by hosting flag and timestamp.
 * showCurrentEvents or showPastEvents then rebuilds the shared listItems list, and
 * CookingEventAdapter draws it. The showingPastEvents flag picks which view a reload redraws, and
 * a back press leaves the past view. When no user is logged in, each entry point opens the login
 * chooser and continues only after it succeeds.
 */
package com.pelrivo.library.fragment.cookingevent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.CookingEventLight;
import com.pelrivo.library.server.GetEventsResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.tools.library.widgets.IFragmentState;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the list's item-click handler, a back-press receiver that can consume the press
 * while past events are shown, and a receiver of visibility changes from its host.
 */
public class CookingeventFragment extends Fragment implements AdapterView.OnItemClickListener, OnBackPressedListener, IFragmentState {

	public static final String TAG = "CookingeventFragment";

	private SwipeRefreshLayout swipeRefreshLayout;
	private ListView listView;
	private TextView tv_emptyList;
	private TextView errorMessage;
	private TextView tv_headerTitle;
	private RelativeLayout container_moreMenu;
	private TextView btn_more;
	private RelativeLayout btn_back;
	private CookingEventAdapter adapter;
	private TextView tv_amount_cookingevents;
	private TextView btn_newEvent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cookevent, container, false);
	}

	/**
	 * These four buckets are refilled from each successful response. The visible list is
	 * always rebuilt from them and never edited directly.
	 */
	private List<CookingEventLight> hostedEvents = new ArrayList<>();
	private List<CookingEventLight> invitedEvents = new ArrayList<>();
	private List<CookingEventLight> pastHostedEvents = new ArrayList<>();
	private List<CookingEventLight> pastInvitedEvents = new ArrayList<>();

	/**
	 * Stays null until onViewCreated, which onVisibilityChange checks for. After that, this exact
	 * list object backs the adapter, so the show methods fill it in place and then notify the
	 * adapter rather than swapping in a new list.
	 */
	private List<Object> listItems = null;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The list is created before the adapter so the adapter and the show methods share one
		// instance.
		listItems = new ArrayList<>();
		adapter = new CookingEventAdapter(getContext(), 0, listItems);

		errorMessage = (TextView) view.findViewById(R.id.error_message);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_fragment_cookevent);
		listView = (ListView) view.findViewById(R.id.lv_fragment_cookevent);
		tv_emptyList = (TextView) view.findViewById(R.id.tv_empty_list_fragment_cookevent);
		tv_amount_cookingevents = (TextView) view.findViewById(R.id.tv_amount_events_header_fragment_cookevent);
		tv_headerTitle = (TextView) view.findViewById(R.id.tv_title_header_fragment_cookevent);
		container_moreMenu = (RelativeLayout) view.findViewById(R.id.container_more_menu_fragment_cookevent);
		btn_newEvent = (TextView) view.findViewById(R.id.btn_new_event_fragment_cookevent);
		btn_more = (TextView) view.findViewById(R.id.btn_more_fragment_cookevent);
		btn_back = (RelativeLayout) view.findViewById(R.id.navigation_btn_back_past_events_fragment_cookevent);

		listView.setAdapter(adapter);
		// Clicks arrive at onItemClick with positions into listItems, which include section header
		// rows.
		listView.setOnItemClickListener(this);

		// The back button in the header calls onBackPressed, so it only does something while past
		// events are shown.
		btn_back.setOnClickListener(pastEventsOnClickListener);
		// The past-events button, saved-draft button, new-event button, more button and menu
		// overlay all share one listener, which tells them apart by view id.
		view.findViewById(R.id.btn_past_events_fragment_cookevent).setOnClickListener(currentEventsOnClickListener);
		view.findViewById(R.id.btn_saved_events_fragment_cookevent).setOnClickListener(currentEventsOnClickListener);
		btn_newEvent.setOnClickListener(currentEventsOnClickListener);
		btn_more.setOnClickListener(currentEventsOnClickListener);
		container_moreMenu.setOnClickListener(currentEventsOnClickListener);

		// A swipe only starts the request, because SwipeRefreshLayout turns its own spinner on
		// before calling this.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.i(TAG, "onRefresh called from SwipeRefreshLayout");

				updateCookingEvents();
			}
		});

		// Set last, so updateView, which touches the views bound above, only runs from
		// onVisibilityChange once every view is bound.
		viewCreated = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Reset so a later visibility change cannot reload into views that no longer exist.
		viewCreated = false;
	}

	private boolean viewCreated = false;

	@Override
	public void onVisibilityChange(boolean isVisible) {
		if (isVisible) {
			Application.getTrackingHelper().track(
					"Rezepte::Koch-Events",
					"Koch-Event_Übersicht_" + (Application.getProfileHelper().isLoggedIn() ? "angemeldet" : "unangemeldet"),
					"Sonstiges");
			// On each visible event the old rows are dropped before reloading, so stale events are
			// not shown while the request runs. The null check covers a visibility change before
			// the first onViewCreated.
			if (listItems != null && adapter != null) {
				listItems.clear();
				adapter.notifyDataSetChanged();
			}
		}
		// Tracking and clearing happen on any visible event, but reloading also needs a created
		// view.
		if (isVisible && viewCreated) {
			updateView();
		}
	}

	/**
	 * Receives the result of the request sent by updateCookingEvents. It refills the four buckets
	 * only when the body reports error 0, and it always stops the refresh spinner first.
	 */
	Callback<GetEventsResponse> getEventsResponse = new Callback<GetEventsResponse>() {
		@Override
		public void onResponse(Call<GetEventsResponse> call, Response<GetEventsResponse> response) {
			swipeRefreshLayout.setRefreshing(false);
			if (response.body() != null && response.body().error == 0) {
				// updateCookingEvents hid the list before the request, so it is shown again only
				// here, when events arrived.
				if (response.body().data.length > 0) {
					listView.setVisibility(View.VISIBLE);
					hostedEvents.clear();
					invitedEvents.clear();
					pastInvitedEvents.clear();
					pastHostedEvents.clear();
					// Each event lands in exactly one bucket. The timestamp is compared with
					// System.currentTimeMillis(), so a hosted event with a timestamp before now
					// goes to pastHostedEvents, and an invited one after now goes to
					// invitedEvents.
					for (CookingEventLight event : response.body().data) {
						if (event.isHosting())
							if (event.getTs() < System.currentTimeMillis())
								pastHostedEvents.add(event);
							else
								hostedEvents.add(event);
						else {
							if (event.getTs() < System.currentTimeMillis())
								pastInvitedEvents.add(event);
							else
								invitedEvents.add(event);
						}
					}

					// Redraws whichever view was active before the reload, so refreshing the past
					// view stays in the past view.
					if (showingPastEvents)
						showPastEvents();
					else
						showCurrentEvents();
				} else {
					// With zero events the buckets are emptied, and the count and empty label are
					// set here because neither show method runs. The list stays hidden as
					// updateCookingEvents left it.
					hostedEvents.clear();
					invitedEvents.clear();
					pastInvitedEvents.clear();
					pastHostedEvents.clear();
					tv_emptyList.setVisibility(View.VISIBLE);
					tv_amount_cookingevents.setText("0");
				}
			} else {
				// On a missing body or a nonzero error the buckets keep their previous contents
				// and only the error text appears.
				errorMessage.setVisibility(View.VISIBLE);
			}
			// Runs on every response branch so the adapter reflects whatever listItems now holds.
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(Call<GetEventsResponse> call, Throwable t) {
			// A network failure leaves the buckets and the hidden list as they were.
			swipeRefreshLayout.setRefreshing(false);
			errorMessage.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Entry point on becoming visible. When logged out it shows an empty state with count 0 and
	 * offers login, reloading only if login succeeds. When logged in it starts the spinner itself,
	 * since updateCookingEvents does not.
	 */
	private void updateView() {
		if (!Application.getProfileHelper().isLoggedIn()) {
			tv_amount_cookingevents.setText("0");
			tv_emptyList.setVisibility(View.VISIBLE);
			Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
				@Override
				public void onLoginDone(boolean success) {
					if (success) {
						swipeRefreshLayout.setRefreshing(true);
						updateCookingEvents();
					}
				}
			});
		} else {
			swipeRefreshLayout.setRefreshing(true);
			updateCookingEvents();
		}
	}

	/**
	 * Opens or closes the more menu and swaps the button label between close and more. The
	 * background is set to the secondary color in both states, and only the text color changes:
	 * primary while open, white while closed.
	 */
	private void setMoreContainerVisible(boolean visible){
		if(visible){
			container_moreMenu.setVisibility(View.VISIBLE);
			btn_more.setBackgroundColor(Application.getResourceHelper().getSecondaryColor(getContext()));
			btn_more.setText(getString(R.string.button_close));
			btn_more.setTextColor(Application.getResourceHelper().getPrimaryColor(getContext()));
		}
		else{
			container_moreMenu.setVisibility(View.GONE);
			btn_more.setBackgroundColor(Application.getResourceHelper().getSecondaryColor(getContext()));
			btn_more.setText(getString(R.string.button_more));
			btn_more.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		}
	}

	/**
	 * Used by the header back button and delegates to onBackPressed, so it returns from the past
	 * view to the current one.
	 */
	private View.OnClickListener pastEventsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	/**
	 * Dispatches the shared buttons by view id. Actions that need an account prompt for login
	 * first and repeat their work only on success.
	 */
	private View.OnClickListener currentEventsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_new_event_fragment_cookevent) {
				Application.getTrackingHelper().track("Rezepte::Koch-Events",
						"Koch-Event_Anlegen_" + (Application.getProfileHelper().isLoggedIn() ? "angemeldet" : "unangemeldet"),
						"Sonstiges");
				// A new event opens the form with an empty CookingEvent. After a late login the
				// list is reloaded as well, and the form opens without waiting for that reload.
				if (Application.getProfileHelper().isLoggedIn())
					((MainActivityBase) getActivity()).openFullscreenFormTab(CookingEventFormFragment.class, new CookingEvent());
				else
					Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
						@Override
						public void onLoginDone(boolean success) {
							if (success) {
								updateCookingEvents();
								((MainActivityBase) getActivity()).openFullscreenFormTab(CookingEventFormFragment.class, new CookingEvent());
							}
						}
					});

			} else if (id == R.id.btn_more_fragment_cookevent) {
				// Toggles on visibility: GONE opens the menu, and any other state closes it. After
				// a late login the menu is opened directly.
				if (Application.getProfileHelper().isLoggedIn())
					setMoreContainerVisible(container_moreMenu.getVisibility() == View.GONE);
				else
					Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
						@Override
						public void onLoginDone(boolean success) {
							if (success) {
								updateCookingEvents();
								setMoreContainerVisible(true);
							}
						}
					});

			} else if (id == R.id.container_more_menu_fragment_cookevent) {
				// A tap on the open menu's overlay closes it.
				if(container_moreMenu.getVisibility() == View.VISIBLE)
					setMoreContainerVisible(false);

			} else if (id == R.id.btn_saved_events_fragment_cookevent) {
				// Looks up the single stored CookingEvent whose eventId is -1, which this code
				// treats as the saved draft. With none stored, an info dialog is shown instead.
				CookingEvent draft = KonsoleDataManager.getInstance()
						.getRealm()
						.where(CookingEvent.class)
						.equalTo("eventId", -1)
						.findFirst();
				if (draft != null) {
					// The form gets a detached copy from copyFromRealm, not the live Realm object,
					// so editing it does not write to the database.
					CookingEvent favorite = KonsoleDataManager.getInstance().getRealm().copyFromRealm(draft);
					((MainActivityBase) getActivity()).openFullscreenFormTab(CookingEventFormFragment.class, favorite);
				} else
					DialogHelper.showInfoDialog(CookingeventFragment.this.getContext(),
							getString(R.string.alert_title_info),
							getString(R.string.alert_title_no_draft));

			} else if (id == R.id.btn_past_events_fragment_cookevent) {
				// The menu is closed before switching so it does not cover the past list.
				setMoreContainerVisible(false);
				showPastEvents();
			}

		}
	};

	/**
	 * Header rows share positions with events in listItems and are ignored here because they are
	 * not CookingEventLight.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listItems.get(position);
		if (item instanceof CookingEventLight) {
			CookingEventLight event = (CookingEventLight) item;
			// Canceled events open no detail view. Only a warning dialog is shown.
			if(event.isCanceled()) {
				showCancelEventDialog();
			} else {
				((MainActivityBase) getActivity()).getTabManager().show(CookingeventDetailFragment.class )
						.setData(event)
						.commit();
			}
		}
	}

	/**
	 * Requests all events for the stored auth key and leaves the rendering to getEventsResponse.
	 * It hides the error text and the list first, so the list reappears only on a response with
	 * events. It does not start the spinner; callers do that.
	 */
	public void updateCookingEvents() {
		String authKey = SettingsHelper.getString(getContext(), "authkey");

		errorMessage.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		// Without an auth key no request is sent. The empty state is shown, the spinner stopped,
		// and the method calls itself again after a successful login.
		if (StringUtils.isNotEmpty(authKey)) {
			tv_emptyList.setVisibility(View.GONE);
			ServerAPIManager.getInstance(getContext()).getCookingEvents(authKey, getEventsResponse);
		} else {
			tv_amount_cookingevents.setText("0");
			tv_emptyList.setVisibility(View.VISIBLE);
			swipeRefreshLayout.setRefreshing(false);
			Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
				@Override
				public void onLoginDone(boolean success) {
					if (success) {
						swipeRefreshLayout.setRefreshing(true);
						updateCookingEvents();
					}
				}
			});
		}
	}

	/**
	 * Returns true to consume the press only while past events are shown, switching back to
	 * current events. Otherwise it returns false so the host handles the back press.
	 */
	@Override
	public boolean onBackPressed() {
		Log.i(TAG, "onBackClick");
		if(showingPastEvents){
			showCurrentEvents();
			return true;
		}
		return false;
	}

	/**
	 * False by default, so the first load shows current events. Only showPastEvents and
	 * showCurrentEvents change it.
	 */
	private boolean showingPastEvents;

	public void showPastEvents() {
		showingPastEvents = true;
		tv_headerTitle.setText(R.string.fragment_cookevent_title_past_events);
		btn_back.setVisibility(View.VISIBLE);
		// The count covers both past buckets. With 2 past hosted and 3 past invited events the
		// header reads 5 and the list gets 7 rows: a hosted header, 2 events, an invited header
		// and 3 events.
		int totalSize = pastInvitedEvents.size() + pastHostedEvents.size();
		tv_amount_cookingevents.setText(String.valueOf(totalSize));
		tv_emptyList.setVisibility(totalSize == 0 ? View.VISIBLE : View.GONE);
		listItems.clear();
		// A bucket with no events adds no header, so no empty section appears.
		if (!pastHostedEvents.isEmpty()) {
			listItems.add(new HeaderItem(pastHostedEvents.size(), true));
			listItems.addAll(pastHostedEvents);
		}
		if (!pastInvitedEvents.isEmpty()) {
			listItems.add(new HeaderItem(pastInvitedEvents.size(), false));
			listItems.addAll(pastInvitedEvents);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same layout as showPastEvents but built from the upcoming buckets. It also hides the back
	 * button, since this view is the root.
	 */
	public void showCurrentEvents() {
		showingPastEvents = false;
		tv_headerTitle.setText(R.string.fragment_cookevent_title_planned_events);
		btn_back.setVisibility(View.GONE);
		int totalSize = invitedEvents.size() + hostedEvents.size();
		tv_amount_cookingevents.setText(String.valueOf(totalSize));
		tv_emptyList.setVisibility(totalSize == 0 ? View.VISIBLE : View.GONE);
		listItems.clear();
		if (!hostedEvents.isEmpty()) {
			listItems.add(new HeaderItem(hostedEvents.size(), true));
			listItems.addAll(hostedEvents);
		}
		if (!invitedEvents.isEmpty()) {
			listItems.add(new HeaderItem(invitedEvents.size(), false));
			listItems.addAll(invitedEvents);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Section row placed before each non-empty bucket. The count and hosted flag choose and fill
	 * the header string in the adapter.
	 */
	private class HeaderItem {
		int count;
		boolean isHosted;

		HeaderItem(int count, boolean isHosted) {
			this.count = count;
			this.isHosted = isHosted;
		}
	}

	/**
	 * Renders a mixed list of HeaderItem and CookingEventLight rows. The resource id passed to the
	 * superclass goes unused here because getView inflates its own layouts.
	 */
	private class CookingEventAdapter extends ArrayAdapter<Object> {

		CookingEventAdapter(Context context, int resource, List<Object> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object item = getItem(position);
			LayoutInflater inflater = LayoutInflater.from(getContext());

			if (item instanceof HeaderItem) {
				HeaderItem header = (HeaderItem) item;
				HeaderViewHolder viewHolder;
				// A recycled view may have been built for the other row kind, so it is reused only
				// if its tag holds the matching holder; otherwise a new view is inflated.
				if (convertView != null && convertView.getTag() instanceof HeaderViewHolder)
					viewHolder = (HeaderViewHolder) convertView.getTag();
				else {
					convertView = inflater.inflate(R.layout.listitem_cookevent_header, parent, false);

					viewHolder = new HeaderViewHolder();
					viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_listitem_cookevent_header);

					convertView.setTag(viewHolder);
				}

				// The count is passed as a format argument to the hosted or invited header string.
				viewHolder.tv_title.setText(inflater.getContext().getString(header.isHosted ?
                        R.string.fragment_cookevent_header_hosted : R.string.fragment_cookevent_header_invited,
                        header.count));

			} else if (item instanceof CookingEventLight) {
				CookingEventLight object = (CookingEventLight) item;
				EventViewHolder viewHolder;
				if (convertView != null && convertView.getTag() instanceof EventViewHolder) {
					viewHolder = (EventViewHolder) convertView.getTag();
				} else {
					convertView = inflater.inflate(R.layout.listitem_cookevent, parent, false);

					viewHolder = new EventViewHolder();
					viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_listitem_cookevent);
					viewHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location_listitem_cookevent);
					viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date_listitem_cookevent);
					viewHolder.iv_request = (ImageView) convertView.findViewById(R.id.iv_request_listitem_cookevent);
					viewHolder.divider = convertView.findViewById(R.id.divider_listitem_cookevent);
					// The layout's own text colors are saved once at inflation so a recycled row
					// that last showed a canceled event can get them back.
					viewHolder.titleColor = viewHolder.tv_title.getTextColors();
					viewHolder.locationColor = viewHolder.tv_location.getTextColors();
					viewHolder.dateColor = viewHolder.tv_date.getTextColors();
					viewHolder.locationLabelColor = ((TextView) convertView.findViewById(R.id.tv_location_label_listitem_cookevent)).getTextColors();
					viewHolder.dateLabelColor = ((TextView) convertView.findViewById(R.id.tv_date_label_listitem_cookevent)).getTextColors();

					convertView.setTag(viewHolder);
				}

				// Canceled events are greyed out and lose their arrow. Other events have every
				// color and the arrow restored, since any row may be a recycled canceled one.
				if(object.isCanceled()) {
					convertView.findViewById(R.id.iv_arrow_listitem_cookevent).setVisibility(View.GONE);
					((TextView) convertView.findViewById(R.id.tv_location_label_listitem_cookevent)).setTextColor(Color.LTGRAY);
					((TextView) convertView.findViewById(R.id.tv_date_label_listitem_cookevent)).setTextColor(Color.LTGRAY);

					viewHolder.tv_title.setTextColor(Color.LTGRAY);
					viewHolder.tv_date.setTextColor(Color.LTGRAY);
					viewHolder.tv_location.setTextColor(Color.LTGRAY);
				} else {
					convertView.findViewById(R.id.iv_arrow_listitem_cookevent).setVisibility(View.VISIBLE);
					((TextView) convertView.findViewById(R.id.tv_location_label_listitem_cookevent)).setTextColor(viewHolder.locationLabelColor);
					((TextView) convertView.findViewById(R.id.tv_date_label_listitem_cookevent)).setTextColor(viewHolder.dateLabelColor);

					viewHolder.tv_title.setTextColor(viewHolder.titleColor);
					viewHolder.tv_date.setTextColor(viewHolder.dateColor);
					viewHolder.tv_location.setTextColor(viewHolder.locationColor);
				}

				viewHolder.tv_title.setText(object.getTitle());
				viewHolder.tv_date.setText(object.getDate());
				viewHolder.tv_location.setText(object.getLocation());
				// The last row in the whole list hides its divider. Rows ending earlier sections
				// keep theirs.
				if (position == getCount() - 1)
					viewHolder.divider.setVisibility(View.INVISIBLE);
				else
					viewHolder.divider.setVisibility(View.VISIBLE);
				if (object.isHosting()) {
					viewHolder.iv_request.setVisibility(View.GONE);
				} else {
					// Only invited events show a status icon. Accepted is checked before declined,
					// and any other state gets the outstanding icon.
					if (object.isAccepted())
						viewHolder.iv_request.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_member_accept));
					else if (object.isDeclined())
						viewHolder.iv_request.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_member_declined));
					else
						viewHolder.iv_request.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_member_outstanding));

					viewHolder.iv_request.setVisibility(View.VISIBLE);
				}
			} else {
				return null;
			}

			return convertView;
		}

	}

	/**
	 * Tells the user that the event was canceled. OK only dismisses the dialog, and it can also be
	 * dismissed by cancel.
	 */
	private void showCancelEventDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.alert_title_warn))
			    .setMessage(getString(R.string.alert_message_canceled_event))
			    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int id) {
					    dialog.cancel();
				    }
			    });
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * Caches the row's views plus the default text colors read at inflation, which the adapter
	 * uses to undo the grey of canceled events.
	 */
	private static class EventViewHolder {
		TextView tv_title;
		TextView tv_location;
		TextView tv_date;
		ImageView iv_request;
		View divider;
		ColorStateList titleColor;
		ColorStateList locationColor;
		ColorStateList dateColor;
		ColorStateList locationLabelColor;
		ColorStateList dateLabelColor;
	}

	/**
	 * Holds the title view of a section header row, stored as the tag of that row.
	 */
	private static class HeaderViewHolder {
		public TextView tv_title;
	}
}
