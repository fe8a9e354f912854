/*
 * Message that carries one SystemInfo payload, an operation code and an update time. It is tagged
 * through the isA field it inherits from MessageObjInfo. Its fields are marked for Gson instances
 * built to serialize only @Expose fields.
 */
package org.LORDEVEX.models.sync;

import com.google.gson.annotations.Expose;

import org.LORDEVEX.models.message.MessageObjInfo;

/**
 * 同步的系统请求信息
 *
 */
public class SyncSystemReqInfo extends MessageObjInfo {
    @Expose
    private Integer opType;
    /**
     * Declared as the base type, so any SystemInfo subclass fits here. The payload's own isA
     * string records which subclass it is.
     */
    @Expose
    private SystemInfo systemInfo;
    @Expose
    private String updateTime;

    public SyncSystemReqInfo(){
        super();
        // Replaces the tag inherited from MessageObjInfo with this class name after the superclass
        // constructor has run.
        this.isA = "SyncSystemReqInfo";
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
