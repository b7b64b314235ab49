/*
 * Lists a cooking event's ingredients fetched from the server and lets the user claim or withdraw
 * items and copy claimed ones into the local shopping list. onSetData supplies an event or a user
 * code, a title and an event id. onCreateView, pull-to-refresh and later onSetData calls all go
 * through refreshEventIngredients, whose callback refills listItems and the adapter. Tapping a row
 * sends a claim or withdrawal through updateBringOnServer, and a successful reply triggers another
 * refresh. The second header button syncs the Realm ShoppingList rows for the event id with the
 * items the user brings, in one transaction.
 */
package com.pelrivo.library.fragment.cookingevent;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.ShoppingList;
import com.pelrivo.library.server.CookingEventLight;
import com.pelrivo.library.server.EventIngredient;
import com.pelrivo.library.server.GetEventIngredientsResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.tools.library.widgets.IFragmentData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CookingEventIngredientsFragment extends Fragment implements IFragmentData, View.OnClickListener {

    public final static String TAG = CookingEventIngredientsFragment.class.getSimpleName();


    private TextView header;
    private String headerText;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView errorMessage;
    private ListView listView;
    ListAdapter adapter;
    /**
     * The same list object backs the adapter; each successful fetch clears and refills it, and the
     * shopping-list sync reads it to know which items the user brings.
     */
    private List<EventIngredient> listItems;

    private CookingEventLight eventLight;
    private String userCode;
    /**
     * Used only as the groupID of local ShoppingList rows, separate from the server event id sent
     * with requests; it stays 0 unless onSetData receives a third value.
     */
    private long eventId;

    private boolean viewCreated;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cookingevent_ingredients, container, false);

        // A fresh list and adapter are made for each new view, so items from an earlier view are
        // dropped until the next fetch.
        listItems = new ArrayList<>();
        adapter = new ListAdapter(getContext(), 0, listItems);

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh_fragment_cookevent_ingredients);

        errorMessage = view.findViewById(R.id.error_message);

        listView = view.findViewById(R.id.listview_fragment_cookingevent_ingredients);
        listView.setAdapter(adapter);

        header = view.findViewById(R.id.tv_header_title_fragment_cookingevent_ingredients);

        view.findViewById(R.id.btn_back_fragment_cookingevent_ingredients).setOnClickListener(this);
        view.findViewById(R.id.btn_decline_fragment_cookingevent_ingredients).setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
                refreshEventIngredients();
            }
        });

        viewCreated = true;
        // The spinner is switched on by hand for the first load, because the refresh listener
        // fires only on a user pull.
        swipeRefreshLayout.setRefreshing(true);
        refreshEventIngredients();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * Hides both the list and the error text first, so only the callback decides which one
     * appears. With neither an auth key plus event nor a user code, no request is sent and both
     * stay hidden.
     */
    private void refreshEventIngredients() {

        header.setText(headerText);
        errorMessage.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        String authKey = SettingsHelper.getString(getContext(), "authkey");
        if (StringUtils.isNotEmpty(authKey) && eventLight != null) {
            ServerAPIManager.getInstance(getContext()).getEventIngredients(authKey, eventLight.getEventId(), getEventIngredientsResponse);
        } else if (StringUtils.isNotEmpty(userCode)) {
            ServerAPIManager.getInstance(getContext()).getEventIngredients(userCode, getEventIngredientsResponse);
        }

    }


    /**
     * A success needs both a body and error 0; the data array then replaces the whole list.
     * Anything else shows the error text, and the list stays hidden because the refresh hid it.
     */
    Callback<GetEventIngredientsResponse> getEventIngredientsResponse = new Callback<GetEventIngredientsResponse>() {
        @Override
        public void onResponse(Call<GetEventIngredientsResponse> call, Response<GetEventIngredientsResponse> response) {
            swipeRefreshLayout.setRefreshing(false);

            if (response.body() != null && response.body().error == 0) {
                listItems.clear();
                listItems.addAll(Arrays.asList(response.body().data));

                adapter.notifyDataSetChanged();

                listView.setVisibility(View.VISIBLE);
            } else {
                errorMessage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Call<GetEventIngredientsResponse> call, Throwable t) {
            swipeRefreshLayout.setRefreshing(false);
            errorMessage.setVisibility(View.VISIBLE);
        }
    };


    /**
     * With an event and an auth key, the request sends eventId and authkey; otherwise it sends
     * usercode, as refreshEventIngredients does. cancel=1
     * withdraws a claim, and leaving it out claims the item. For example, withdrawing ingredient
     * 42 of event 7 sends eventId=7, authkey, ingredientId=42, cancel=1.
     */
    private void updateBringOnServer(long ingredientId, boolean cancel) {

        Map<String, String> map = new HashMap<>();
        // The auth key is read again at send time, so a key added or removed since the last fetch
        // changes which form is sent.
        if (eventLight != null && StringUtils.isNotEmpty(SettingsHelper.getString(getContext(), "authkey"))) {
            map.put("eventId", String.valueOf(eventLight.getEventId()));
            map.put("authkey", SettingsHelper.getString(getContext(), "authkey"));
        } else {
            map.put("usercode", userCode);
        }
        map.put("ingredientId", String.valueOf(ingredientId));
        if (cancel) {
            map.put("cancel", "1");
        }

        ServerAPIManager.getInstance(getContext()).eventBringIngredient(map, eventBringResponse);


    }

    /**
     * A successful claim or withdrawal triggers a full refresh so the rows show the server's new
     * state; failures only show a short toast, and only while the fragment is attached to an
     * activity.
     */
    retrofit2.Callback<ServerResponse> eventBringResponse = new retrofit2.Callback<ServerResponse>() {
        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
            if (response.body() != null && response.body().error == 0) {
                refreshEventIngredients();
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Fehler! Bitte versuche es erneut.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Fehler! Bitte versuche es erneut.", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_fragment_cookingevent_ingredients) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.btn_decline_fragment_cookingevent_ingredients) {
            // The list is only shown after a successful fetch; without it the rows are unknown.
            if (listView.getVisibility() != View.VISIBLE) {
                return;
            }
            // The shopping-list rows are selected by groupID equal to the event id, which the
            // detail hands over for a list event and a user code alike.
            Realm realm = KonsoleDataManager.getInstance().getRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The query runs inside the transaction, so the deletions and additions below
                    // are committed together.
                    List<ShoppingList> list = realm.where(ShoppingList.class).equalTo("groupID", eventId).findAll();

                    // remove from shopping-list every item i am not bringing
                    Iterator<ShoppingList> iterator = list.iterator();
                    // First pass: a row is kept only if some fetched item with the same ingredient
                    // id is one the user brings. Example: rows exist for ingredients 3 and 5, and
                    // the user brings 5 and 8, so row 3 is deleted and row 5 stays.
                    while (iterator.hasNext()) {
                        ShoppingList nextDBItem = iterator.next();
                        boolean remove = true;
                        for (EventIngredient listItem : listItems) {
                            if (listItem.ingredientId == nextDBItem.getIngredientID() && listItem.amIBringing()) {
                                remove = false;
                            }
                        }
                        if (remove) {
                            nextDBItem.deleteFromRealm();
                        }
                    }

                    // add to shopping-list IF i confirm bring, and item not already in shopping-list
                    for (EventIngredient listItem : listItems) {
                        if (listItem.amIBringing()) {
                            boolean add = true;
                            for (ShoppingList dbItem : list) {
                                if (listItem.ingredientId == dbItem.getIngredientID()) {
                                    add = false;
                                }
                            }
                            if (add) {
                                realm.copyToRealm(new ShoppingList(eventId, headerText, listItem));
                            }
                        }
                    }

                    // The confirmation is shown from inside the transaction body, after both
                    // passes have run.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.save_to_shopping_list_text), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onSetData(Object... obj) {
        // obj[0] is an event or a user code, obj[1] is the header title and obj[2] the event id.
        // Calls with fewer than two values are ignored. Setting one of the first two does not
        // clear the other, and an event plus an auth key wins in refreshEventIngredients.
        if (obj != null && obj.length > 1) {
            if (obj[1] instanceof String) {
                headerText = (String) obj[1];
            }
            if (obj[0] instanceof CookingEventLight) {
                eventLight = (CookingEventLight) obj[0];
            } else if (obj[0] instanceof String) {
                userCode = String.valueOf(obj[0]);
            }
            if (obj.length > 2) {
                eventId = (Long) obj[2];
            }
            // Before the view exists, the values are only stored, and onCreateView's first refresh
            // uses them.
            if (viewCreated) {
                swipeRefreshLayout.setRefreshing(true);
                refreshEventIngredients();
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView tv_ingredientName;
        TextView tv_message;
        ImageView iv_tick;
    }

    private class ListAdapter extends ArrayAdapter<EventIngredient> {

        ListAdapter(@NonNull Context context, int textViewResourceId, @NonNull List<EventIngredient> objects) {
            super(context, textViewResourceId, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            final EventIngredient item = getItem(position);
            ViewHolder viewHolder;

            // A recycled view is reused only if its tag holds a ViewHolder; otherwise a new row is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_cooking_event_ingredient, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_ingredientName = convertView.findViewById(R.id.tv_name_listitem_cooking_event_ingredient);
                viewHolder.tv_message = convertView.findViewById(R.id.tv_message_listitem_cooking_event_ingredient);
                viewHolder.iv_tick = convertView.findViewById(R.id.iv_checkmark_listitem_cooking_event_ingredient);
                convertView.setTag(viewHolder);
            }

            SpannableStringBuilder strb = new SpannableStringBuilder(item.txt + " " + item.amount + " " + item.unit);
            // The bold span runs from the end of the name to the end of the text. For "Flour 500
            // g", the part " 500 g" is bold.
            strb.setSpan(new StyleSpan(Typeface.BOLD), item.txt.length(), strb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_ingredientName.setText(strb);

            // Three states: still required (tick enabled but not selected), brought by the user
            // (selected), or brought by someone else (tick disabled).
            if (item.isRequired()) {
                viewHolder.iv_tick.setEnabled(true);
                viewHolder.iv_tick.setSelected(false);
                viewHolder.tv_message.setText(R.string.fragment_cookevent_ingredient_required);
            } else if (item.amIBringing()) {
                viewHolder.iv_tick.setEnabled(true);
                viewHolder.iv_tick.setSelected(true);
                viewHolder.tv_message.setText(R.string.fragment_cookevent_ingredient_i_bring);
            } else {
                viewHolder.iv_tick.setEnabled(false);
                viewHolder.iv_tick.setSelected(false);
                viewHolder.tv_message.setText(R.string.fragment_cookevent_ingredient_someone_brings);
            }

            // The listener is set again on every bind so a recycled row acts on its current item.
            // A required item is claimed, the user's own item is withdrawn, and an item someone
            // else brings sends nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isRequired()) {
                        updateBringOnServer(item.ingredientId, false);
                    } else if (item.amIBringing()) {
                        updateBringOnServer(item.ingredientId, true);
                    }
                }
            });

            return convertView;
        }
    }
}
