/*
 * A response object that extends CommonRespInfo with two Integer query counters, buy and make
 * times held as plain strings, and nested ManufacturerInfo, DealerInfo and CommodityInfo objects.
 * Every field is marked for Gson, and the constructor tags each instance through the inherited isA
 * field.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

import org.LORDEVEX.models.specialdao.CommodityInfo;
import org.LORDEVEX.models.specialdao.DealerInfo;
import org.LORDEVEX.models.specialdao.ManufacturerInfo;

public class VerifyResponseInfo extends CommonRespInfo {
    /**
     * Sets the inherited isA field to this class's simple name each time an instance is built.
     */
    public VerifyResponseInfo() { this.isA = "VerifyResponseInfo"; }

    @Expose
	private Integer queryCount;
    @Expose
    private String buyTime;
    @Expose
    private Integer totalQueryCount;
    @Expose
    private String makeTime;
    @Expose
    private ManufacturerInfo producerInfo;
    @Expose
    private DealerInfo retailerInfo;
    @Expose
    private CommodityInfo commodityInfo;

    public Integer getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(Integer queryCount) {
        this.queryCount = queryCount;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public Integer getTotalQueryCount() {
        return totalQueryCount;
    }

    public void setTotalQueryCount(Integer totalQueryCount) {
        this.totalQueryCount = totalQueryCount;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public ManufacturerInfo getProducerInfo() {
        return producerInfo;
    }

    public void setProducerInfo(ManufacturerInfo producerInfo) {
        this.producerInfo = producerInfo;
    }

    public DealerInfo getRetailerInfo() {
        return retailerInfo;
    }

    public void setRetailerInfo(DealerInfo retailerInfo) {
        this.retailerInfo = retailerInfo;
    }

    public CommodityInfo getCommodityInfo() {
        return commodityInfo;
    }

    public void setCommodityInfo(CommodityInfo commodityInfo) {
        this.commodityInfo = commodityInfo;
    }
}
