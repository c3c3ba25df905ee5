/*
 * Holds one AdMob interstitial that the constructor creates, and loads and shows it on request.
 * isEnabled() returns false, so load() never sends a request and show() never displays anything,
 * while getInterstitial() still exposes the created object. When enabled, closing the shown ad
 * also finishes the hosting activity.
 */
package com.veldato.advertising;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.veldato.MainActivity;

public class AdInterstitialManager {
  
  private InterstitialAd interstitial;
  private Context context;
  
  public AdInterstitialManager(Context context) {
    
    this.context = context;
    
    interstitial = new InterstitialAd(this.context);
    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
    
  }
  
  // Getters
  
  public InterstitialAd getInterstitial(){
    
    return interstitial;
    
  }
  
  // Show
  
  public void show() {
    
    // isLoaded() comes first, so show() does nothing while the request is still pending, has
    // failed or was never sent.
    if(interstitial.isLoaded() && isEnabled()) {
      
      interstitial.show();
      
    }
    
  }
  
  // Load
  
  public void load() {
    
    if(isEnabled()) {
      
      AdRequest adRequestI = new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
      .addTestDevice("2A38AAFFE396744CC867A871565D18DF")
      .addTestDevice("44C172495919AB60ED30777CEB7D2502")
      .addTestDevice("9203958F6A6937E4AFC9DC0B48C72C5F")
      .addTestDevice("12D8FB95604E82AED2E480EAC84272E1")
      .addTestDevice("EDF5FF7AEE30A04FCD47A8E5792CE9ED")
      .addTestDevice("9A46518DA79AFD682DDA59882DCDD534")
      .addTestDevice("AAE81D3CB8A5A548DCDFFA9C14F47E49")
      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
      .addTestDevice("6CFD4CB0A5C2C40D87B7FADD8ECCE542")
      .addTestDevice("ED705ABEAB0D05F5E16305737449A806")
      .addTestDevice("1751DD66002D6F13356D58405F075A76")
      .addTestDevice("F7C1168A6CF7448031F8D6601C902337")
      .addTestDevice("189056EA695A192DA29BE4C3C56E0547")
      .addTestDevice("1E2E84F56CC1BE5B0249737DBB836ADF")
      .addTestDevice("FA7D045C7D74334CC3427F0C0DD505DA")
      .addTestDevice("A01072B11E3317C5FB4BD6A28F0F15AE")
      .addTestDevice("4C6C7655767FA74C94784638F511C42F")
      .build();
      
      interstitial.loadAd(adRequestI);
      // The close listener is attached only inside the enabled branch, so with isEnabled() false,
      // closing has no handler at all.
      interstitial.setAdListener(new AdListener() {
        public void onAdClosed() {
          // The constructor's context must be a MainActivity, or this cast throws
          // ClassCastException when the ad closes.
          MainActivity activity = (MainActivity) context;
          activity.finish();
        }
      });
      
    }
    
  }
  
  public boolean isEnabled() {
    
    return false;
    
  }
  
}
