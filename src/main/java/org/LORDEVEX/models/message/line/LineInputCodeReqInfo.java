/*
 * A field-free request message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message.line;

import org.LORDEVEX.models.message.MessageObjInfo;

/**
 * 生产线码文件请求消息
 */
public class LineInputCodeReqInfo extends MessageObjInfo {
	public LineInputCodeReqInfo() {
		isA="LineInputCodeReqInfo";
	}
}
