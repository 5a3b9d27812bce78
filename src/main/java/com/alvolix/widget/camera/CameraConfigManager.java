/*
 * Picks camera preview and picture sizes from a list of supported sizes, using one shared
 * instance. Both pickers sort the list by width and look for the narrowest size at least Limit
 * wide whose aspect ratio matches. If none is found, they take the narrowest size at least Limit
 * wide, and failing that they fall back to one end of the list.
 */
package com.alvolix.widget.camera;

import android.hardware.Camera;
import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraConfigManager {
	private static final String TAG = "camerahelper";
	private static CameraConfigManager instance = null;
	private SizeComparator sizeComparator = new SizeComparator();
	
	private CameraConfigManager() {
	}
	
	public static CameraConfigManager getInstance() {
		if(instance == null) {
			instance = new CameraConfigManager();
		}
		
		return instance;
	}
	
	/**
	 * 获取合适的预览图片的尺寸
	 */
	public Size getBestPreviewSize(List<Size> sizeList, float aspectRatio, int Limit) {
		// Sorts the caller's list in place by ascending width. Example: with 640x480, 1280x720 and
		// 1920x1080, ratio 1.78 and Limit 1000, the result is 1280x720; with Limit 2000 neither
		// pass matches and the widest, 1920x1080, is returned. An empty list makes get(-1) throw.
		Collections.sort(sizeList, sizeComparator);
		
		int i = 0;
		for(Size size : sizeList) {
			if(size.width >= Limit && isAspectRatioMatch(size, aspectRatio)) {
				break;
			}
			i++;
		}
		
		if(i == sizeList.size()) {
			i = 0;
			for(Size size : sizeList) {
				if(size.width >= Limit) {
					break;
				}
				i++;
			}
		}
		
		if(i == sizeList.size()) {
			i = sizeList.size() - 1;
		}
		
		return sizeList.get(i);
	}
	
	/**
	 * 获取合适的相片的尺寸
	 */
	public Size getBestPictureSize(List<Size> sizeList, float aspectRatio, int Limit) {
		Collections.sort(sizeList, sizeComparator);
		
		int i = 0;
		for(Size size : sizeList) {
			if(size.width >= Limit && isAspectRatioMatch(size, aspectRatio)) {
				break;
			}
			i++;
		}
		
		if(i == sizeList.size()) {
			i = 0;
			for(Size size : sizeList) {
				if(size.width >= Limit) {
					break;
				}
				i++;
			}
		}
		
		// Unlike the preview picker, the fallback here is the narrowest size.
		if(i == sizeList.size()) {
			i = 0;
		}
		
		return sizeList.get(i);
	}
	
	public boolean isAspectRatioMatch(Size size, float aspectRatio) {
		// The tolerance is 0.03: 1280/720 is about 1.778, so it matches a target of 1.75 or 1.8
		// but not 1.7.
		return Math.abs((float)size.width / size.height - aspectRatio) <= 0.03;
	}
	
	public class SizeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareSizes((Size)lhs, (Size)rhs);
		}
		
		public int compareSizes(Size s1, Size s2) {
			// Only width is compared, so sizes of equal width count as equal and keep their list
			// order, because Collections.sort is stable.
			return s1.width == s2.width ? 0 : (s1.width > s2.width ? 1 : -1);
		}
	}
	
	public void logPreviewSizes(Camera.Parameters params) {
		List<Size> previewSizes = params.getSupportedPreviewSizes();
		for(int i=0;i < previewSizes.size();i++) {
			Size size = previewSizes.get(i);
		}
	}
	
	public void logPictureSizes(Camera.Parameters params) {
		List<Size> pictureSizes = params.getSupportedPictureSizes();
		for(int i=0;i < pictureSizes.size();i++) {
			Size size = pictureSizes.get(i);
		}
	}
	
	public void logFocusModes(Camera.Parameters params) {
		for(String focusMode : params.getSupportedFocusModes()) {
		}
	}
}
