/*
 * Describes one commodity code together with its parent code, classes and producer codes and
 * names, an Integer terminal flag and a time stored as a string. Equality and hashing use
 * commodityCode alone, so sets and maps treat two relations with the same code as one entry.
 */
package org.LORDEVEX.models.specialdao;

public class CommodityCodeRelation {
	private String commodityCode;
	private String parentCommodityCode;
	private String classesCode;
	private String producerCode;
    private String classesName;
    private String producerName;
	/**
	 * Integer with no range enforced here; the class gives its values no meaning.
	 */
	private Integer terminalFlag;
	private String inDbTime;

    private Integer id;

	public String getCommodityCode() {
		return commodityCode;
	}
	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}
	public String getParentCommodityCode() {
		return parentCommodityCode;
	}
	public void setParentCommodityCode(String parentCommodityCode) {
		this.parentCommodityCode = parentCommodityCode;
	}

	public String getClassesCode() {
		return classesCode;
	}
	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

	public String getProducerCode() {
		return producerCode;
	}
	public void setProducerCode(String producerCode) {
		this.producerCode = producerCode;
	}
	public Integer getTerminalFlag() {
		return terminalFlag;
	}
	public void setTerminalFlag(Integer terminalFlag) {
		this.terminalFlag = terminalFlag;
	}
	public String getInDbTime() {
		return inDbTime;
	}
	public void setInDbTime(String inDbTime) {
		this.inDbTime = inDbTime;
	}
	/**
	 * commodityCode must be non-null before hashing, because it is dereferenced directly.
	 */
	@Override
	public int hashCode() {
		return commodityCode.hashCode();
	}
	/**
	 * Only commodityCode is compared, so relations that differ in parent, producer or id are still
	 * equal. A null commodityCode on this side fails, while a null code on the other side just
	 * returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CommodityCodeRelation)) return false;
		String commCode = ((CommodityCodeRelation)obj).getCommodityCode();
		return commodityCode.equals(commCode);
	}
    public String getClassesName() {
        return classesName;
    }
    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }
    public String getProducerName() {
        return producerName;
    }
    public void setProducerName(String producerName) {
        this.producerName = producerName;
    }
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
}
