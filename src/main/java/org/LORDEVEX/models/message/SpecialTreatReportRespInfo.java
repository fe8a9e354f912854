/*
 * Adds nothing to CommonRespInfo; only the type itself differs.
 */
package org.LORDEVEX.models.message;

public class SpecialTreatReportRespInfo extends CommonRespInfo {
}
