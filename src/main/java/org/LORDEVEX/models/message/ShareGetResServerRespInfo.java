/*
 * Response carrying one resource server record; the constructor, though written after the
 * accessors, tags isA with the class name.
 */
package org.LORDEVEX.models.message;

import org.LORDEVEX.models.dao.ResourceServerInfo;

public class ShareGetResServerRespInfo extends CommonRespInfo {
	private ResourceServerInfo resServInfo;

	public ResourceServerInfo getResServInfo() {
		return resServInfo;
	}
	public void setResServInfo(ResourceServerInfo resServInfo) {
		this.resServInfo = resServInfo;
	}
	
	public ShareGetResServerRespInfo() {
		isA="ShareGetResServerRespInfo";
	}
}
