/*
 * Caches bitmaps in memory under keys built from a resource id and a requested size, holding them
 * through soft references so the garbage collector may reclaim them. getBitmap first checks the
 * map, then tries a stored file by name, then falls back to decoding the resource. recycleAll
 * recycles each bitmap that is still reachable and empties the map. Both methods lock the same
 * sync object, so a lookup and the bulk recycle never interleave.
 */
package com.lanveria.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.common.utils.BitmapUtils;
import com.lanveria.common.utils.Prefs;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapPool {
    /**
     * Zero-length array used only as the lock object for both public methods.
     */
    private byte[] sync = new byte[0]; 
    private Bitmap cachedBitmap = null;
    private int cacheSize = 0;
    private HashMap<Long,SoftReference<Bitmap>> cache = new HashMap<Long,SoftReference<Bitmap>>();

    private Long makeKey(int gfxid, short w, short h)
    {
        // Masking stops a negative short from sign-extending into the higher bits; for example, -1
        // becomes 0xFFFF and stays in its own 16-bit slot.
        long bw = w & 0xFFFF;
        long bh = h & 0xFFFF;
        // The id ends up shifted 32 bits in total, and width and height fill the two low slots;
        // for example, id 5, w 100, h 50 gives (5<<32)|(100<<16)|50.
        Long key = ((((long) gfxid << 16) | bw) << 16) | bh;    //  高32位为图片名称e.g.R.drawable.bg, 低32位是w和h
        return key;                                     //  高16位是创建图片宽度, 低16位是高度
    }

    private Long makeResourceKey(int gfxid)
    {
        return makeKey(gfxid, (short) 0, (short) 0);
    }

    /** 获取图片, 并缓存在内存中. 如果手机内存存在图片则直接读取本地图片, 否则读取资源图片.
     * 
     * @param gfxid 资源id
     * @param aFieldName 读取手机内存对应的文件名
     * @param w 创建图片宽
     * @param h 创建图片高
     * @return bitmap
     */
    public Bitmap getBitmap(int gfxid,String aFieldName,int w,int h) {
        synchronized(sync)
        {   
            Bitmap bitmap = null;
            // Width and height are cut to 16 bits for the key, so w = h = -1 puts 0xFFFF in both
            // slots.
            Long key = makeKey(gfxid, (short)w, (short)h);
            SoftReference<Bitmap> bitmapRef = cache.get(key);
            
            // 如果存在使用内存中的图片,没有则清除map,使用新的图片.
            if (bitmapRef != null) {
                bitmap = bitmapRef.get();
                // A bitmap recycled elsewhere counts as a miss, and its entry is dropped so the
                // code below reloads it.
                if ((bitmap != null) && (bitmap.isRecycled() == false)) {
                    return bitmap;
                } else {
                    // remove invalid
                    cache.remove(key);
                }
            }           
                     
            // A negative w or h selects the unscaled load path.
            if(w>=0&&h>=0){ // 如果创建图片的宽高大于等于0,则重新创建图片
            	bitmap=Prefs.loadBitmapSized(aFieldName, w, h);
            }else{ // 小于则直接读取图片
            	bitmap=Prefs.loadBitmap(aFieldName); 
            }
            
            // Resource decoding runs only when the stored file gave no bitmap.
            if (bitmap == null) {
                if(w>=0&&h>=0){// 如果创建图片的宽高大于等于0,则重新创建图片
                	bitmap=BitmapUtils.decodeScaledResource(gfxid, w, h);
                }else{// 小于则直接读取图片
                	Resources resources=LanveriaApp.getApp().getApplicationContext().getResources();
                	bitmap=BitmapFactory.decodeResource(resources, gfxid);
                }
            }
           // A null result is cached too. On the next call get() returns null, so the entry is
           // removed and loading is tried again.
           cache.put(key, new SoftReference<Bitmap>(bitmap));
            return bitmap;
        }
    }

    /**
     * Recycles each bitmap still held and not already recycled, then empties the cache; entries
     * that were already collected are only logged.
     */
    public void recycleAll() {
        synchronized(sync)
        {
            Bitmap bmp = null;
            SoftReference<Bitmap> sbmp = null;
            // Recycling inside the loop leaves the map itself unchanged; entries are removed only
            // by the clear after the loop.
            for (Long key : cache.keySet()) {
                sbmp = cache.get(key);
                if (sbmp == null) {
                    AppLog.logVerboseTag("BitmapPool", "freeAll null " + key);
                    continue;
                }
                bmp = sbmp.get();
                if (bmp == null) {
                	AppLog.logVerboseTag("BitmapPool", "bitmap null " + key);
                } else {
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                        bmp = null;
                    }
                }
            }
            cache.clear();
        }
    }
}
