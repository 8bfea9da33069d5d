/*
 * Lets the user pick or shoot a photo and returns it as a Bitmap to the hosting LanveriaActivity.
 * The constructor starts the flow at once: type 0 opens an image chooser, and any other type opens
 * the camera. The host must forward its results to onActivityResult. A camera shot leads to a
 * second request, either a crop or another pick. Picked or cropped data goes through
 * handleResultData, which caches the bitmap under USER_IMAGE_NAME and reports SAVE_RESULT_OK or
 * SAVE_RESULT_FAILED through needSavePhoto.
 */
package com.lanveria.entity.hall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 从相册选择头像
 * 
 * @param <T>
 */
public class ImagePicker<T extends LanveriaActivity> {
	
	private int type = 0;
	/**
	 * 1 asks for a plain openable image and decodes it with decodeScaledBitmap; any other value
	 * asks the picker to crop to 135x135 and samples the file by CROP_SIZE.
	 */
	private int pickMode = 0;
	
	/**
	 * 从相册选择头像请求码
	 */
	private static final int REQUEST_PICK_IMAGE = 1001;
	/**
	 * These codes tell onActivityResult which step returned; any other code, or a result other
	 * than RESULT_OK, is ignored.
	 */
	private static final int REQUEST_CAPTURE_IMAGE = 1002;
	private static final int REQUEST_CROP_IMAGE = 1003;

	private static final int CROP_SIZE = 128;

	private T context;
	public static final String USER_IMAGE_NAME = "UserImage";
	public static final String SAVE_IMAGE_NAME = "SaveImage";
	public static final int SAVE_RESULT_OK = 1;
	public static final int SAVE_RESULT_FAILED = 2;

	public ImagePicker(int type, int pickMode, T context) {
		this.context = context;
		this.type = type;
		this.pickMode = pickMode;
		launchChooser();
	}

	/**
	 * Reads only the bounds first, then decodes with a whole-number sample factor. Landscape
	 * images wider than 320 use width/320, portrait images taller than 240 use height/240, and
	 * square images are not sampled. For example, 1280x960 gives 4 and 600x1000 gives 4 (1000/240
	 * = 4.16, truncated).
	 */
	private Bitmap decodeScaledBitmap(String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);

		final int maxBig = 320;
		final int maxSmall = 240;
		opts.inJustDecodeBounds = false;
		int width = opts.outWidth, height = opts.outHeight;
		int be = 1;
		if (width > height && width > maxBig) {
			be = (int) (opts.outWidth / (float) maxBig);
		} else if (width < height && height > maxSmall) {
			be = (int) (opts.outHeight / (float) maxSmall);
		}

		opts.inSampleSize = be > 0 ? be : 1;
		AppLog.logDebugMessage(this, "getimage be:" + opts.inSampleSize);
		return compressToLimit(BitmapFactory.decodeFile(filePath, opts));
	}

	
	/**
	 * Re-encodes as JPEG at quality 100, then 90, 80 and so on down to 0, until the size in whole
	 * kilobytes is at most 100. It then decodes the last encoding back into a Bitmap of the same
	 * dimensions. The count truncates, so 103,423 bytes stops the loop and 103,424 bytes does not.
	 */
	private Bitmap compressToLimit(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		while (baos.toByteArray().length / 1024 > 100 && options >= 0)
		{
		    baos.reset();
		    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); 
		    options -= 10;
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
		        baos.toByteArray());
		
		return BitmapFactory.decodeStream(isBm, null, null);
	}
	
	
	private String resolveImagePath(Uri imageUri) {
		String imagePath = null;
		if (imageUri == null) {
			AppLog.logErrorWithTrace(this, "null uri!");
			return null;
		}
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.managedQuery(imageUri, filePathColumn, null,
				null, null);
		if (cursor == null) {
			String uri = imageUri.toString();
			AppLog.logDebugTag("DEBUG", "uri = " + uri);
			String uri2 = uri.replace("file://", "");
			AppLog.logDebugTag("DEBUG", "uri2 = " + uri2);
			return uri2;
		} else {
			int columnIndex = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			if (columnIndex >= 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(columnIndex);
			}
		}

		return imagePath;
	}

	/**
	 * An inline "data" bitmap takes precedence over the URI; otherwise the URI is resolved to a
	 * path and decoded according to pickMode. No data, no usable path or a null decode reports the
	 * failure code with a null bitmap.
	 */
	public void handleResultData(Intent data) {
		Bitmap bitmap = null;
		Uri uri = null;
		if (data != null) {
			bitmap = data.getParcelableExtra("data");
			uri = data.getData();
		}
		if (bitmap != null) {
			if(LanveriaApp.getInstance().isTestMode()){
				AppLog.logDebugTag("DEBUG", "big width2 = " + bitmap.getWidth() + " height2 = " + bitmap.getHeight());		
			}
			BitmapCache.putUserBitmap(USER_IMAGE_NAME, bitmap);
			context.needSavePhoto(ImagePicker.SAVE_RESULT_OK, bitmap);
		} else if (uri != null) {
			String imagePath = resolveImagePath(uri);
			if (imagePath == null) {
				context.needSavePhoto(ImagePicker.SAVE_RESULT_FAILED, bitmap);
			} else {
				Bitmap viewbitmap = null;
				if(pickMode == 1){
					viewbitmap = decodeScaledBitmap(imagePath);
				}
				else
				{
					BitmapFactory.Options bitoption = new BitmapFactory.Options();
					bitoption.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, bitoption);

					int sizeY = bitoption.outHeight;
					int sizeX = bitoption.outWidth;

					// Samples by the longer side: 1024x768 gives 1024/128 = 8. Images under 128 on
					// both sides give 0, which BitmapFactory treats as 1.
					bitoption.inSampleSize = (sizeY > sizeX ? sizeY : sizeX)
									/ CROP_SIZE;

					bitoption.inJustDecodeBounds = false;
					viewbitmap = BitmapFactory.decodeFile(imagePath, bitoption);
				} 

				if (viewbitmap != null) {
					if(LanveriaApp.getInstance().isTestMode()){
						AppLog.logDebugTag("DEBUG", "big width1 = " + viewbitmap.getWidth() + " height1 = " + viewbitmap.getHeight());
					}
					BitmapCache.putUserBitmap(USER_IMAGE_NAME, viewbitmap);
					context.needSavePhoto(ImagePicker.SAVE_RESULT_OK, viewbitmap);
				} else {
					context.needSavePhoto(ImagePicker.SAVE_RESULT_FAILED, null);
				}
			}
		} else {
			context.needSavePhoto(ImagePicker.SAVE_RESULT_FAILED, null);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
			handleResultData(data);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CAPTURE_IMAGE) {
			// A capture result is not saved directly: its "data" bitmap starts a further request
			// coded REQUEST_CROP_IMAGE. A null bitmap starts nothing and reports nothing. Any
			// exception, such as from missing extras, reports failure.
			Bitmap prodFile = null;
			try {
				Bundle extras = data.getExtras();
				prodFile = (Bitmap) extras.get("data");
				if (prodFile != null) {
				    Intent intent = new Intent();
				    if(pickMode == 1 ){
					intent.setAction(Intent.ACTION_GET_CONTENT);
				    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
				    }
				    else
				    {
						// 裁切小头像
						intent.setAction("com.android.camera.action.CROP");   
						intent.setType("image/*");
						intent.putExtra("data", prodFile);
						intent.putExtra("crop", "true");
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);
						intent.putExtra("outputX", 135);
						intent.putExtra("outputY", 135);
						intent.putExtra("return-data", true);
				    }										  
                    context.callStartActivityForResult(intent, REQUEST_CROP_IMAGE);  
				}
			} catch (Exception e) {
				e.printStackTrace();
				context.needSavePhoto(ImagePicker.SAVE_RESULT_FAILED, null);
			}
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CROP_IMAGE) {
			// A crop result without data is dropped without calling needSavePhoto.
			if (data != null) {
				handleResultData(data);
			}
			
		}

	}

	/**
	 * 启动选择照片的界面
	 */
	protected void launchChooser() {
		if (type == 0) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			if(pickMode == 1 ){
				 intent.addCategory(Intent.CATEGORY_OPENABLE);
			}
			else
			{
				// These extras ask the picker to return the cropped image inline as "data", which
				// handleResultData checks before the URI.
				intent.putExtra("crop", "true");
		        intent.putExtra("aspectX", 1);
		        intent.putExtra("aspectY", 1);
		        intent.putExtra("outputX", 135);
		        intent.putExtra("outputY", 135);
		        intent.putExtra("return-data", true);
			}
			context.callStartActivityForResult(Intent.createChooser(intent,
					LanveriaApp.getInstance().getString(R.string.choose_head_image)),
					REQUEST_PICK_IMAGE);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			context.callStartActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		}

	}
}
