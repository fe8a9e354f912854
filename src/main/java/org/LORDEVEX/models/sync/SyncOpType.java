/*
 * Integer codes for the kind of sync operation: 0 for product classes, 1 for dealer user
 * passwords, 2 for class extensions. Being Integer objects, compare them with equals.
 */
package org.LORDEVEX.models.sync;

/**
 * 同步的操作类型
 */
public class SyncOpType {
    public static final Integer SYNC_CLASSES_INFO = 0;
    public static final Integer SYNC_DEALER_USER_PASSWD_INFO = 1;
    public static final Integer SYNC_CLASSES_EXTENSION_INFO = 2;


    public SyncOpType(){}
}
