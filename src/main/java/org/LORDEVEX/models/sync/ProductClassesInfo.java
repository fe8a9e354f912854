/*
 * Sync payload describing one product class (产品分类). It holds codes, a name, a manual path, picture
 * paths, the specification, a shape code, an integer picture-format code and a unit of measure. As
 * a SystemInfo subclass it carries its own name in isA, so it can be passed wherever a SystemInfo
 * is expected.
 */
package org.LORDEVEX.models.sync;

import java.util.List;

/**
 * 同步产品分类
 */
public class ProductClassesInfo extends SystemInfo {
    private String classesCode;
    private String manufacturerCode; // 厂家编号
    private String classesName;
    private String manualPath;
    /**
     * Unlike the other fields this one is package-private, so classes in this package can read or
     * replace it without the accessors. The getter and setter hand out and keep the same list
     * reference.
     */
    List<String> picPathList;        // 图片路径
    private String classesNorm;      //  产品规格
    private String shapeCode;        //  产品外型码
    /**
     * Boxed Integer, so it is null until set; callers must check it before unboxing.
     */
    private Integer codePicType;     //  外型码图片格式编码
    private String measurementUnit;  //  计量单位

    public ProductClassesInfo(){
        super();
        // Set after super() so it replaces the base class's "SystemInfo" tag with this class name.
        this.isA = "ProductClassesInfo";
    }


    public String getClassesCode() {
        return classesCode;
    }

    public void setClassesCode(String classesCode) {
        this.classesCode = classesCode;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public String getManualPath() {
        return manualPath;
    }

    public void setManualPath(String manualPath) {
        this.manualPath = manualPath;
    }

    public List<String> getPicPathList() {
        return picPathList;
    }

    public void setPicPathList(List<String> picPathList) {
        this.picPathList = picPathList;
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
}
