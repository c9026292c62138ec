/*
 * Serializable holder for one string key and its string value.
 */
package com.telbeza.common;

import java.io.Serializable;

public class StringPair implements Serializable {
	public String key;
	public String value;
} // class
