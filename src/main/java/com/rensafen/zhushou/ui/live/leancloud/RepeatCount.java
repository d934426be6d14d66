/*
 * Counts down from 2 by default: downHeartbeat moves 2 to 1 and returns true, then 1 to 0 and
 * returns false.
 */
package com.rensafen.zhushou.ui.live.leancloud;

public class RepeatCount {
  int repeatCount = 2;

  public int getRepeatCount() {
    return repeatCount;
  }

  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
  }

  public boolean downHeartbeat(){
    repeatCount--;
    if(repeatCount<=0){
      return false;
    }else {
      return true;
    }
  }
}
