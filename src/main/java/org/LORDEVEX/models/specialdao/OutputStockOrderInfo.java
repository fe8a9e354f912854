/*
 * Holds one outbound stock order (出库单) as a plain bean with no logic. It records when the order
 * was made, the issuing user and company, the target company, a batch code, and the order's detail
 * lines. Other code fills it through setters and reads it back through getters.
 */
package org.LORDEVEX.models.specialdao;

import java.util.List;

/**
 * 出库单信息
 */
public class OutputStockOrderInfo {
    /**
     * Integer rather than int, so the id stays null until setId is called.
     */
    private Integer id;
    /**
     * The time is kept as a String, so no format is checked here; whoever sets it decides the
     * layout.
     */
    private String            createTime;

    /**
     * The issuing user's phone number, kept alongside that user's company code and name below.
     */
    private String            userPhoneNumber;
    private String            userCompanyCode;
    private String            userCompanyName;
    private String            targetCompanyCode;
    private String            targetCompanyName;
    private String            targetCompanySign;
    private String            batchCode;   ///出库客户发送端唯一标示
    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Changes made to the list after setting are therefore visible through this order. The list is
     * null until it is set.
     */
    private List<OutputStockOrderDetailInfo> detailInfoList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getUserCompanyCode() {
        return userCompanyCode;
    }

    public void setUserCompanyCode(String userCompanyCode) {
        this.userCompanyCode = userCompanyCode;
    }

    public String getTargetCompanyCode() {
        return targetCompanyCode;
    }

    public void setTargetCompanyCode(String targetCompanyCode) {
        this.targetCompanyCode = targetCompanyCode;
    }

    public String getTargetCompanySign() {
        return targetCompanySign;
    }

    public void setTargetCompanySign(String targetCompanySign) {
        this.targetCompanySign = targetCompanySign;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<OutputStockOrderDetailInfo> getDetailInfoList() {
        return detailInfoList;
    }

    public void setDetailInfoList(List<OutputStockOrderDetailInfo> detailInfoList) {
        this.detailInfoList = detailInfoList;
    }

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public String getTargetCompanyName() {
        return targetCompanyName;
    }

    public void setTargetCompanyName(String targetCompanyName) {
        this.targetCompanyName = targetCompanyName;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
