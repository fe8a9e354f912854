/*
 * A single-field holder for a manufacturer's name, stored and returned unchanged.
 */
package org.LORDEVEX.models.specialdao;

/**
 * 生产厂商信息
 */
public class ManufacturerInfo {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
