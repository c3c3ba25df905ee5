/*
 * Wraps one AdMob banner: load() creates the AdView with a smart-banner size and sends a request
 * in which the emulator and the listed device IDs receive test ads, and getView() hands that view
 * to the caller for placement. isEnabled() is fixed at false, so pause(), resume(), destroy() and
 * setOnLoadedListener() do nothing. The pause2(), resume2(), destroy2() and setOnLoadedListener2()
 * variants skip that flag and act on whatever view load() created.
 */
package com.veldato.advertising;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.veldato.resources.Log;

public class AdBannerManager {
  
  /**
   * Null until load() runs, so getView() returns null before then and setOnLoadedListener2() needs
   * load() to have run first.
   */
  private AdView adView;
  private Context context;
  
  public AdBannerManager(Context context) {
    
    this.context = context;
    
  }
  
  // Carga Admob
  
  public void load() {
    
    adView = new AdView(this.context);
    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
    // SMART_BANNER makes the banner span the screen width, with its height chosen from the
    // device's screen height.
    adView.setAdSize(AdSize.SMART_BANNER);
    
    AdRequest adRequest = new AdRequest.Builder()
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
    
    // Returns at once; the loaded or failed outcome arrives later through whatever AdListener is
    // set on adView at that point.
    adView.loadAd(adRequest);
    
  }
  
  // Getters
  
  public AdView getView() {
    
    return adView;
    
  }
  
  public boolean isEnabled() {
    
    // Because this is false, the gated lifecycle calls leave the view running and unreleased; only
    // the numbered variants reach it.
    return false;
    
  }
  
  // Pause
  
  public void pause() {
    
    if(isEnabled()) {

      adView.pause();
      
    }
    
  }
  
  // Resume
  
  public void resume() {
    
    if(isEnabled()) {

      adView.resume();
      
    }
    
  }
  
  // Destroy
  
  public void destroy() {
    
    if(isEnabled()) {

      adView.destroy();
      
    }
    
  }
  
  // On Loaded Listener
  
  public void setOnLoadedListener(final LinearLayout ll, final LinearLayout l, final LinearLayout dfp) {
    
    if(isEnabled()){
    final LinearLayout llhide = ll;
    final LinearLayout lunhide = l;
    final LinearLayout d = dfp;
    
    adView.setAdListener(new AdListener() {
      
      public void onAdLoaded() {
        
        super.onAdLoaded();
        
        // A visible DFP layout means a DFP banner already holds the slot, so the AdMob result is
        // only logged and no layout is changed.
        if( d.getVisibility() != View.VISIBLE) {
        
          Log.d_seeAlways("Ads Llega por admob");
          // The placeholder ll is hidden and the AdMob container l is shown.
          llhide.setVisibility(View.GONE);
          lunhide.setVisibility(View.VISIBLE);

        }else{
          
          Log.d_seeAlways("Ads Rechazado admob");
          
        }
        
      }
      
    });    
  }
  }
  
  // On Loaded Listener 2
  
  public void setOnLoadedListener2(final LinearLayout l) {
    
 
    adView.setAdListener(new AdListener() {
      
      public void onAdLoaded() {
        
        super.onAdLoaded();
        
        // Only the first load, while l is still hidden, reveals it; later refreshes find it
        // visible and only log the rejection message.
        if( l.getVisibility() != View.VISIBLE) {
        
          Log.d_seeAlways("Ads Llega por admob");
          l.setVisibility(View.VISIBLE);

        }else{
          
          Log.d_seeAlways("Ads Rechazado admob");
          
        }
        
      }
      
      
    });    
  }
  
  
  public void pause2() {
    
    // These variants are guarded by null rather than isEnabled(), so they do nothing before load()
    // and act on the view afterwards.
    if(adView != null) {
      
        adView.pause();
    
    }
    
  }
  
  // Resume
  
  public void resume2() {
    
    if(adView != null) {
      
        adView.resume();
    
    }
    
  }
  
  // Destroy
  
  public void destroy2() {
    
    if(adView != null) {
      
      adView.destroy();
      
    }
    
  }
  
}
