/*
 * Shows a swipeable pager of images whose sources arrive as one comma-separated intent extra.
 * Entries containing "http" load through the shared ImageLoader, and all others are decoded as
 * local Uris. onCreate parses the intent and configures the loader before initViews, because
 * createPageViews reads imageUrls, imageCount, imageLoader and displayOptions. The pager opens at
 * the requested position under an "n/total" title. Leaving through the back area or the back key
 * returns the URL list as an OK result, and an optional right button opens a delete confirmation.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.gestureimage.GestureImageView;
import main.java.cn.velrenex.hybcanlendar.view.gestureimage.MyViewPager;

public class ShowWebImageActivity extends Activity implements View.OnClickListener {
  public static final String EXTRA_IMAGE_URLS = "image_urls";
  public static final String EXTRA_POSITION = "position";
  public static final String EXTRA_IMAGE_DELETE_FLAG = "image_delete_flag";

  TextView titleText;

  private ImageView rightButton;

  /**
   * Any nonzero value read from EXTRA_IMAGE_DELETE_FLAG makes the right button visible; 0, the
   * default, hides it.
   */
  private int deleteFlag = 0;

  /**
   * Filled by parseIntent: imageCount is imageUrls.length and position is the zero-based page to
   * open first.
   */
  String[] imageUrls;
  int position;
  int imageCount;

  /**
   * One view per page in URL order, shared with viewPager through setGestureImages and dropped in
   * onDestroy.
   */
  GestureImageView[] imageViews;
  MyViewPager viewPager;
  private ImageLoader imageLoader;
  private DisplayImageOptions displayOptions;
  private LinearLayout backLayout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_image_activity);
    parseIntent();
    imageLoader = ImageLoader.getInstance();
    // Three loader threads run below normal priority and take the newest queued request first
    // (LIFO). They use a weakly held memory cache sized by getMemoryCacheSize and name disc cache
    // files by the MD5 of the URL.
    ImageLoaderConfiguration config =
        new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
            .threadPoolSize(3)
            .memoryCacheSize(getMemoryCacheSize(this))
            .denyCacheImageMultipleSizesInMemory()
            .discCacheFileNameGenerator(new Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .memoryCache(new WeakMemoryCache())
            .build();
    imageLoader.init(config);
    // RGB_565 stores two bytes per pixel instead of four and has no alpha. Images are kept in both
    // memory and disk caches and rotated by their EXIF data.
    displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
        .considerExifParams(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    initViews();
  }

  private void parseIntent() {
    Intent intent = getIntent();
    String imageUrlStrings = intent.getStringExtra(EXTRA_IMAGE_URLS);
    position = intent.getIntExtra(EXTRA_POSITION, 0);
    deleteFlag = intent.getIntExtra(EXTRA_IMAGE_DELETE_FLAG, 0);
    // Splitting on "," means an entry cannot itself contain a comma. Trailing empty entries are
    // dropped, so "a,b," gives two images.
    imageUrls = imageUrlStrings.split(",");
    imageCount = imageUrls.length;
  }

  private void initViews() {
    rightButton = (ImageView) findViewById(R.id.right_btn);

    rightButton.setOnClickListener(this);
    if (deleteFlag != 0) {
      rightButton.setVisibility(View.VISIBLE);
    } else {
      rightButton.setVisibility(View.GONE);
    }

    titleText = (TextView) findViewById(R.id.photo_title_text);
    backLayout = (LinearLayout) findViewById(R.id.photo_back_image_layout);
    backLayout.setOnClickListener(this);
    // The title is hidden only when there are no images; opening position 0 of 3 shows "1/3".
    if (imageCount < 1) {
      titleText.setVisibility(View.GONE);
    } else {
      titleText.setVisibility(View.VISIBLE);
      titleText.setText((position + 1) + "/" + imageCount);
    }

    viewPager = (MyViewPager) findViewById(R.id.web_image_viewpager);
    viewPager.setPageMargin(20);
    // createPageViews must run after viewPager is assigned, because it calls
    // viewPager.setGestureImages.
    viewPager.setAdapter(new ImagePagerAdapter(createPageViews()));
    // The listener is attached only after the initial jump, so that jump is not reported to
    // ShowWebImagePageListener.
    viewPager.setCurrentItem(position);
    viewPager.setOnPageChangeListener(new ShowWebImagePageListener(this));
  }

  /**
   * Starts at 2 MiB. On SDK 5 and later it uses a sixth of the app's memory class in MB, using
   * integer division. Example: a memory class of 64 gives 64/6 = 10, so 10 MiB.
   */
  private static int getMemoryCacheSize(Context context) {
    int memoryCacheSize = 1024 * 1024 * 2;
    if (Build.VERSION.SDK_INT >= 5) {
      ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
      int memoryClass = am.getMemoryClass() / 6;
      memoryCacheSize = 1024 * 1024 * memoryClass;
    }
    return memoryCacheSize;
  }

  /**
   * Builds one page per URL in order, so page index i always shows imageUrls[i].
   */
  final List<View> createPageViews() {
    imageViews = new GestureImageView[imageCount];
    LayoutInflater inflater = LayoutInflater.from(this);
    List<View> views = new ArrayList<>();
    for (int i = 0; i < imageCount; i++) {
      // Inflated without a parent; ImagePagerAdapter attaches it to the pager when the page is
      // instantiated.
      View imageItem = inflater.inflate(R.layout.web_image_item, null);

      GestureImageView imageView =
          (GestureImageView) imageItem.findViewById(android.support.design.R.id.image);
      ProgressBar progressBar = (ProgressBar) imageItem.findViewById(R.id.loading);
      imageViews[i] = imageView;
      // A "http" substring anywhere, which also matches https, routes the entry to the
      // asynchronous loader with progress callbacks. Everything else is decoded immediately on the
      // calling thread through ListUtil.getBitmapFromUri.
      if (imageUrls[i].contains("http")) {
        imageLoader.displayImage(imageUrls[i], imageView, displayOptions,
            new ShowWebImageLoadingListener(this, progressBar),
            new ShowWebImageProgressListener(this));
      } else {
        Bitmap bitmap = ListUtil.getBitmapFromUri(this, Uri.parse(imageUrls[i]));
        imageView.setImageBitmap(bitmap);
      }
      imageView.setOnClickListener(new ShowWebImageCloseListener(this));
      views.add(imageItem);
    }
    viewPager.setGestureImages(imageViews);
    return views;
  }

  @Override protected void onDestroy() {
    if (imageViews != null) {
      imageViews = null;
    }
    super.onDestroy();
  }

  /**
   * The two registered click targets are dispatched by view id; any other id is ignored.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.right_btn:
        showDeleteDialog();
        break;

      case R.id.photo_back_image_layout:
        finishWithResult();
        break;
    }
  }

  private void showDeleteDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("")
        .setIcon(android.R.drawable.ic_lock_lock)
        .setMessage(R.string.album_image_del_message);
    // Confirming hands control to DeleteImageConfirmListener and cancelling to
    // DismissDialogListener, each given this activity.
    builder.setPositiveButton("确认", new DeleteImageConfirmListener(this));
    builder.setNegativeButton("取消", new DismissDialogListener(this));
    builder.show();
  }

  /**
   * Copies the current imageUrls into an ArrayList extra so the caller receives the list.
   * RESULT_OK is set even when nothing was deleted.
   */
  private void finishWithResult() {

    Intent intent = new Intent();
    ArrayList<String> list = new ArrayList<>();
    String[] arr = imageUrls;
    for (String s : arr) {
      list.add(s);
    }
    intent.putExtra("select_pic_path", list);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Returning true consumes the back key, so the default back handling does not also finish the
   * activity without a result.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithResult();
      flag = true;
      return flag;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  /**
   * Serves the prebuilt page views directly, adding and removing them from the pager rather than
   * recycling them.
   */
  class ImagePagerAdapter extends PagerAdapter {
    private List<View> views;

    public ImagePagerAdapter(List<View> views) {
      this.views = views;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public int getCount() {
      return views.size();
    }

    /**
     * Each view is inserted at child index 0, and the same view instance is returned as the page
     * key for isViewFromObject.
     */
    @Override public Object instantiateItem(View container, int position) {
      ((ViewPager) container).addView(views.get(position), 0);
      return views.get(position);
    }

    @Override public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
    }

    /**
     * POSITION_NONE makes every page count as changed, so notifyDataSetChanged destroys and
     * re-instantiates all pages.
     */
    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }
  }
}
