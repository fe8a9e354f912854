package org.LORDEVEX.models.specialdao;

/**
 * 出库单明细信息
 */
public class OutputStockOrderDetailInfo {
}
