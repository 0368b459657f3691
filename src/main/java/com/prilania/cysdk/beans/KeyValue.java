/*
 * Mutable string key and value pair; both stay null with the no-argument constructor.
 */
package com.prilania.cysdk.beans;

public final class KeyValue {

	/** 键 */
	public String key;

	/** 值 */
	public String value;

	public KeyValue() {
	}

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

}
