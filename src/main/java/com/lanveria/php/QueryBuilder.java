/*
 * Joins key=value pairs into a query string that starts with ?. The static methods take the pairs
 * from a HashMap in its iteration order. An instance takes pairs added in order and appends them
 * to its baseUrl. Keys and values are not URL-encoded.
 */
package com.lanveria.php;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class QueryBuilder {

	/**
	 * keys and values are parallel lists. add keeps them the same length, so index i of each forms
	 * one pair.
	 */
	private LinkedList<String> keys = new LinkedList<String>();
	private LinkedList<String> values = new LinkedList<String>();

	private String baseUrl;

	public QueryBuilder() {
		super();
	}

	public QueryBuilder(String baseUrl) {
		this();
		this.baseUrl = baseUrl;
	}

	public static String withQuery(String url, HashMap<String, String> query) {
		url += buildQuery(query);
		return url;
	}
	public static String buildQuery(HashMap<String, String> query){
		final Iterator<String> keyIter = query.keySet().iterator();
		// An empty map yields just ?. The first pair is written without &, later ones with &: for
		// example, a=1 and b=2 give ?a=1&b=2, in map order.
		StringBuilder querystring = new StringBuilder("?");
		if (keyIter.hasNext()) {
			String key = keyIter.next();
			querystring.append(key);
			querystring.append("=");
			querystring.append(query.get(key));
		}
		while (keyIter.hasNext()) {
			String key = keyIter.next();
			querystring.append("&");
			querystring.append(key);
			querystring.append("=");
			querystring.append(query.get(key));
		}
		return querystring.toString();
		
	}
	/**
	 * Same joining as buildQuery, over the pairs in the order add was called.
	 */
	public String buildQueryString() {
		final Iterator<String> keyIter = keys.iterator();
		final Iterator<String> valueIter = values.iterator();
		StringBuilder querystring = new StringBuilder("?");
		if (keyIter.hasNext() && valueIter.hasNext()) {
			String key = keyIter.next();
			String value = valueIter.next();

			querystring.append(key);
			querystring.append("=");
			querystring.append(value);
		}
		while (keyIter.hasNext() && valueIter.hasNext()) {
			String key = keyIter.next();
			String value = valueIter.next();

			querystring.append("&");
			querystring.append(key);
			querystring.append("=");
			querystring.append(value);
		}
		return querystring.toString();
	}

	public String toUrl() {
		return baseUrl + buildQueryString();
	}

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}
}
