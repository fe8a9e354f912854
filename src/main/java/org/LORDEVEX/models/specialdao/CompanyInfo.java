package org.LORDEVEX.models.specialdao;

/**
 * 客户公司信息
 */
public class CompanyInfo {
}
