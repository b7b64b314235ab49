/*
 * A FrameLayout that shows an image named by a URL, drawing it from a local file when one exists
 * and otherwise starting a background ImageLoader thread that reports back to this view.
 * setImageURL decides between showing the stored image, a dummy drawable and a centred progress
 * spinner. setImage builds the child ImageView (a GifDecoderView when the name ends in gif) on its
 * first call and decodes the file into it. The loader callbacks reach the view through a Handler,
 * and the spinner, image view, imageURL and isAnimGif fields are shared by all these paths.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.ImageHelper;
import com.pelrivo.android.library.util.ImageLoader;
import com.pelrivo.android.library.util.ImageLoader.OnImageLoadedListener;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.android.library.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.lang.StringUtils;

public class AsyncImageView extends FrameLayout implements OnImageLoadedListener {
	
	private static final String TAG = AsyncImageView.class.getSimpleName();
	/**
	 * The integer read from the scaleType attribute is used directly as an index, so value 3
	 * selects FIT_CENTER.
	 */
	private static final ScaleType[] sScaleTypeArray = {
        ScaleType.MATRIX,
        ScaleType.FIT_XY,
        ScaleType.FIT_START,
        ScaleType.FIT_CENTER,
        ScaleType.FIT_END,
        ScaleType.CENTER,
        ScaleType.CENTER_CROP,
        ScaleType.CENTER_INSIDE
    };
	/**
	 * Indexed the same way by the loaderType attribute: 0 is NEVER, 1 is ONCE and 2 is ALWAYS.
	 */
	private static final LoaderType[] loaderTypeArray = {LoaderType.NEVER, LoaderType.ONCE, LoaderType.ALWAYS};
	
	/**
	 * Set by setImageURL from the file name and read by setImage to choose the view class and the
	 * decoding path.
	 */
	public boolean isAnimGif = false;
	/**
	 * When positive, non-gif bitmaps are rounded by ImageHelper using the image view's layout
	 * width and height.
	 */
	public int radiusRoundCorners = 0; 
	
	private Context context = null;
	private String imageURL = null;
	private LinearLayout progressBar = null;
	private ImageView imageView = null;
	/**
	 * True after setImage received a non-null URL, whether or not a bitmap was decoded, and false
	 * after it showed the placeholder.
	 */
	private boolean imageLoaded = false;
	public boolean cacheable = true;
	private ScaleType scaleType = null;
	private Drawable dummyDrawable = null;
	private OnImageLoadedListener onImageLoadedListener;
	/**
	 * Decides when the spinner and the dummy drawable appear, as traced in setImageURL and
	 * setImage.
	 */
	private LoaderType loaderType = null;

	/**
	 * Message 0 (load finished) redisplays the current imageURL from its file; any other message,
	 * such as 1 on error, only hides the spinner.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Log.d(TAG, "enter handle " + imageURL + ", " + progressBar);
			if (msg.what == 0) {
				setImage(imageURL);
			}
			
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			
			Log.d(TAG, "exit handle " + imageURL + ", " + progressBar);
		}
	};
	
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context; 
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView, defStyle, 0);
		cacheable = a.getBoolean(R.styleable.AsyncImageView_cachable, true);
		// The default -1 means the attribute is absent, so scaleType stays null and setImage falls
		// back to FIT_CENTER.
		int index = a.getInt(R.styleable.AsyncImageView_scaleType, -1);
        if (index >= 0) {
            scaleType = sScaleTypeArray[index];
        }
        dummyDrawable = a.getDrawable(R.styleable.AsyncImageView_dummy);
		dummyDrawable = a.getDrawable(R.styleable.AsyncImageView_dummy);
		index = a.getInt(R.styleable.AsyncImageView_loaderType, -1);
		a.recycle();
        // Without a loaderType attribute the view behaves as ALWAYS.
        if (index >= 0) {
        	loaderType = loaderTypeArray[index];
        } else {
        	loaderType = LoaderType.ALWAYS;
        }
        
	}
	
	public AsyncImageView(Context context) {
		this(context, null);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setCacheable(boolean value) {
		cacheable = value;
	}
	
	public void setScaleType(ScaleType sType) {
		scaleType = sType;
	}
	
	public void setDummy(Drawable dummy) {
		dummyDrawable = dummy;
	}
	
	public void setOnImageLoadedListener(OnImageLoadedListener listener) {
		onImageLoadedListener = listener;
	}
	
	public void setImageURL(String newURL) {
		setImageURL(newURL, false);		
	}
	
	/**
	 * Passes forceReload, so the spinner shows whenever the image is not cached or caching is off.
	 */
	public void refresh() {
		setImageURL(imageURL, true);
	}
	
	/**
	 * If caching is on and the file exists, the image is shown at once and the listener is told
	 * synchronously. Otherwise a loader thread starts, and unless reloading is forced the spinner
	 * shows only for a missing file under ALWAYS, or under ONCE on the very first call. For
	 * example, with ONCE, a second uncached URL loads with no spinner.
	 */
	private void setImageURL(String newURL, boolean forceReload) {
		// The image view is still null only before setImage has run once, so this flag marks the
		// first call.
		boolean createProgressBar = (imageView == null);
		boolean startLoader = false;
		boolean hasLoadedImage = false;
	
		// A null or blank URL skips both the cache check and the load and ends with the
		// placeholder.
		if (StringUtils.isNotBlank(newURL)) {
			// The check ignores case and also accepts a trailing slash, so "a.GIF" and "a.gif/"
			// both count as gifs.
			isAnimGif = ImageLoader.getFileName(newURL).toLowerCase().endsWith("gif")
					|| ImageLoader.getFileName(newURL).toLowerCase().endsWith("gif/");
			hasLoadedImage = isImageInCache(newURL);
			if (cacheable && hasLoadedImage) {
				startLoader = false;
			} else {
				startLoader = true;
				if (!forceReload) {
					startLoader = !hasLoadedImage &&
								 (loaderType == LoaderType.ALWAYS ||
								 (loaderType == LoaderType.ONCE && createProgressBar));
				}
				loadImage(newURL);
			}
		}
		
		// Set after the loader has started; the Handler reads this field when its message arrives,
		// so a newer URL set in between is the one displayed.
		imageURL = newURL;
		// With caching off, an existing file is still shown while the fresh download runs.
		if (hasLoadedImage) {
			setImage(imageURL);
			if (onImageLoadedListener != null) {
				onImageLoadedListener.onImageLoaded(imageURL);				
			}
		} else {
			setImage(null);
		}
	
		if (startLoader) {
			if (progressBar == null) {
				ProgressBar pb = null;
				// getWidth() is 0 before layout, so a view that has not yet been laid out gets the
				// small spinner.
				if (getWidth() > 150) {
					pb = new ProgressBar(context, null, android.R.attr.progressBarStyle);
				} else {
					pb = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);				
				}
				
				pb.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				// A full-size centring LinearLayout keeps the spinner in the middle, above the
				// image view.
				progressBar = new LinearLayout(context);
				progressBar.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));				
				progressBar.setGravity(Gravity.CENTER);
				progressBar.addView(pb);				
				addView(progressBar);
			}
			progressBar.setVisibility(View.VISIBLE);
		} else {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);				
			}
		}
	}
	
	private void setImage(String imageURL) {
		try {
			// The image view is created once, so the view type is fixed by isAnimGif at the first
			// call and later URLs reuse it.
			boolean createImageView = (imageView == null);
			if (createImageView) {
				removeAllViews();
				
				if(isAnimGif){
					imageView = new GifDecoderView(context);
					imageView.setAdjustViewBounds(true);
				} else{
					imageView = new ImageView(context);
				}
					
				
				// Copies this view's own width and height, which needs layout params to be set;
				// any exception here is caught and logged below.
				imageView.setLayoutParams(new FrameLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height));
				imageView.setScaleType(scaleType != null ? scaleType : ScaleType.FIT_CENTER);
				addView(imageView);
			}
			if (imageURL == null) {
				// Under NEVER, and under ONCE after the first call, the previous picture stays in
				// place rather than being replaced by the dummy.
				if (loaderType == LoaderType.ALWAYS ||
					(loaderType == LoaderType.ONCE && createImageView)) {
					imageView.setImageDrawable(dummyDrawable);
				}
				imageLoaded = false;
			} else {
				ViewGroup.LayoutParams layoutParams = null;
				if(isAnimGif){
					Bitmap b = null;
					File f = ImageLoader.getFile(getContext(), imageURL);
					if (f != null) {
						BufferedInputStream buf = new BufferedInputStream(new FileInputStream(f));
						// The first decoded gif frame is returned and used only to derive the
						// wrap-content height.
						b = ((GifDecoderView)imageView).start(buf);
						layoutParams = imageView.getLayoutParams();
						if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
							layoutParams.height = LayoutHelper.getHeightForMatchParentWidth(getContext(), b);
						}				
					}
				
				} else{
					final Bitmap img = getImg(imageURL);
					
					if (img != null) {				
						layoutParams = imageView.getLayoutParams();
						if(radiusRoundCorners>0){
							imageView.setImageBitmap(ImageHelper.getRoundedCornerBitmap(img, radiusRoundCorners,layoutParams.width,layoutParams.height));
						} else{
							imageView.setImageBitmap(img);							
						}
						// Real height is computed once the view has been laid out
						if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
							layoutParams.height = 0;
							post(new Runnable() {
								public void run() {
									// Screen width minus view width is used as the horizontal margins
									int margins = context.getResources().getDisplayMetrics().widthPixels - getWidth();
									int height = LayoutHelper.getHeightForMatchParentWidth(getContext(), img, margins);
									
									ViewGroup.LayoutParams newLP = imageView.getLayoutParams();
									newLP.height = height;
									imageView.setLayoutParams(newLP);
								}
							});
						}
					}
				
				}
				
				if (layoutParams != null) {
					// Bounds adjustment is turned off so the explicit height set above is kept.
					imageView.setAdjustViewBounds(false);
					imageView.setLayoutParams(layoutParams);
				}
				imageLoaded = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "can't set image: " + e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Counts as cached only when the file named by ImageLoader.getFile exists.
	 */
	private boolean isImageInCache(String imageURL) {
		File file = (ImageLoader.getFile(getContext(), imageURL));
		return file.exists(); 
	}

	/**
	 * Each call starts a new thread and passes this view as the listener that receives the load
	 * result.
	 */
	private void loadImage(String imageURL) {		
		Runnable myLoader = new ImageLoader(getContext(), imageURL, isAnimGif, this);
		Thread t = new Thread(myLoader);
		t.start();
	}

	public boolean isImageLoaded() {
		return imageLoaded;
	}
	
	public String getImageURL() {
		return imageURL;
	}
	
	/**
	 * Decodes from the app's private file of the same name and returns null for a null URL or a
	 * failed decode.
	 */
	public Bitmap getImg(String url) {
		Bitmap temp = null;
		
		if (url == null) {
			return null;
		}
		try {
			String fileName = ImageLoader.getFileName(url);
			temp = BitmapFactory.decodeFile(getContext().getFileStreamPath(fileName).getPath());
		} catch (Exception e) {
			Log.e(TAG, "Exception " + e.getLocalizedMessage());
		}

		return temp;
	}

	/**
	 * The outer listener is called at once on the calling thread, so it may run before the Handler
	 * has shown the image.
	 */
	public void onImageLoaded(String url) {
		handler.sendEmptyMessage(0);
		if (onImageLoadedListener != null) {
			onImageLoadedListener.onImageLoaded(url);			
		}
	}
	
	public void onImageLoadError(String url) {
		handler.sendEmptyMessage(1);
		if (onImageLoadedListener != null) {
			onImageLoadedListener.onImageLoadError(url);			
		}
	}
	
	private enum LoaderType {
		NEVER, ONCE, ALWAYS
	}
	

}
