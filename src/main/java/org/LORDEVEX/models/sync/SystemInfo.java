/*
 * Base of the sync payload types. isA holds a type tag that each subclass constructor overwrites
 * with its own class name.
 */
package org.LORDEVEX.models.sync;

/**
 * 需要同步的系统信息
 */
public class SystemInfo {
   /**
    * Protected so subclass constructors can assign their tag directly; setIsA lets any caller
    * change it as well.
    */
   protected String isA;

   public SystemInfo(){
      isA = "SystemInfo";
   }

   public String getIsA() {
      return isA;
   }

   public void setIsA(String isA) {
      this.isA = isA;
   }
}
