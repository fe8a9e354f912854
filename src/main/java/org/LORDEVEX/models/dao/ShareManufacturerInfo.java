package org.LORDEVEX.models.dao;

/**
 * 厂商信息
 */
public class ShareManufacturerInfo {
}
