package org.LORDEVEX.models.dao;

/**
 * 经销商信息
 */
public class ShareDealerInfo {
}
