/*
 * Caches Drawables by key behind soft references and loads misses on a background thread.
 * loadDrawable returns a cached Drawable at once. On a miss it returns null and starts a thread,
 * and that thread later passes the result to the ImageCallback through a Handler made on the
 * calling thread. The cache is an instance field, so only callers that share a loader share cached
 * images.
 */
package com.jalberen.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步加载多文件
 */
public class TAsyncImageLoader {  
    public static char[] ck = new char[] {'P','L','A','C','E','H','L','D'};  
	     
    // 创建一个软引用的缓存Map，加快已访问过的图片的访问速度  
    private ConcurrentHashMap<String, SoftReference<Drawable>> imageCache;  
    public TAsyncImageLoader() {  
        imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();  
    } 
     
    public Drawable loadDrawable(final String imageUrl, final View postion, final ImageCallback imageCallback) {  
          
    	// A key whose reference has been cleared, or that holds null, falls through and is loaded
    	// again.
    	if (imageCache.containsKey(imageUrl)) {  
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);  
            Drawable drawable = softReference.get();  
            if (drawable != null) {  
                return drawable;  
            }  
        }  
    	  
    	// A Handler made without a Looper binds to the calling thread, so this method must be
    	// called on a thread that has a Looper, and imageLoaded runs on that thread.
    	final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {  
            	imageCallback.imageLoaded((Drawable) message.obj, postion);  
            }  
        };  
          
        // Each miss starts its own thread, so two requests for the same key before it is cached
        // will both load it.
        new Thread() {
            @Override  
            public void run() {  
            	Drawable drawable =loadImageFromUrl(imageUrl);  
                // ConcurrentHashMap lets worker threads store results while other threads read the
                // cache.
                imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));  
                Message message = handler.obtainMessage(0, drawable);  
                handler.sendMessage(message);  
            }  
        }.start();  
        // null tells the caller the result will arrive later through imageCallback.
        return null;  
    } 
    
    public static Drawable loadImageFromUrl(String mCode) {
    	return null;
    }
     
    // 图片加载完成后回调，更新ui
    public interface ImageCallback {  
        public void imageLoaded(Drawable imageDrawable, View position);  
    }  
}
