/*
 * Describes one commodity: classes and producer codes with their names, shape code, norm, unit,
 * manual path, a list of picture paths, an Integer picture type, nested extension data and an
 * Integer id. VerifyResponseInfo, SpecialInputLoginRespInfo and CustomerReportInfo embed it.
 */
package org.LORDEVEX.models.specialdao;

import java.util.List;

public class CommodityInfo {
	/**
	 * Each name is stored next to its code but is never derived from it, so whoever fills this
	 * object must set both.
	 */
	private String classesCode;
	private String classesName;
	private String producerCode;
	private String producerName;
	private String shapeCode;
	private String classesNorm;
	private String measurementUnit;
	private String manualFilePath;
	/**
	 * Held and returned by reference and null until it is set; edits made through the getter
	 * change this object.
	 */
	private List<String> picturePathList;
    /**
     * Integer with no mapping defined here.
     */
    private Integer codePicType;
    /**
     * Nested object that stays null unless setExtensionInfo is called; callers must check for null
     * before reading its fields.
     */
    private CommodityExtensionInfo extensionInfo;

    private Integer id;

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

	public String getManualFilePath() {
		return manualFilePath;
	}

	public void setManualFilePath(String manualFilePath) {
		this.manualFilePath = manualFilePath;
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

	public List<String> getPicturePathList() {
		return picturePathList;
	}

	public void setPicturePathList(List<String> picturePathList) {
		this.picturePathList = picturePathList;
	}

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClassesNorm() {
        return classesNorm;
    }

    public void setClassesNorm(String classesNorm) {
        this.classesNorm = classesNorm;
    }

    public String getShapeCode() {
        return shapeCode;
    }

    public void setShapeCode(String shapeCode) {
        this.shapeCode = shapeCode;
    }

    public Integer getCodePicType() {
        return codePicType;
    }

    public void setCodePicType(Integer codePicType) {
        this.codePicType = codePicType;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public CommodityExtensionInfo getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(CommodityExtensionInfo extensionInfo) {
        this.extensionInfo = extensionInfo;
    }
}
