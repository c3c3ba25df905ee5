package com.veldato.treconesdk.core.antenna;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.AntennaDTO;

import java.util.List;

/**
 * Builds an AntennaDTO for one serving cell from the SDK's global context. It returns null when
 * the location permission is missing, no cell is reported, or the cell's radio type is not handled
 * below.
 */
public class AntennaReader {

    private static final String TAG = "AntennaReader";
    private static final String TYPE_CDMA = "CDMA";
    private static final String TYPE_GSM = "GSM";
    private static final String TYPE_LTE = "LTE";
    private static final String TYPE_UMTS = "UMTS";

    /**
     * getAllCellInfo is tried first. The older getCellLocation is used only when that list is
     * null. An empty list returns null without any fallback.
     */
    public AntennaDTO getAntenna() {

        AntennaDTO antennaDTO = null;

        // Both telephony queries below are made only after coarse location is granted. Without it
        // nothing is queried and null is returned.
        if (ContextCompat.checkSelfPermission(VeldatoSDK.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) VeldatoSDK
                    .getContext().getSystemService(Context.TELEPHONY_SERVICE);

            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();

            if (cellInfoList != null) {
                if (!cellInfoList.isEmpty()) {

                    // Only the first reported cell is used, in whatever order the telephony
                    // service lists them.
                    CellInfo cellInfo = cellInfoList.get(0);

                    antennaDTO = convertToAntenna(cellInfo);
                    // Only this path sets the network type. The CellLocation fallback leaves it
                    // unset.
                    if(antennaDTO != null)
                        antennaDTO.setNetworkType(obtainMobileMetworkName());
                }
            } else {

                // Se nos ha indicado que no podemos realizar la petición recuperamos pero muy poca información

                CellLocation cellLocation = telephonyManager.getCellLocation();

                // Only CdmaCellLocation and GsmCellLocation are converted. Any other subclass
                // gives null.
                if (cellLocation != null)
                    antennaDTO = convertCellLocationToAntenna(cellLocation);
            }
        } else {
            Log.e(TAG, "Missing permission ACCESS_COARSE_LOCATION");
        }
        return antennaDTO;
    }

    private AntennaDTO convertCellLocationToAntenna(CellLocation cellLocation) {

        AntennaDTO antennaDTO = null;

        if (cellLocation instanceof CdmaCellLocation) {

            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) cellLocation;

            antennaDTO = getCdmaAntenna(cellLocationCdma);

        } else if (cellLocation instanceof GsmCellLocation) {

            GsmCellLocation cellLocationGsm = (GsmCellLocation) cellLocation;

            antennaDTO = getGsmAntenna(cellLocationGsm);

        }

        return antennaDTO;
    }

    /**
     * Any CellInfo subclass other than these four gives null, so getAntenna returns null for that
     * cell.
     */
    private AntennaDTO convertToAntenna(CellInfo cellInfo) {
        AntennaDTO antennaDTO = null;

        if (cellInfo instanceof CellInfoCdma) {

            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            antennaDTO = getCdmaAntenna(cellInfoCdma);

        } else if (cellInfo instanceof CellInfoGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            antennaDTO = getGsmAntenna(cellInfoGsm);
        } else if (cellInfo instanceof CellInfoLte) {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

            antennaDTO = getLteAntenna(cellInfoLte);
        } else if (cellInfo instanceof CellInfoWcdma) {
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

            antennaDTO = getWcdmaAntenna(cellInfoWcdma);
        }

        return antennaDTO;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private AntennaDTO getWcdmaAntenna(CellInfoWcdma cellInfoWcdma) {
        AntennaDTO antennaDTO = new AntennaDTO();
        antennaDTO.setCid(cellInfoWcdma.getCellIdentity().getCid());
        antennaDTO.setMcc(cellInfoWcdma.getCellIdentity().getMcc());
        antennaDTO.setMnc(cellInfoWcdma.getCellIdentity().getMnc());
        antennaDTO.setLac(cellInfoWcdma.getCellIdentity().getLac());
        antennaDTO.setNetworkRil(TYPE_UMTS);
        return antennaDTO;
    }

    @TargetApi(18)
    private AntennaDTO getLteAntenna(CellInfoLte cellInfoLte) {
        AntennaDTO antennaDTO = new AntennaDTO();
        // LTE has no LAC, so the tracking area code goes into the lac field and the cell identity
        // (ci) into cid. Consumers reading lac across radio types get TAC values for LTE.
        antennaDTO.setCid(cellInfoLte.getCellIdentity().getCi());
        antennaDTO.setLac(cellInfoLte.getCellIdentity().getTac());
        antennaDTO.setMcc(cellInfoLte.getCellIdentity().getMcc());
        antennaDTO.setMnc(cellInfoLte.getCellIdentity().getMnc());
        antennaDTO.setNetworkRil(TYPE_LTE);
        return antennaDTO;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private AntennaDTO getGsmAntenna(CellInfoGsm cellInfoGsm) {
        AntennaDTO antennaDTO = new AntennaDTO();
        antennaDTO.setCid(cellInfoGsm.getCellIdentity().getCid());
        antennaDTO.setLac(cellInfoGsm.getCellIdentity().getLac());
        antennaDTO.setMcc(cellInfoGsm.getCellIdentity().getMcc());
        antennaDTO.setMnc(cellInfoGsm.getCellIdentity().getMnc());
        antennaDTO.setNetworkRil(TYPE_GSM);
        return antennaDTO;
    }

    /**
     * GsmCellLocation carries no MCC or MNC, so 0 is stored. The CellInfoGsm path stores the real
     * values. Note that the CDMA conversions use -1 rather than 0 for absent fields.
     */
    private AntennaDTO getGsmAntenna(GsmCellLocation cellLocationGsm) {
        AntennaDTO antennaDTO = new AntennaDTO();
        antennaDTO.setCid(cellLocationGsm.getCid());
        antennaDTO.setLac(cellLocationGsm.getLac());
        antennaDTO.setMcc(0);
        antennaDTO.setMnc(0);
        antennaDTO.setNetworkRil(TYPE_GSM);
        return antennaDTO;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private AntennaDTO getCdmaAntenna(CellInfoCdma cellInfoCdma) {
        // CDMA gets no LAC, MCC or MNC here, so -1 marks them absent and the base station id fills
        // cid.
        AntennaDTO antennaDTO = new AntennaDTO();
        antennaDTO.setCid(cellInfoCdma.getCellIdentity().getBasestationId());
        antennaDTO.setLac(-1);
        antennaDTO.setMcc(-1);
        antennaDTO.setMnc(-1);
        antennaDTO.setNetworkRil(TYPE_CDMA);
        return antennaDTO;
    }

    private AntennaDTO getCdmaAntenna(CdmaCellLocation cellLocationCdma) {
        AntennaDTO antennaDTO = new AntennaDTO();
        antennaDTO.setCid(cellLocationCdma.getBaseStationId());
        antennaDTO.setLac(-1);
        antennaDTO.setMcc(-1);
        antennaDTO.setMnc(-1);
        antennaDTO.setNetworkRil(TYPE_CDMA);
        return antennaDTO;
    }

    /**
     * Labels the active connection's subtype. It returns "Unknown Network" when there is no active
     * network, when the active network is not mobile (for example Wi-Fi), or when the subtype
     * matches no case. So on Wi-Fi the DTO gets that label whatever the cell type.
     */
    private String obtainMobileMetworkName() {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                VeldatoSDK.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        String nameNetwork = "Unknown Network";

        if (activeNetInfo != null) {
            int typeNetWork = activeNetInfo.getType();
            int subTypeNetWork = activeNetInfo.getSubtype();
            if (typeNetWork == ConnectivityManager.TYPE_MOBILE) {
                switch (subTypeNetWork) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        nameNetwork = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        nameNetwork = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        nameNetwork = "EVDO_0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        nameNetwork = "EVDO_A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        nameNetwork = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        nameNetwork = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        nameNetwork = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        nameNetwork = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        nameNetwork = "UMTS";
                        break;
                    // These literal subtypes are matched directly and named by the strings
                    // assigned. Each must differ from every named constant above, or the switch
                    // will not compile.
                    case 12:
                        nameNetwork = "EVDO_B";
                        break;
                    case 13:
                        nameNetwork = "LTE";
                        break;
                    case 14:
                        nameNetwork = "EHRPD";
                        break;
                    case 15:
                        nameNetwork = "HSPAP";
                        break;
                    case 7:
                        nameNetwork = "1xRTT";
                        break;
                    case 11:
                        nameNetwork = "IDEN";
                        break;
                    default:
                        nameNetwork = "Unknown Network";
                        break;
                }
            }
        }
        return nameNetwork;
    }
}
