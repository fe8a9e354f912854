/*
 * Wraps one Gson-exposed TversionInfo record and sets isA to its own class name after
 * CommonRespInfo's constructor has run.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

import org.LORDEVEX.models.dao.TversionInfo;

/**
 * 服务器获取新版本接口响应消息
 */
public class ShareVersionRespInfo extends CommonRespInfo {
	public ShareVersionRespInfo() {
		isA="ShareVersionRespInfo";
	}
	@Expose
	private TversionInfo versionInfo;

	public TversionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(TversionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
	
	
}
