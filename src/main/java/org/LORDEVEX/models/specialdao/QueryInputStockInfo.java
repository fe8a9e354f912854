/*
 * Carries the inputs of an inbound-stock query: a commodity code, a date string and the retailer's
 * CompanyInfo. Each is only stored and returned by plain getters and setters.
 */
package org.LORDEVEX.models.specialdao;

/**
 * 查询入库单信息
 */
public class QueryInputStockInfo {
    private String            commodityCode;
    /**
     * Kept as a String; no date format is parsed or enforced here.
     */
    private String            buyTime;  // 出货日期
    private CompanyInfo retailerInfo; // 零售客户信息

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public CompanyInfo getRetailerInfo() {
        return retailerInfo;
    }

    public void setRetailerInfo(CompanyInfo retailerInfo) {
        this.retailerInfo = retailerInfo;
    }
}
