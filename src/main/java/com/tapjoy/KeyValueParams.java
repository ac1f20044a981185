package com.tapjoy;

import java.lang.reflect.Array;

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
		int[] columns = new int[2];
		columns[0] = 10;
		columns[1] = 2;
		pairs = (String[][]) Array.newInstance(String.class, columns);
	}

	public void addPair(String key, String value)
	{
		pairs[count][0] = key;
		pairs[count][1] = value;
		count++;
	}
}
