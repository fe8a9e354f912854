/*
 * Records a company code, a child company code, a commodity code and a time string.
 */
package org.LORDEVEX.models.specialdao;

public class OutputStockDetailInfo {
    /**
     * The parent and child company codes are stored separately, and no relation between them is
     * checked here.
     */
    private String companyCode;
    private String childCompanyCode;
	private String commodityCode;
	/**
	 * The time is kept as a string exactly as given.
	 */
	private String inDbTime;

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

    public String getChildCompanyCode() {
        return childCompanyCode;
    }

    public void setChildCompanyCode(String childCompanyCode) {
        this.childCompanyCode = childCompanyCode;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getInDbTime() {
        return inDbTime;
    }

    public void setInDbTime(String inDbTime) {
        this.inDbTime = inDbTime;
    }
}
