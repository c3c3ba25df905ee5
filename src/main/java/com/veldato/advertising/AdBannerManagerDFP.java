/*
 * Manages one Google Ad Manager (DFP) banner: load() creates a PublisherAdView that accepts three
 * sizes and requests an ad with the emulator and the listed devices marked for test ads, and
 * getView() returns it for placement. isEnabled() is fixed at true, so pause(), resume() and
 * destroy() act whenever load() has created the view. setOnLoadedListener() swaps layouts when an
 * ad arrives and broadcasts an intent when none does, so other components can fall back.
 */
package com.veldato.advertising;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.veldato.resources.Log;

public class AdBannerManagerDFP {
  
  /**
   * Created in load() and null before that; the lifecycle methods check for null, but
   * setOnLoadedListener() does not.
   */
  private PublisherAdView adView;
  private Context context;
  
  public AdBannerManagerDFP(Context context) {

		this.context = context;

	}
    
  // Carga DFP

  public void load() {
    
    adView = new PublisherAdView(this.context);
    adView.setAdUnitId("/00000000/BANNER_AD_UNIT_ID");
    // Offering several sizes lets the server fill the slot with any one of these three.
    adView.setAdSizes(AdSize.BANNER,AdSize.SMART_BANNER,AdSize.FULL_BANNER);
    
    PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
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
    
    adView.loadAd(adRequest);
    
  }
  
  // Getters
  
  public PublisherAdView getView() {
    
    return adView;
    
  }
  
  public boolean isEnabled() {
    
    return true;
    
  }
  
  // Pause
  
  public void pause() {
    
    // The null check lets lifecycle callbacks call pause, resume or destroy even when load() never
    // ran.
    if(isEnabled() && adView!= null) {
      
      adView.pause();
      
    }
    
  }
  
  // Resume
  
  public void resume() {
    
    if(isEnabled() && adView!= null) {

      adView.resume();
      
    }
    
  }
  
  // Destroy
  
  public void destroy() {
    
    if(isEnabled() && adView!= null) {

      adView.destroy();
      
    }
    
  }
  
  // On Loaded Listener - envía un broadcast si el anuncio falla
  
  public void setOnLoadedListener(final Context context,final LinearLayout ll, final LinearLayout la, final LinearLayout l) {
    
    if(isEnabled()){
    final LinearLayout llhide = ll;
    final LinearLayout lahide = la;
    final LinearLayout lunhide = l;
    
    // Must follow load(), since adView is created there and is dereferenced here without a check.
    adView.setAdListener(new AdListener() {
      
      public void onAdLoaded() {
        
        super.onAdLoaded();
    
        Log.d_seeAlways("Ads Llega por dfp");
          // Both ll and la are hidden and l is shown with no visibility check, so a DFP ad always
          // takes the slot, unlike the AdMob banner, which gives way to a visible DFP layout.
          llhide.setVisibility(View.GONE);
          lahide.setVisibility(View.GONE);
          lunhide.setVisibility(View.VISIBLE);

       
        
      }
      
// Receivers registered for VELDATO_AD_FAILED can react when DFP returns no ad.
public void onAdFailedToLoad(int i) {
        
        super.onAdFailedToLoad(i);
                
        Intent intent = new Intent();
	    intent.setAction("VELDATO_AD_FAILED");
	    // This context is the method parameter, which shadows the field, so the broadcast goes out
	    // through the context the caller passed in.
	    context.sendBroadcast(intent);
        
      }
      
    });    
  }
  }
    
}
