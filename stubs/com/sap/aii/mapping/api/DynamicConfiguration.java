// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.util.HashMap;
import java.util.Map;

public class DynamicConfiguration {

	private final Map<DynamicConfigurationKey, String> values = new HashMap<>();

	// The value set under the key, or null where none is set
	public String get(DynamicConfigurationKey key) {
		return values.get(key);
	}

	public void put(DynamicConfigurationKey key, String value) {
		values.put(key, value);
	}
}
