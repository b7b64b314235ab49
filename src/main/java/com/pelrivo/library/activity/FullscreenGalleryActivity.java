/*
 * Full-screen pager for one gallery. onCreate fills the optional title and date header, wires the
 * close button, then asks ServerAPIManager for the gallery by id. The asynchronous answer either
 * installs a GalleryAdapter over the returned items or reveals the error text; until then the
 * pager stays empty. The adapter inflates one page per item on demand and loads its image through
 * the application's Glide helper.
 */
package com.pelrivo.library.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.server.GalleryItem;
import com.pelrivo.library.server.GalleryResponse;
import com.pelrivo.library.server.ServerAPIManager;

import org.apache.commons.lang.StringUtils;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the images of one gallery full screen, each with its text and copyright. Started with the
 * extra ARTICLE_ID_KEY (the gallery id or alias) and, from a home tile, ARTICLE_TITLE and
 * ARTICLE_PUBDATE.
 */
public class FullscreenGalleryActivity extends AppCompatActivity {

	private ViewPager pager;
	private TextView tv_error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_gallery);

		pager = (ViewPager) findViewById(R.id.fullscreen_gallery_pager);
		tv_error = (TextView) findViewById(R.id.fullscreen_gallery_error);
		setHeaderText(R.id.fullscreen_gallery_title, getIntent().getStringExtra("ARTICLE_TITLE"));
		// The tile's publication date as tracking sends it (yyyyMMddHHmmss) or "pubdate_missing", shown as dd.MM.yyyy.
		String pubDate = getIntent().getStringExtra("ARTICLE_PUBDATE");
		// Only a non-empty value that is not "pubdate_missing" in any letter case is parsed, and
		// it must carry all 14 digits of the pattern or parsing throws. Otherwise null is passed,
		// which hides the date view.
		setHeaderText(R.id.fullscreen_gallery_pubdate, StringUtils.isNotEmpty(pubDate) && !StringUtils.equalsIgnoreCase("pubdate_missing", pubDate)
				? DateTimeFormat.forPattern("dd.MM.yyyy").print(DateTimeFormat.forPattern("yyyyMMddHHmmss").parseLocalDateTime(pubDate)) : null);
		findViewById(R.id.fullscreen_gallery_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ServerAPIManager.getInstance(this).getGallery(getIntent().getStringExtra("ARTICLE_ID_KEY"), new Callback<GalleryResponse>() {
			@Override
			public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
				// The answer can arrive after the activity is gone; in that case the views are
				// left alone.
				if (isDestroyed()) return;
				// A page set needs a successful response with a body and at least one item; a null
				// or empty data array is shown as an error.
				if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.length > 0) {
					pager.setAdapter(new GalleryAdapter(response.body().data));
				} else {
					tv_error.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Call<GalleryResponse> call, Throwable t) {
				if (!isDestroyed()) tv_error.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Empty or null text hides the view entirely, so a missing title or date takes no room.
	 */
	private void setHeaderText(int id, String text) {
		TextView tv = (TextView) findViewById(id);
		tv.setText(text);
		tv.setVisibility(StringUtils.isNotEmpty(text) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Holds the response array as given, and the page count is its length, which the caller
	 * guarantees is at least 1.
	 */
	private class GalleryAdapter extends PagerAdapter {

		private final GalleryItem[] items;

		GalleryAdapter(GalleryItem[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// The page must be added to the container and returned itself, because
			// isViewFromObject matches by identity and destroyItem removes that same view.
			View page = LayoutInflater.from(container.getContext()).inflate(R.layout.pageritem_fullscreen_gallery, container, false);
			((TextView) page.findViewById(R.id.fullscreen_gallery_item_text)).setText(items[position].txt);
			((TextView) page.findViewById(R.id.fullscreen_gallery_item_copyright)).setText(items[position].copyright);
			// The detail placeholder is shown until the image has loaded.
			Application.getInstance().glideInImage(FullscreenGalleryActivity.this, items[position].img,
					Application.getResourceHelper().getDetailViewPlaceholder(FullscreenGalleryActivity.this),
					(ImageView) page.findViewById(R.id.fullscreen_gallery_item_image));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}
	}
}
