/*
 * Carries one flag, hasMap, which stays false unless set.
 */
package com.renleria.snow.common;

public class BillingResponse {
	private boolean hasMap;

	public boolean isHasMap() {
		return hasMap;
	}

	public void setHasMap(boolean hasMap) {
		this.hasMap = hasMap;
	}
}
