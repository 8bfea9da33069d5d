package com.lanveria.php;

/**
 * A PHP reply that can be cached (Prefs.fetchModel, saveModel): the subclass names its method,
 * timeout, tag and cache time and parses the reply text; the text itself is what is cached.
 * Subclasses need a no-argument constructor.
 */
public abstract class PhpModel {
	private String content;

	public PhpModel() {
	}

	public PhpModel(String content) {
		parse(content);
	}

	public abstract String getMethodName();

	/** request timeout in ms */
	public int getTimeout() {
		return 15000;
	}

	public int getTag() {
		return 0;
	}

	/** how long the cached reply stays valid, in ms (0: no limit given) */
	public long getCacheTime() {
		return 0L;
	}

	/** Keeps the reply text; subclasses parse it after calling this. */
	public boolean parse(String content) {
		this.content = content;
		return content != null;
	}

	/** the reply text to cache */
	public String serialize() {
		return content;
	}

	public String getCacheKey(int key) {
		return cacheKeyOf(getClass(), key);
	}

	public static String cacheKeyOf(Class<?> model, int key) {
		return model.getName() + "_" + key;
	}

	public String getApi() {
		return getMethodName();
	}

	public String getRequestName() {
		return getMethodName();
	}

	public int getApiOption() {
		return getTimeout();
	}

	public int getRequestOption() {
		return getTimeout();
	}

	public long getCacheDuration() {
		return getCacheTime();
	}

	public long getDuration() {
		return getCacheTime();
	}

	public boolean parseData(String content) {
		return parse(content);
	}
}
