package com.pelrivo.library.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelrivo.library.R;

import java.io.File;

/**
 * Shows one image over the whole screen: IMAGE_PATH_KEY, a file path or a content URI (a picked
 * upload), or else IMAGE_URL_KEY (a web image). A tap closes it.
 */
public class FullscreenImagePreviewActivity extends AppCompatActivity {

	public static final String IMAGE_PATH_KEY = "IMAGE_PATH_KEY";
	public static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_image_preview);

		ImageView image = findViewById(R.id.iv_fullscreen_image_preview);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String path = getIntent().getStringExtra(IMAGE_PATH_KEY);
		Object source;
		if (path != null) {
			source = path.startsWith("content:") ? Uri.parse(path) : new File(path);
		} else {
			source = getIntent().getStringExtra(IMAGE_URL_KEY);
		}
		Glide.with(this).load(source).into(image);
	}
}
