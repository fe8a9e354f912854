/*
 * Record returned when system information is synced. It pairs a system id with the integer type of
 * the synced information, a result string and an update time. All values are plain holders with no
 * checks or conversions.
 */
package org.LORDEVEX.models.sync;

/**
 * 同步系统信息时返回的同步信息
 */
public class SyncInfoLog {
    private String systemId;
    /**
     * Boxed Integer, so it may be null when no type was set.
     */
    private Integer infoType;  // 同步的信息类型
    private String syncResult; //执行结果
    /**
     * The time is stored as text; its format is whatever the setter receives.
     */
    private String updateTime;  // 更新的时间

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public Integer getInfoType() {
        return infoType;
    }

    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public String getSyncResult() {
        return syncResult;
    }

    public void setSyncResult(String syncResult) {
        this.syncResult = syncResult;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
