/*
 * Shows a set of images as swipeable pages, starting at a given index, with a "current/total"
 * title, and returns the remaining image list to the caller as the activity result. readIntent
 * parses the comma-separated sources and flags from the launching intent. initViews then builds
 * every page up front through createPageViews and hands the GestureImageView array to MyViewPager.
 * When delete is enabled, confirming the dialog drops the current source from imageUrls and
 * finishes with the shortened list. Only after that is the picture passed to
 * CommonUtils.deletePic. The back layout and the hardware back key both finish through
 * finishWithSelectedPaths, so the caller always gets RESULT_OK.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.view.gestureimage.MyViewPager;
import main.java.cn.velrenex.hybcanlendar.view.gestureimage.GestureImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowWebImageActivity extends Activity implements OnClickListener {
  
  /**
   * The value is a single comma-joined string, not an array. readIntent splits it on commas.
   */
  public static final String EXTRA_IMAGE_URLS  = "image_urls";
  
  public static final String EXTRA_POSITION    = "position";
  
  /**
   * Any nonzero value shows the delete button; 0 or absent hides it.
   */
  public static final String EXTRA_IMAGE_DELETE_FLAG = "image_delete_flag";

  //是否可以删除
  private int deleteFlag=0;
  TextView titleText;
  private LinearLayout backLayout;
  private ImageView rightButton;
  /**
   * Holds one GestureImageView per page, index-aligned with imageUrls. It is shared with
   * MyViewPager through setGestureImages.
   */
  GestureImageView[] gestureImages;
  
  int imageCount;
	int position;
	
	String[] imageUrls;
	
	MyViewPager viewPager;
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_image_activity);
    // readIntent must run first, because initViews reads imageCount, position, deleteFlag and
    // imageUrls.
    readIntent();
    initViews();
  }
  
  private void readIntent() {
    Intent intent = getIntent();
    String urls = intent.getStringExtra(EXTRA_IMAGE_URLS);
    position = intent.getIntExtra(EXTRA_POSITION, 0);
    //是否可以删除，ShowWebImageActivity.EXTRA_IMAGE_DELETE_FLAG
    deleteFlag=intent.getIntExtra(EXTRA_IMAGE_DELETE_FLAG, 0);
    
    // String.split drops trailing empty strings. So "a,b" gives 2 images, while "," gives 0 and
    // hides the title.
    imageUrls = urls.split(",");
    imageCount = imageUrls.length;
  }
  
  private void initViews() {
	  rightButton = (ImageView) findViewById(R.id.right_btn);
	  rightButton.setOnClickListener(this);
    if(deleteFlag!=0){
    	rightButton.setVisibility(View.VISIBLE);
    }else{
    	rightButton.setVisibility(View.GONE);
    }
	  
	  titleText = (TextView) findViewById(R.id.photo_title_text);
	  backLayout = (LinearLayout) findViewById(R.id.photo_back_image_layout);
	  backLayout.setOnClickListener(this);
    if (imageCount < 1) {
    	titleText.setVisibility(View.GONE);
    } else {
    	titleText.setVisibility(View.VISIBLE);
      // The title is 1-based. For example, position 2 with 5 images shows "3/5".
      titleText.setText((position + 1) + "/" + imageCount);
    }
    
   
    viewPager = (MyViewPager) findViewById(R.id.web_image_viewpager);
    viewPager.setPageMargin(20);
    // createPageViews calls viewPager.setGestureImages, so viewPager must already be assigned by
    // the line above.
    viewPager.setAdapter(new ImagePagerAdapter(createPageViews()));
    viewPager.setCurrentItem(position);
    viewPager.setOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        
      }

      @Override
      public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
        
      }

      @Override
      public void onPageSelected(int pageIndex) {
    	  //update title
    	  if(imageCount < 1) {
    		  titleText.setVisibility(View.GONE);
        } else {
        	titleText.setVisibility(View.VISIBLE);
          // This is the same 1-based counter as the initial title, refreshed for each newly
          // selected page.
          titleText.setText((pageIndex + 1) + "/" + imageCount);
        }
      }
    });
  }
  
  private static int calcMemoryCacheSize(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      ActivityManager am = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE));
      return am.getMemoryClass() / 6 * 1024 * 1024;
    }
    return 2 * 1024 * 1024;
 }
	
  /**
   * Serves a fixed, prebuilt list of page views. Nothing is inflated lazily; pages are only
   * attached and detached from the container.
   */
  class ImagePagerAdapter extends PagerAdapter {

    private List<View> views;
    
    public ImagePagerAdapter(List<View> views) {
      this.views = views;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
      ((ViewPager) container).addView(views.get(position), 0);
      return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
    }
    
    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes ViewPager treat every item as changed on notifyDataSetChanged, so all
      // pages are rebuilt.
      return POSITION_NONE;
    }
    
  }

  /**
   * Creates one inflated page per source. Any source containing "http" is set by URI, and any
   * other is treated as a local path loaded through CommonUtils.loadBitmap.
   */
  final List<View> createPageViews() {
    gestureImages = new GestureImageView[imageCount];
    LayoutInflater inflater = LayoutInflater.from(this);
    List<View> views = new ArrayList<View>();
    for (int i = 0; i < imageCount; i++) {
      View imageLayout = inflater.inflate(R.layout.web_image_item, null);
      GestureImageView image = (GestureImageView) imageLayout.findViewById(R.id.image);
      final ProgressBar loadingProgress = (ProgressBar) imageLayout.findViewById(R.id.loading);
      
      gestureImages[i]=image;
      if(imageUrls[i].contains("http")){
    	   image.setImageURI(Uri.parse(imageUrls[i]));
      }else{
    	  image.setImageBitmap(CommonUtils.loadBitmap(this, imageUrls[i]));
      }
     
      views.add(imageLayout);
    }
    
    viewPager.setGestureImages(gestureImages);
    
    return views;
  }

  @Override
  protected void onDestroy() {
    if (gestureImages != null) {
      gestureImages = null;
    }
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
	  int id = v.getId();
	  if (id == R.id.photo_back_image_layout) {
		  finishWithSelectedPaths();
	  }else if(id == R.id.right_btn){
		  showDeleteDialog();
	  }
  }
  
  private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("")
					 .setIcon(android.R.drawable.ic_lock_lock)
					 .setMessage(R.string.album_image_del_message);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Deletes by index. For example, sources [a,b,c] with page 1 showing leave [a,c] as
			// the result, and then b is deleted.
			int current=viewPager.getCurrentItem();
			String fullName=ShowWebImageActivity.this.imageUrls[current];
			List<String> remaining=new ArrayList<String>(Arrays.asList(ShowWebImageActivity.this.imageUrls));
			remaining.remove(current);
			ShowWebImageActivity.this.imageUrls=remaining.toArray(new String[0]);
			// Must follow the reassignment above, since the result intent is built from imageUrls.
			finishWithSelectedPaths();
			CommonUtils.deletePic(ShowWebImageActivity.this, fullName);
		}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		
		}						
		});
		
		builder.show();
	}
  

	/**
	 * Copies every remaining source into an ArrayList under "select_pic_path". That is the same
	 * key YunDiaryAtivity reads for request code 0.
	 */
	private void finishWithSelectedPaths(){
	   	 Intent intent = new Intent();
	     ArrayList<String> select_pic_path_list = new ArrayList<String>();
	     for(String uri:imageUrls){
	    	 select_pic_path_list.add(uri);
	     }
	     intent.putExtra("select_pic_path", select_pic_path_list);
	     setResult(RESULT_OK, intent);
	   	 finish();
    }
   

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back returns the list as RESULT_OK instead of the default cancel, so deletions reach the
    // caller.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithSelectedPaths();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onResume() {
    super.onResume();
  }
  
  @Override
  public void onPause() {
    super.onPause();
  }

}
