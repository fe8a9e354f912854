/*
 * Sync payload with the extension data of a product class. It holds the class and manufacturer
 * codes, a page URL, an integer page type and free remarks. It identifies itself through the
 * inherited isA tag like the other SystemInfo subclasses.
 */
package org.LORDEVEX.models.sync;

public class ProductClassesExtensionInfo extends SystemInfo {
    private String classesCode;
    private String manufacturerCode;
    private String yelloPageUrl;
    /**
     * Boxed Integer, so it is null until set and must be null-checked before unboxing.
     */
    private Integer yelloPageType;
    private String additionRemarks;

    public ProductClassesExtensionInfo(){
        super();
        // Overwrites the base tag after super(), so getIsA returns this class name rather than
        // "SystemInfo".
        this.isA = "ProductClassesExtensionInfo";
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

    public String getYelloPageUrl() {
        return yelloPageUrl;
    }

    public void setYelloPageUrl(String yelloPageUrl) {
        this.yelloPageUrl = yelloPageUrl;
    }

    public String getAdditionRemarks() {
        return additionRemarks;
    }

    public void setAdditionRemarks(String additionRemarks) {
        this.additionRemarks = additionRemarks;
    }

    public Integer getYelloPageType() {
        return yelloPageType;
    }

    public void setYelloPageType(Integer yelloPageType) {
        this.yelloPageType = yelloPageType;
    }
}
