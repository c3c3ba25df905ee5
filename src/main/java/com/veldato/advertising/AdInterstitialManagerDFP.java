/*
 * Manages one Ad Manager (DFP) interstitial: the constructor creates it, load() requests an ad,
 * and show() displays it once loaded. Each request carries an AdMob extras bundle whose keys app0
 * to app6 hold "1" or "0", depending on whether each of seven packages is installed, as computed
 * by isPackageInstalled(). isEnabled() is fixed at true. A failed load broadcasts an intent so
 * other components can react, and closing the ad has no effect.
 */
package com.veldato.advertising;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class AdInterstitialManagerDFP {
  
  private PublisherInterstitialAd interstitial;
  private Context context;
  
  public AdInterstitialManagerDFP(Context context) {
    
    this.context = context;
    
    interstitial = new PublisherInterstitialAd(this.context);
    interstitial.setAdUnitId("/00000000/INTERSTITIAL_AD_UNIT_ID");
    
  }
  
  // Getters
  
  public PublisherInterstitialAd getInterstitial(){
    
    return interstitial;
    
  }
  
  // Show
  
  public void show() {
    
    if(interstitial.isLoaded() && isEnabled()) {
      
      interstitial.show();
      
    }
    
  }
  
  // Load
  
  public void load() {
    
    if(isEnabled()) {
      
     // Keys are filled in order; if a lookup throws anything other than NameNotFoundException, the
     // catch keeps only the keys set before it and the request is still sent.
     Bundle bundle = new Bundle();
 
       try {
    
  	    // String concatenation turns the int flag into text, so an installed package gives "1" and
  	    // a missing one gives "0".
  	    bundle.putString("app0","" + isPackageInstalled("com.linio.android", context));
  	    bundle.putString("app1","" + isPackageInstalled("org.microemu.android.model.common.VTUserApplicationLVPLMR", context));
  	    bundle.putString("app2","" + isPackageInstalled("com.amazon.mShop.android.shopping", context));
  	    bundle.putString("app3","" + isPackageInstalled("com.privalia.privalia", context));
  	    bundle.putString("app4","" + isPackageInstalled("com.walmart.android", context));
  	    bundle.putString("app5","" + isPackageInstalled("com.tippingcanoe.promodescuentos", context));
  	    bundle.putString("app6","" + isPackageInstalled("br.com.dafiti", context));
    
  	} catch (Exception e) {
  		e.printStackTrace();
  	}
      
       
      // addNetworkExtras attaches the package flags so that they travel with this request.
      PublisherAdRequest adRequestI = new PublisherAdRequest.Builder()
      .addTestDevice(PublisherAdRequest.DEVICE_ID_EMULATOR)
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
      .addNetworkExtras(new AdMobExtras(bundle))
      .build();
      
      interstitial.loadAd(adRequestI);
      interstitial.setAdListener(new AdListener() {
          // Closing does nothing here, whereas the AdMob interstitial finishes the activity on
          // close.
          public void onAdClosed() {
            }
            
// Uses VELDATO_AD_FAILED_INT, distinct from the banner's action, so receivers can tell
// interstitial failures apart.
public void onAdFailedToLoad(int i) {
        
        super.onAdFailedToLoad(i);
                
        Intent intent = new Intent();
	    intent.setAction("VELDATO_AD_FAILED_INT");
	    context.sendBroadcast(intent);
        
      }
        });
      
      
    }
    
  }
  
  public boolean isEnabled() {
    
    return true;
    
  }
  
  public boolean isLoaded() {
    
    // Delegates to the ad object; show() repeats the same check, so callers need not poll it
    // first.
    return interstitial.isLoaded();
    
  }

  // Consultar si el paquete está instalado: 1 si lo está, 0 si no
private int isPackageInstalled(String packagename, Context context) {
			PackageManager pm = context.getPackageManager();
			try {
				// Only whether this throws NameNotFoundException decides the result;
				// GET_ACTIVITIES affects only what the returned info would carry, and that info is
				// discarded.
				pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
				return 1;
			} catch (PackageManager.NameNotFoundException e) {
				return 0;
			}

		}
  
}
