/*
 * Shows the posts on one recipe's wall and lets a user add a post. The recipe arrives through
 * onSetData, and onViewCreated binds an adapter to the shared listItems list before calling
 * refreshComments. refreshComments asks ServerAPIManager for the wall, and the Retrofit callback
 * refills listItems in reverse of WallPost's natural order and writes the post count into the
 * header. The list is fetched again when the fragment becomes visible or a full-screen form
 * closes, and it is cleared when the fragment is hidden.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.RecipeCommentFragment;
import com.pelrivo.library.server.GetRecipeWallResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.WallPost;
import com.pelrivo.library.util.OnCloseFullScreenFragment;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.IFragmentState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeWallFragment extends Fragment implements View.OnClickListener, IFragmentData, OnCloseFullScreenFragment, IFragmentState {

    public static final String TAG = "RecipeWallFragment";

    /**
     * Set only by onSetData; while it is null, refreshComments does nothing, so no request is
     * made.
     */
    private Recipe recipe;

    RecipeWallAdapter adapter;

    /**
     * The adapter holds this same list object, so the callback clears and refills it in place and
     * then notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private List<WallPost> listItems;

    /**
     * True only between onViewCreated and onDestroyView; the Retrofit callbacks check it so that
     * late responses do not touch the header, the adapter or getString on a destroyed view.
     */
    private boolean viewCreated;

    private TextView header;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_recipe_wall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // List

        ListView listView = view.findViewById(R.id.listview_fragment_recipe_wall);

        listItems = new ArrayList<>();

        // The resource id is 0 because getView always inflates its own row layout rather than
        // using ArrayAdapter's default view.
        adapter = new RecipeWallAdapter(getContext(), 0, listItems);

        listView.setAdapter(adapter);

        header = view.findViewById(R.id.tv_header_title_fragment_recipe_wall);

        // Buttons

        view.findViewById(R.id.btn_add_fragment_recipe_wall).setOnClickListener(RecipeWallFragment.this);

        view.findViewById(R.id.btn_back_fragment_recipe_wall).setOnClickListener(RecipeWallFragment.this);

        viewCreated = true;

        // header is assigned above because refreshComments writes to it before the request is
        // sent.
        refreshComments();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_add_fragment_recipe_wall) {

            // When the user is not logged in, the form opens only if the login or register dialog
            // reports success; a cancelled or failed login leaves the wall as it is.
            if (!Application.getProfileHelper().isLoggedIn()) {

                Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
                    @Override
                    public void onLoginDone(boolean success) {
                        if(success) openCommentForm();
                    }
                });

            } else openCommentForm();

        } else if (v.getId() == R.id.btn_back_fragment_recipe_wall) {
            getActivity().onBackPressed();
        }

    }

    private void openCommentForm() {

        // Assumes the host activity is a MainActivityBase; the current recipe becomes the comment
        // form's data.
        MainActivityBase mainActivityBase = (MainActivityBase) getActivity();

        mainActivityBase.openFullscreenFormTab(RecipeCommentFragment.class, recipe);

    }

    @Override
    public void onSetData(Object... data) {

        // Only the first argument is read, and only a Recipe replaces the field; any other value
        // keeps the previous recipe.
        if (data != null && data.length > 0) {

            Object dataObj = data[0];

            if (dataObj instanceof Recipe) recipe = (Recipe) dataObj;

        }

    }

    @Override
    public void onCloseFullScreenFragment() {

        // Fetches the wall again when the comment form closes, so that a newly added post is
        // listed.
        refreshComments();

    }

    private void refreshComments() {

        if (recipe != null) {

            // The header shows the empty text while the request runs; a non-empty response
            // replaces it with the count.
            header.setText(getString(R.string.recipe_wall_header_empty));

            ServerAPIManager.getInstance(getContext()).getRecipeWall(recipe.getId(), getRecipeWallResponse);

        }

    }

    @Override
    public void onVisibilityChange(boolean visible) {
        // Relies on onViewCreated having already created listItems and the adapter, since the
        // hidden branch uses both.
        if (visible) refreshComments();
        else {
            listItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    Callback<GetRecipeWallResponse> getRecipeWallResponse = new Callback<GetRecipeWallResponse>() {

        @Override
        public void onResponse(Call<GetRecipeWallResponse> call, Response<GetRecipeWallResponse> response) {

            if (!viewCreated) return;

            // A body with error 0 counts as success; a missing body or any other error code shows
            // a toast and leaves the list unchanged.
            if (response.body() != null && response.body().error == 0) {

                if (response.body().data != null && response.body().data.length > 0) {

                    // With three posts in data, the header string is formatted with 3.
                    header.setText(getString(R.string.recipe_wall_header, response.body().data.length));

                    listItems.clear();
                    listItems.addAll(Arrays.asList(response.body().data));

                    // Reverse natural order of the posts
                    Collections.sort(listItems, Collections.reverseOrder());

                } else {

                    header.setText(getString(R.string.recipe_wall_header_empty));

                }

            } else {

                Toast.makeText(RecipeWallFragment.this.getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();

            }

            // Runs on every response path, including errors, so the adapter always re-reads
            // listItems.
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onFailure(Call<GetRecipeWallResponse> call, Throwable t) {

            if (!viewCreated) return;

            Toast.makeText(RecipeWallFragment.this.getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();

        }

    };

    /*** RecipeWallAdapter Class ***/

    private class RecipeWallAdapter extends ArrayAdapter<WallPost> {

        /**
         * Passes the resource straight to ArrayAdapter; rows are built in getView instead.
         */
        RecipeWallAdapter(Context context, int resource, List<WallPost> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View view;

            WallPostViewHolder vh;

            LayoutInflater inflater = LayoutInflater.from(getContext());

            WallPost item = getItem(position);

            // A recycled row is reused only when its tag holds a WallPostViewHolder; otherwise a
            // new row is inflated and its three TextViews are cached in the tag.
            if (convertView == null || !(convertView.getTag() instanceof WallPostViewHolder)) {

                view = inflater.inflate(R.layout.listitem_recipe_comment, parent, false);

                vh = new WallPostViewHolder();

                vh.tv_message = view.findViewById(R.id.tv_message_listitem_recipe_comment);

                vh.tv_author = view.findViewById(R.id.tv_author_listitem_recipe_comment);

                vh.tv_date = view.findViewById(R.id.tv_date_listitem_recipe_comment);

                view.setTag(vh);

            } else {

                view = convertView;

                vh = (WallPostViewHolder) convertView.getTag();

            }

            vh.tv_message.setText(item.txt);
            vh.tv_author.setText(item.name);
            vh.tv_date.setText(item.getDate());

            return view;

        }

    }

    /**
     * Caches a row's three TextViews so that rebinding a recycled row skips findViewById.
     */
    private static class WallPostViewHolder {

        TextView tv_message;
        TextView tv_author;
        TextView tv_date;

    }

}
