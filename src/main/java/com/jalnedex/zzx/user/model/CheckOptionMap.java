/*
 * Serializable string-keyed store of CheckOption values, backed by a HashMap.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.Map;

public class CheckOptionMap implements Serializable {
	
	private Map<String, CheckOption> optionMap = new HashMap<String, CheckOption>();;

	public void putCheckOption(String key, CheckOption option){
		
		if (CommonUtiles.isEmpty(key) || (option == null)) {
			return;
		}
		
		// A later put with an existing key is ignored, so the first option stored for a key stays.
		// Rejected keys and null options return silently.
		if (!optionMap.containsKey(key)) {
			optionMap.put(key, option);
		}
		
	}
	
	public boolean isEmpty(){
		return optionMap.isEmpty();
	}
	
	public CheckOption getCheckOption(String key){
		
		if (CommonUtiles.isEmpty(key)) {
			return null;
		}
		
		return optionMap.get(key);
	}
	
}
