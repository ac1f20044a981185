/*
 * Holds display text, URLs and up to ten key/value string pairs, stored in the order they are
 * added.
 */
package com.tapjoy;

public class KeyValueParams
{
	public String description;
	public String footerText;
	public String iconUrl;
	public String imageUrl;
	public int count;
	public String[][] pairs;
	public String sourceName;
	public String categoryName;
	public String currencyName;
	public String title;
	public String actionUrl;

	public KeyValueParams()
	{
		pairs = new String[10][2];
	}

	/**
	 * Writes into row count and then increments it, so callers must add at most ten pairs.
	 */
	public void addPair(String key, String value)
	{
		pairs[count][0] = key;
		pairs[count][1] = value;
		count++;
	}
}
