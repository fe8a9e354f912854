/*
 * Report response with no fields of its own beyond CommonRespInfo.
 */
package org.LORDEVEX.models.message;

public class SpecialReportRespInfo extends CommonRespInfo {
}
