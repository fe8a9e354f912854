/*
 * A plain bean for one scanned product row, covering the goods, the dealer, and the place and time
 * of the scan. Each field has a getter and a setter that store the value as given, with no checks.
 * Strings start null and numbers start at 0 until set. Being Serializable, a whole record can be
 * written out as one object.
 */
package com.calvotix.customer.model;

import java.io.Serializable;

/**
 * One scan as stored in the history table.
 */
public class ScanRecord implements Serializable {

	/**
	 * A fixed serialVersionUID keeps records written earlier readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A long, matching DateUtils.formatDate(long) and formatTime(long), which read it as
	 * milliseconds since the epoch; two scans on the same day give the same date text.
	 */
	private long scanTime;
	private String commodityCode;
	private String codeImageUrl;
	private String goodsName;
	private String goodsNorm;
	private String imageUrl;
	private String originalImageUrl;
	private String producer;
	private String descriptionUrl;
	/**
	 * Kept as text even though it is named a length; nothing here converts it to a number.
	 */
	private String goodsImageLength;
	private String productionDate;
	private String dealerName;
	private String dealerAddress;
	private String sellCode;
	/**
	 * The three place codes are ints, while ProvinceModel, CityModel and AreaModel keep their
	 * codes as strings, so matching a record to the parsed area tree needs a conversion in one
	 * direction. A code that was never set reads as 0.
	 */
	private int provinceCode;
	private int cityCode;
	private int areaCode;
	private String dealerImageUrl;
	private String dealerOriginalImageUrl;
	private String dealerImageLength;
	private String saleTime;
	/**
	 * These four counts and markers are plain ints with no range check; an unset one reads as 0.
	 */
	private int queryTimes;
	private int evaluation;
	private int complaint;
	private int reported;
	/**
	 * Coordinates are strings here, while LocationInfo reports doubles, so storing a fix means
	 * converting; for example, String.valueOf(39.9) gives "39.9".
	 */
	private String latitude;
	private String longitude;

	public long getScanTime() {
		return scanTime;
	}

	public void setScanTime(long scanTime) {
		this.scanTime = scanTime;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCodeImageUrl() {
		return codeImageUrl;
	}

	public void setCodeImageUrl(String codeImageUrl) {
		this.codeImageUrl = codeImageUrl;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsNorm() {
		return goodsNorm;
	}

	public void setGoodsNorm(String goodsNorm) {
		this.goodsNorm = goodsNorm;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getOriginalImageUrl() {
		return originalImageUrl;
	}

	public void setOriginalImageUrl(String originalImageUrl) {
		this.originalImageUrl = originalImageUrl;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public void setDescriptionUrl(String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public String getGoodsImageLength() {
		return goodsImageLength;
	}

	public void setGoodsImageLength(String goodsImageLength) {
		this.goodsImageLength = goodsImageLength;
	}

	public String getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(String productionDate) {
		this.productionDate = productionDate;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerAddress() {
		return dealerAddress;
	}

	public void setDealerAddress(String dealerAddress) {
		this.dealerAddress = dealerAddress;
	}

	public String getSellCode() {
		return sellCode;
	}

	public void setSellCode(String sellCode) {
		this.sellCode = sellCode;
	}

	public int getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public int getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public String getDealerImageUrl() {
		return dealerImageUrl;
	}

	public void setDealerImageUrl(String dealerImageUrl) {
		this.dealerImageUrl = dealerImageUrl;
	}

	public String getDealerOriginalImageUrl() {
		return dealerOriginalImageUrl;
	}

	public void setDealerOriginalImageUrl(String dealerOriginalImageUrl) {
		this.dealerOriginalImageUrl = dealerOriginalImageUrl;
	}

	public String getDealerImageLength() {
		return dealerImageLength;
	}

	public void setDealerImageLength(String dealerImageLength) {
		this.dealerImageLength = dealerImageLength;
	}

	public String getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(String saleTime) {
		this.saleTime = saleTime;
	}

	public int getQueryTimes() {
		return queryTimes;
	}

	public void setQueryTimes(int queryTimes) {
		this.queryTimes = queryTimes;
	}

	public int getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(int evaluation) {
		this.evaluation = evaluation;
	}

	public int getComplaint() {
		return complaint;
	}

	public void setComplaint(int complaint) {
		this.complaint = complaint;
	}

	public int getReported() {
		return reported;
	}

	public void setReported(int reported) {
		this.reported = reported;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
