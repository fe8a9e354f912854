package org.LORDEVEX.models.dao;

/**
 * 厂商简要信息
 */
public class ShareShortManufacturerInfo {
}
