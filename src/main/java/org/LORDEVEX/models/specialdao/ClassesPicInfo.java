/*
 * Links an Integer classes id to a picture path string.
 */
package org.LORDEVEX.models.specialdao;

public class ClassesPicInfo {
	/**
	 * Boxed Integer, so it is null until it is set rather than 0.
	 */
	private Integer classesId;
	private String  classesPicPath;
	public Integer getClassesId() {
		return classesId;
	}
	public void setClassesId(Integer classesId) {
		this.classesId = classesId;
	}
	public String getClassesPicPath() {
		return classesPicPath;
	}
	public void setClassesPicPath(String classesPicPath) {
		this.classesPicPath = classesPicPath;
	}
}
