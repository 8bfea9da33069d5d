/*
 * A single shared cache that holds values behind SoftReferences keyed by arbitrary objects, so the
 * garbage collector can reclaim them under memory pressure. It also keeps a separate list of keys
 * marked as loading. getOrLoad returns a live cached value or builds one with a ValueFactory and
 * stores it. createInstance keys by class name, so each class gets one shared instance. All map
 * and list access synchronizes on one private lock object.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * <p>
 * 软引用缓存管理
 * <p>
 * 描述：只有gc时才会回收软引用
 */
public class SoftCache {
	private static SoftCache instance;

	/**
	 * A zero-length array used only as the monitor for the map and the loading list.
	 */
	private byte[] lock;

	/**
	 * A LinkedList allows duplicates, and remove drops only the first occurrence. A key added
	 * twice stays loading until it has been removed twice.
	 */
	private LinkedList<String> loadingKeys;

	private HashMap<Object, SoftReference<?>> softMap;

	@SuppressWarnings("unchecked")
	public static <T> T createInstance(Class<T> tClass, Object... params) {
		String key = tClass.getName();
		// The params are used only on a cache miss. A later call with different params gets the
		// instance built from the first ones, for as long as it survives.
		return (T) getOrLoad(key, new ReflectiveFactory(params, tClass));
	}

	/**
	 * 如果缓存中存在，则直接从缓存中获得；否则，创建，并缓存
	 * 
	 * @param key
	 *            键
	 * @param factory
	 *            实例创建指定处理
	 */
	public static <T> T getOrLoad(Object key, ValueFactory<T> factory) {
		T v = null;
		// A null or empty-string key skips the cache and returns null without calling the factory.
		if (!EmptyChecks.isEmpty(key)) {
			SoftCache sc = SoftCache.getInstance();
			v = sc.get(key);
			// A recycled bitmap counts as absent. It is evicted so the factory can build a fresh
			// one.
			if (v != null && v instanceof Bitmap
					&& ((Bitmap) v).isRecycled()) {
				sc.remove(key);
				v = null;
			}
			// isEmpty also treats "" and empty collections as misses, so such values are rebuilt
			// on every call. With a null factory a miss returns null, and a null result from
			// create() is not stored.
			if (factory != null && EmptyChecks.isEmpty(v)) {
				sc.remove(key);
				v = factory.create();
				if (v != null) {
					sc.put(key, v);
				}
			}
		}
		return v;
	}

	public static synchronized SoftCache getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new SoftCache();
		return instance;
	}

	private SoftCache() {
		lock = new byte[0];
		loadingKeys = new LinkedList<String>();
		softMap = new HashMap<Object, SoftReference<?>>();
	}

	public void addLoadingKey(String key) {
		synchronized (lock) {
			loadingKeys.add(key);
		}
	}

	public void removeLoadingKey(String key) {
		synchronized (lock) {
			loadingKeys.remove(key);
		}
	}

	public boolean isLoading(String key) {
		synchronized (lock) {
			return loadingKeys.contains(key);
		}
	}

	public <T> void put(Object key, T value) {
		if (!EmptyChecks.isEmpty(key)) {
			synchronized (lock) {
				softMap.put(key, new SoftReference<T>(value));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Object key) {
		if (EmptyChecks.isEmpty(key))
			return null;
		T t = null;
		synchronized (lock) {
			try {
				SoftReference<?> reference = softMap.get(key);
				if (reference != null) {
					t = (T) reference.get();
					// A cleared reference or an empty value removes the entry here, so the map
					// does not keep dead references.
					if (EmptyChecks.isEmpty(t)) {
						softMap.remove(key);
						t = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				t = null;
			}
		}
		return t;
	}

	public <T> void remove(Object key) {
		if (!EmptyChecks.isEmpty(key)) {
			synchronized (lock) {
				softMap.remove(key);
			}
		}
	}

	public void clearLoadingKeys() {
		synchronized (lock) {
			loadingKeys.clear();
		}
	}

	public void clearCache() {
		synchronized (lock) {
			softMap.clear();
		}
	}
}
