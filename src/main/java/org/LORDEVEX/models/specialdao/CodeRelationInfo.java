package org.LORDEVEX.models.specialdao;

/**
 * 码关联信息
 */
public class CodeRelationInfo {
}
