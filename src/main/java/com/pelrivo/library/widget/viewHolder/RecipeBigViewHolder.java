/*
 * Extends the home cell with a recipe title and four counters for the recipe the item refers to.
 * setObject runs the base binding and records the recipe id in boundRecipeId. It then starts two
 * asynchronous server requests, one for the cooked count and one for the comment wall, and fills
 * the title, video and tip counts from the local Recipe right away. Each callback compares its
 * captured id with boundRecipeId and drops its result if the holder has since been bound to
 * another item, so a late response cannot overwrite a reused cell.
 */
package com.pelrivo.library.widget.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.server.GetRecipeCookedResponse;
import com.pelrivo.library.server.GetRecipeWallResponse;
import com.pelrivo.library.server.ServerAPIManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeBigViewHolder extends HomeViewHolder{

  private TextView cookedCount;
  private TextView commentsCount;
  private TextView videoCount;
  private TextView tipsCount;
  private TextView title;
  /**
   * Id of the recipe this holder currently shows; null when the last bound item had no reference.
   */
  private Long boundRecipeId;

  public RecipeBigViewHolder(View view){
    super(view);
    title = (TextView) view.findViewById(R.id.griditem_home_title);
    cookedCount = (TextView) view.findViewById(R.id.tv_cooked_counter_home_item);
    commentsCount = (TextView) view.findViewById(R.id.tv_comments_counter_home_item);
    videoCount = (TextView) view.findViewById(R.id.tv_video_counter_home_item);
    tipsCount = (TextView) view.findViewById(R.id.tv_tipps_counter_home_item);
  }

  @Override
  public void setObject(HomeObject object) {
    super.setObject(object);
    Long recipeId = object.getId_ref();
    // Set before the requests start, so their callbacks compare against this bind.
    boundRecipeId = recipeId;
    // Without a reference id, no request is made and the title and counters keep whatever text
    // they already had.
    if (recipeId != null) {
      updateCookedCounter(recipeId);
      updateCommentsCounter(recipeId);
      Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", object.getId_ref()).findFirst();
      // If the recipe is not stored locally, the title and the video and tip counts are left
      // unchanged.
      if (recipe != null) {
        title.setText(recipe.getCookName());
        videoCount.setText(String.valueOf(recipe.getVideoCookCount()));
        tipsCount.setText(String.valueOf(recipe.getVideoHelpCount()));
      }
    }
  }

  private void updateCookedCounter(final Long recipeId) {
    // The auth key stored under "authkey" in the settings is sent only with the cooked request;
    // the wall request below takes just the id.
    String authKey = SettingsHelper.getString(context, "authkey");
    ServerAPIManager.getInstance(context).getRecipeCooked(authKey, recipeId, new Callback<GetRecipeCookedResponse>() {
      @Override
      public void onResponse(Call<GetRecipeCookedResponse> call, Response<GetRecipeCookedResponse> response) {
        // Example: the holder is bound to recipe 5, then rebound to 9 before 5's response arrives;
        // 5 no longer equals boundRecipeId, so the result is ignored. A null boundRecipeId also
        // fails equals and is ignored.
        if (!recipeId.equals(boundRecipeId)) return;
        if (response.body() != null && response.body().error == 0) {
          cookedCount.setText(String.valueOf(response.body().cnt));
          // The counter's selected state follows the response's cooked() flag, so its drawable can
          // show that state.
          cookedCount.setSelected(response.body().cooked());
        } else {
          // A missing body or a non-zero error code shows 0, the same as a network failure.
          cookedCount.setText("0");
        }
      }

      @Override
      public void onFailure(Call<GetRecipeCookedResponse> call, Throwable t) {
        if (!recipeId.equals(boundRecipeId)) return;
        cookedCount.setText("0");
      }
    });
  }

  private void updateCommentsCounter(final Long recipeId) {
    ServerAPIManager.getInstance(context).getRecipeWall(recipeId, new Callback<GetRecipeWallResponse>() {
      @Override
      public void onResponse(Call<GetRecipeWallResponse> call, Response<GetRecipeWallResponse> response) {
        if (!recipeId.equals(boundRecipeId)) return;
        // The comment count is the length of the returned data array; a null array counts as 0.
        if (response.body() != null && response.body().error == 0 && response.body().data != null) {
          commentsCount.setText(String.valueOf(response.body().data.length));
        } else {
          commentsCount.setText("0");
        }
      }

      @Override
      public void onFailure(Call<GetRecipeWallResponse> call, Throwable t) {
        if (!recipeId.equals(boundRecipeId)) return;
        commentsCount.setText("0");
      }
    });
  }
}
