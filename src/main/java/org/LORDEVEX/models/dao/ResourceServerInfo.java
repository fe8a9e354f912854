package org.LORDEVEX.models.dao;

/**
 * 资源服务器信息
 */
public class ResourceServerInfo {
}
