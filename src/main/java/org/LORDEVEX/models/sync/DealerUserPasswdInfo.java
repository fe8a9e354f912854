/*
 * Sync payload that carries a dealer code with one user's phone number and password. It is tagged
 * through the inherited isA field so it can travel as a SystemInfo.
 */
package org.LORDEVEX.models.sync;

public class DealerUserPasswdInfo extends SystemInfo {
    private String dealerCode;
    private String userPhoneNum;
    private String userPasswd;

    public DealerUserPasswdInfo(){
        super();
        // Runs after super(), so it overwrites the "SystemInfo" tag set by the base constructor.
        // getIsA then reports this class name.
        this.isA = "DealerUserPasswdInfo";

    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getUserPasswd() {
        return userPasswd;
    }

    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }
}
