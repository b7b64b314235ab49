/*
 * Binds a home item to a grid cell made of a heading, a text line, a background image and an
 * optional video icon. setObject makes the text container visible and fills the heading. For
 * "recipe_suggestion" items it takes the text and image from a locally stored recipe suggestion;
 * for other items it uses the object's own title and image. At the end it hides the container if
 * both heading and text are empty. Each view is set again on every bind, so a reused holder keeps
 * nothing from the item it showed before.
 */
package com.pelrivo.library.widget.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeSuggestion;
import com.pelrivo.library.data.v2.recipe.Recipe;

import io.realm.RealmQuery;

import org.apache.commons.lang.StringUtils;

public class HomeViewHolder extends RecyclerView.ViewHolder {

  private ImageView backgroundView;
  private TextView heading;
  private TextView text;
  protected Context context;
  ViewGroup txtContainer;
  private ImageView videoIcon;

  public HomeViewHolder(final View view) {
    super(view);

    context = view.getContext();

    backgroundView = (ImageView) view.findViewById(R.id.griditem_home_background);

    heading = (TextView) view.findViewById(R.id.griditem_home_heading);
    text = (TextView) view.findViewById(R.id.griditem_home_text);
    videoIcon = (ImageView) view.findViewById(R.id.griditem_home_video_icon);
    txtContainer = (ViewGroup) view.findViewById(R.id.griditem_home);

  }

  /**
   * Every background change goes through here: a non-empty URL is loaded through the application's
   * image helper with the placeholder, and a null or empty URL shows the placeholder resource
   * directly.
   */
  private void setImageUrl(String url, int placeholderID){
    if(StringUtils.isNotEmpty(url)){
      Application.getInstance().glideInImage(context, url, placeholderID, backgroundView);
    }
    else
      backgroundView.setImageResource(placeholderID);
  }

  public void setObject(final HomeObject object) {
    // The container is looked up by id and may be absent from some layouts, so every use here
    // except inside the recipe branches is null-checked.
    if (txtContainer != null) {
      txtContainer.setVisibility(View.VISIBLE);
    }

    if (StringUtils.isNotEmpty(object.getHeader())) {
      heading.setVisibility(View.VISIBLE);
      heading.setText(object.getHeader());
    } else {
      heading.setText("");
      heading.setVisibility(View.GONE);
    }

    if (object.getDatatyp().equals("recipe_suggestion")) {
      // Text and image are cleared to the placeholder first, so the cell shows nothing from the
      // previous item if no matching suggestion or recipe is found below.
      text.setText("");
      setImageUrl(null, Application.getResourceHelper().getHomeItemPlaceholder(context, object.getFormat()));
      RealmQuery<RecipeSuggestion> recipeForUserTypeQuery =
          KonsoleDataManager.getInstance().getRealm().where(RecipeSuggestion.class);
      // A profile difficulty of 0 matches suggestions stored without a difficulty; any other value
      // must match exactly.
      if(Application.getProfileHelper().getDifficulty() == 0){
        recipeForUserTypeQuery = recipeForUserTypeQuery.isNull("difficulty");
      }else{
        recipeForUserTypeQuery = recipeForUserTypeQuery.equalTo("difficulty", Application.getProfileHelper().getDifficulty());
      }

      // The first suggestion whose categories match the profile's user type is taken, then
      // resolved to a Recipe by its id below.
      RecipeSuggestion recipeForUserType =
          recipeForUserTypeQuery.equalTo("categories", Application.getProfileHelper().getUserType()).findFirst();

      if (recipeForUserType != null) {
        Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", Integer.valueOf(recipeForUserType.getRecipeId())).findFirst();
        if (recipe != null) {
          setImageUrl(recipe.getImageUrl(), Application.getResourceHelper().getHomeItemPlaceholder(context, object.getFormat()));
          text.setText(recipe.getTxt());

          if (StringUtils.isEmpty(recipe.getTxt()) && StringUtils.isEmpty(object.getHeader())) {
            txtContainer.setVisibility(View.GONE);
          }
        } else if (StringUtils.isEmpty(object.getHeader())) {
          txtContainer.setVisibility(View.GONE);
        }
      }
    } else {
      setImageUrl(object.getImg(), Application.getResourceHelper().getHomeItemPlaceholder(context, object.getFormat()));
      text.setText(object.getTitle());
      if (StringUtils.isEmpty(object.getTitle()) && StringUtils.isEmpty(object.getHeader())) {
        txtContainer.setVisibility(View.GONE);
      }
    }

    if (object.getDatatyp().equals("video")) {
      if (videoIcon != null) {
        videoIcon.setVisibility(View.VISIBLE);
      }
    } else {
      if (videoIcon != null) {
        videoIcon.setVisibility(View.GONE);
      }
    }

    // This last check reads what the views actually show. If no suggestion matched and the header
    // is empty, both texts are "" and the container is hidden, even though the branches above did
    // not hide it.
    if (txtContainer != null && StringUtils.isEmpty(text.getText().toString()) && StringUtils.isEmpty(heading.getText().toString())) {
      txtContainer.setVisibility(View.GONE);
    }
  }
}
