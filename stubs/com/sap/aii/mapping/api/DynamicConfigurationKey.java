// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.util.Objects;

// Two keys with the same namespace and name are equal, so the host's key finds the mapping's value.
public final class DynamicConfigurationKey {

	private final String namespace;
	private final String name;

	private DynamicConfigurationKey(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public static DynamicConfigurationKey create(String namespace, String name) {
		return new DynamicConfigurationKey(namespace, name);
	}

	public boolean equals(Object o) {
		return o instanceof DynamicConfigurationKey && namespace.equals(((DynamicConfigurationKey) o).namespace)
				&& name.equals(((DynamicConfigurationKey) o).name);
	}

	public int hashCode() {
		return Objects.hash(namespace, name);
	}
}
