/*
 * Maps each HTTP method to a fixed integer code and back; a static map filled from values() when
 * the class loads serves fromInt, which returns null for a code that has no method.
 */
package com.vallenix.engine.client.http;

import java.util.HashMap;
import java.util.Map;

public enum HttpMethod {
	GET(0x00), POST(0x01), PUT(0x02), DELETE(0x03), HEAD(0x04);
	private final int value;

	HttpMethod(int value) {
		this.value = value;
	}

	public int toInt() {
		return value;
	}

    static private final Map<Integer,HttpMethod> INT2VALUE = new HashMap<Integer,HttpMethod>() ;
    static
    {
    	HttpMethod[] enumlist = HttpMethod.values();       
        for (HttpMethod enumItem : enumlist)  
        { 
            INT2VALUE.put(enumItem.toInt(), enumItem); 
        } 
    }
    public static HttpMethod fromInt(int value)
    {
        return INT2VALUE.get(value);    
    }
}
