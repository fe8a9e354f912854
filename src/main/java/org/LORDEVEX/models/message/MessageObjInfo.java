/*
 * Base message holding an isA type tag, which stays MessageObjInfo unless a subclass constructor
 * replaces it.
 */
package org.LORDEVEX.models.message;

public class MessageObjInfo {
	//请求的业务类型
	protected String isA="MessageObjInfo";
	public String getIsA() {
		return isA;
	}

	public void setIsA(String isA) {
		this.isA = isA;
	}
}
