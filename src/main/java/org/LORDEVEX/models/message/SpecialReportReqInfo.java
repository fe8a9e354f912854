/*
 * Request bean for a customer report about a commodity, holding customer contact details, seller
 * code, name and address, a security code, coordinates, province, city and region names, and a
 * reason given both as text and as an Integer code. It has no constructor, so isA keeps the
 * inherited MessageObjInfo value, and no field carries @Expose. Every field is null until set.
 */
package org.LORDEVEX.models.message;

public class SpecialReportReqInfo extends MessageObjInfo{
private String customerName;// 客户名称
	
	private String customerTele;// 客户电话
	
	private String commodityCode;// 物资码
	
	private String sellCode; // 出售方编码

	private String sellName;// 出售方名称
	
	private String securityCode;//发送给客户的安全码
	
	/**
	 * Boxed Double, so null means no coordinate was supplied, whereas 0.0 is a real position.
	 */
	private Double longitude;// 经度
	
	private Double latitude; // 纬度

	private String provinceName; // 客户所在省份名称

	private String cityName; // 客户所在地市名称

	private String regionName; // 客户所在地区名称
	
	/**
	 * Free-text reason; reportReasonCode below holds the coded form, and nothing in this class
	 * keeps the two in step.
	 */
	private String reportReason; // 举报理由
	
	private String sellAddress; // 销售地址
	
	private Integer reportReasonCode; // 举报理由编码
	
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerTele() {
		return customerTele;
	}

	public void setCustomerTele(String customerTele) {
		this.customerTele = customerTele;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getSellName() {
		return sellName;
	}

	public void setSellName(String sellName) {
		this.sellName = sellName;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getReportReason() {
		return reportReason;
	}

	public void setReportReason(String reportReason) {
		this.reportReason = reportReason;
	}

	public String getSellAddress() {
		return sellAddress;
	}

	public void setSellAddress(String sellAddress) {
		this.sellAddress = sellAddress;
	}

	public Integer getReportReasonCode() {
		return reportReasonCode;
	}

	public void setReportReasonCode(Integer reportReasonCode) {
		this.reportReasonCode = reportReasonCode;
	}

	/**
	 * Placed last although sellCode is declared fourth; Gson reads fields and bean tools match by
	 * name, so this order has no effect.
	 */
	public String getSellCode() {
		return sellCode;
	}

	public void setSellCode(String sellCode) {
		this.sellCode = sellCode;
	}
}
