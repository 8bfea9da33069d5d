/*
 * Describes one emotion package from the catalogue or the history. Its images load lazily from a
 * folder named after the package inside the download directory. drawableMap keys images by file
 * name without extension: keys ending "ta" or "tb" are the two button images, and keys ending "i"
 * are the emotions, whose numbers go into pageIndexes. shouldDownload combines purchase state,
 * folder presence and history.
 */
package com.dorraro.animation.emotion;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lanveria.common.download.DownloadState;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class EmotionPack implements EmotionPackSource{
	String packageName="";
	String url="";
	String description;
	float price;
	int position;
	int downPosition;
	int canUse;
	String pageIcon="";
	String downIcon="";
	int cardId;
	HashMap<String, Drawable> drawableMap = new HashMap<String, Drawable>();
	ArrayList<Integer> pageIndexes = new ArrayList<Integer>();
	/**
	 * Used for history entries, so url is empty and price and cardId are 0.
	 */
	public EmotionPack(String packageName,int downPosition){
		this.packageName = packageName;
		this.url ="";
		this.description = "";
		this.price = 0;
		this.position = 0;
		this.downPosition = downPosition;
		canUse = 0;
		this.pageIcon = "";
		this.downIcon = "";
		this.cardId = 0;
	}
	
	public EmotionPack(String packageName,int position,int downPosition,String url,String pageIcon,String downIcon, String description,float price,int canUse,int cardId){
		this.packageName = packageName;
		this.url = url;
		this.pageIcon = pageIcon;
		this.downIcon = downIcon;
		this.description = description;
		this.price = price;
		this.position = position;
		this.downPosition = downPosition;
		this.canUse = canUse;
		this.cardId = cardId;
	}


	
	public int getDownPosition() {
		return downPosition;
	}

	public ArrayList<Integer> getPageIndexes() {
		return pageIndexes;
	}

	public int getCanUse() {
		return canUse;
	}

	/**
	 * Each call rebuilds the drawable list, and through getDrawables it rebuilds pageIndexes
	 * again.
	 */
	public int getPageCount() {
		return getDrawables().size();
	}

	public int getCardId() {
		return cardId;
	}

	public String getPageIcon() {
		return pageIcon;
	}

	public String getDownIcon() {
		return downIcon;
	}

    public boolean isDownloaded(){
        boolean downloaded = false;

        // The path is plain concatenation, so downloadDir must end with a separator.
        String destDirPath = DownloadState.downloadDir+packageName;

        File em = new File(destDirPath);
        downloaded = em.exists();
        return downloaded;
    }
	
	/**
	 * 根据表情包名从下载目录加载图片
	 * */
	public void loadDrawables() {
		
		
        String destDirPath = DownloadState.downloadDir+packageName;

        File em = new File(destDirPath);
        if (!em.exists()) {
            return;
        }
        File[] files = em.listFiles();
        for (File file : files) {
			String name = file.getAbsolutePath();
			// Takes the base name before the first dot; for example, "12i.png" becomes "12i".
			name = name.substring(name.lastIndexOf(File.separator)+1);
			name = name.split("\\.")[0];
			// Base names of exactly six characters are not loaded.
			if(name.length() == 6){
				continue;
			}

			Bitmap bmp = BitmapLoader.getInstance().getFileBitmap(file.getAbsolutePath());
			BitmapDrawable bd = new BitmapDrawable(bmp);
			drawableMap.put(name, bd);
        }

	}
	
	@Override
	public Drawable getPageDrawable() {
		// If the folder is missing or empty, the map stays empty and every call scans again.
		if(drawableMap.isEmpty()){
			loadDrawables();
		}
		if (null == packageName || "".equals(packageName)|| drawableMap.isEmpty()) {
			return null;
		}
		// For package "cat", the key is "catta".
		return drawableMap.get(packageName+"ta");
	}

	@Override
	public Drawable getDownDrawable() {
		if(drawableMap.isEmpty()){
			loadDrawables();
		}
		if (null == packageName || "".equals(packageName)|| drawableMap.isEmpty()) {
			return null;
		}

		return drawableMap.get(packageName+"tb");
	}

	
	/**
	 * 获取表情包中所有表情的图片
	 * */
	@Override
	public ArrayList<Drawable> getDrawables() {
		if(drawableMap.isEmpty()){
			loadDrawables();
		}
		ArrayList<Drawable> drawables = new ArrayList<Drawable>();
		// Both lists are filled in the same pass, so position i in drawables matches position i in
		// pageIndexes. HashMap order is unspecified, so the numbers need not ascend.
		pageIndexes.clear();
		int count = 0;
		for (String key : drawableMap.keySet()) {
			if (key.endsWith("i")) {
				
				drawables.add(drawableMap.get(key));
				// Every 'i' is removed, so "12i" becomes 12. Any other non-digit left over throws
				// NumberFormatException.
				String tmpKey = key.replace("i", "");
				pageIndexes.add(Integer.parseInt(tmpKey));
			}
			count++;
		}
		return drawables;
	}

	
	public float getPrice(){
		return price;
	}
	/**
	 * 指定表情包是否需要下载，
	 * true 表示尚未购买、尚未下载或不在下载记录中
	 * false 表示已下载，不用下载
	 * */
	public boolean shouldDownload(){
		// An unbought paid pack always needs downloading; canUse 0 with price 3 returns true even
		// when the folder exists.
		if (canUse == 0 && price > 0) {
	
			//此表情有购买权限但还没买
			return true;
		}
        String destDirPath = DownloadState.downloadDir+packageName;
		File em = new File(destDirPath);
		if(!em.exists()){
			return true;
		}
		
		String hist = BitmapCache.getExpressDownloadHistory();
		
		String[] infos = hist.split("#");
		for(String info : infos){
			// Matches on the text before the first underscore. A folder that exists without a
			// history entry still returns true.
			if(info.split("_")[0].equals(packageName)){
				//已下载的动画包，不需要下载
				return false;
			}
		}
		return true;
	}
	
	public void clearCache(){
		// Clearing forces the next image getter to reload from disk.
		drawableMap.clear();
		pageIndexes.clear();
	}
	
	public String getDescription() {
		return description;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUrl() {
		return url;
	}
	

}
