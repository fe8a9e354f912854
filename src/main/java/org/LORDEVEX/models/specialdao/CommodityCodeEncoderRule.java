/*
 * Holds one row of encoding settings: an int id, manufacturer, classes and custom codes, an
 * rPositions string, an int sequence length and an Integer total count.
 */
package org.LORDEVEX.models.specialdao;

public class CommodityCodeEncoderRule {
    /**
     * The primitive int fields default to 0, while totalCount stays null until it is set.
     */
    private int id;
	private String manufacturerCode;
	private String classesCode;
	private String customCode;
	/**
	 * Because the accessors keep the lowercase r, JavaBeans introspection names the property
	 * rPositions, which matches the field. Accessors named getRPositions would give RPositions
	 * instead.
	 */
	private String rPositions;
	private int seqLen;
    private Integer totalCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public String getClassesCode() {
		return classesCode;
	}

	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getrPositions() {
		return rPositions;
	}

	public void setrPositions(String rPositions) {
		this.rPositions = rPositions;
	}

	public int getSeqLen() {
		return seqLen;
	}

	public void setSeqLen(int seqLen) {
		this.seqLen = seqLen;
	}

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
