/*
 * Gives the ad mediation SDK fixed privacy answers: phone-state access allowed, a constant MAC
 * string, and an adult age group.
 */
package app.ads;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class PrivacyConfig extends GMPrivacyConfig {
  
  @Override
  public boolean isCanUsePhoneState() {
    return true;
  }
  
  @Override
  public String getMacAddress() {
    return "";
  }

  @Override
  public GMAdConstant.ADULT_STATE getAgeGroup() {
    return GMAdConstant.ADULT_STATE.AGE_ADULT;
  }
  
}
