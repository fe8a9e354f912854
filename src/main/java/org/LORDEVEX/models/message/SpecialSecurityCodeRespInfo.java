/*
 * Empty subclass; the type alone sets this response apart from other CommonRespInfo ones.
 */
package org.LORDEVEX.models.message;

public class SpecialSecurityCodeRespInfo extends CommonRespInfo {
}
