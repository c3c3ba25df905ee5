package com.veldato.logic.core.general.trackeroperator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.veldato.R;
import com.veldato.logic.CacheManager;
import com.veldato.logic.utils.DataPreferencesHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for recognition the carrier operator
 */
public class TrackerOperator {
    /**
     * String for abbreviate of Tracker Operator on log debbuger
     */
    private static final String TAG = "TrackerOperator";
    /**
     * Context
     */
    private Context context;
    /**
     * Subdirectory where are placed the database
     */
    private String SUBDIR = "databases";

    /**
     * Assets, the files directory and string resources come from this context; the country code
     * and preferences are read through CacheManager.getContext() instead.
     */
    public TrackerOperator(Context context) {
        this.context = context;
    }

    /**
     * Copy database to app directory
     */
    public void copyDatabase() {
        // The country code picks the asset to copy. This mapping must match existDB, or the copied
        // file is never found and gets copied again on every lookup.
        String sCountryCode = DataPreferencesHelper.getCountryIso(CacheManager.getContext());

        // The target is the app's private files directory, the same directory existDB checks.
        File oFile = new File(context.getApplicationContext().getFilesDir() + "//");
        oFile.mkdirs();
        InputStream oInputStream = null;
        OutputStream oOutputStream = null;

        String sDBName = "";

        // Switching on a null country code throws NullPointerException.
        switch (sCountryCode) {
            case "mx":
                sDBName = "trecoperatormx.db";
                break;
            case "br":
                sDBName = "trecoperatorbr.db";
                break;
            case "co":
                /* Colombia has no operator database */
                return;
            case "gt":
                sDBName = "trecoperatorgt.db";
                break;
        }

        // The asset is read from "databases/<name>", and any existing copy is overwritten in full.
        try {
            /* Open input stream */
            oInputStream = context.getAssets().open(SUBDIR + "/" + sDBName);
            /* Open output stream */
            oOutputStream = new FileOutputStream(oFile.getAbsolutePath() + "//" + sDBName);

            /* Transfer bytes from input file to output file */
            byte[] byBuffer = new byte[1024];

            int iByteCount = 0;
            // read returns -1 at end of stream, so the loop copies up to 1024 bytes per pass until
            // the asset is exhausted.
            while ((iByteCount = oInputStream.read(byBuffer)) > 0) {
                oOutputStream.write(byBuffer, 0, iByteCount);
            }

            /* Close streams */
            oOutputStream.flush();
            // The finally block closes both streams again so they are released on the error paths
            // too.
            oOutputStream.close();
            oInputStream.close();
        } catch (FileNotFoundException oException) {
            // Failures are logged, and getOperator goes on to query whatever file is present.
            Log.e(TAG, oException.getMessage());
        } catch (IOException oException) {
            Log.e(TAG, oException.getMessage());
            new File(oFile, sDBName).delete();
        } finally {
            if (oInputStream != null)
                try {
                    oInputStream.close();
                } catch (IOException oException) {
                    Log.e(TAG, oException.getMessage());
                }
            if (oOutputStream != null)
                try {
                    oOutputStream.close();
                } catch (IOException oException) {
                    Log.e(TAG, oException.getMessage());
                }
        }
    }

    /**
     * Get the operator of a number
     *
     * @param sNumberToCheckFull Telephone number to check
     * @return String with operator or unknowd string
     */
    public String getOperator(String sNumberToCheckFull) {
        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(CacheManager.getContext());
        // This area code is prefixed to short Mexican numbers and is 55 when none has been stored.
        int id = sharedPreferences.getInt("area_code", 55);

        String sCountryCode = DataPreferencesHelper.getCountryIso(CacheManager.getContext());
        String sNumberToCheck = sNumberToCheckFull;
        String sOperator = "";

        // The database has to be on disk before any DAO below queries it.
        if (!existDB())
            copyDatabase();

        switch (sCountryCode) {
            case "mx":
                // Numbers under 7 digits are never looked up.
                if (sNumberToCheck.length() < 7) {
                    sOperator = context.getString(R.string.unknown);
                    break;
                }

                // With area code 55, "12345678" becomes "5512345678". With a seven-digit number
                // and a two-digit code the result has 9 digits and ends up unknown.
                if (sNumberToCheck.length() < 10)
                    sNumberToCheck = id + sNumberToCheck;

                // Only exactly 10 digits are looked up, so longer input, for example with a
                // country prefix, is unknown.
                if (sNumberToCheck.length() == 10) {
                    List<String> lsNumberDividedInThreeParts = this.splitNumber(sNumberToCheck);
                    sOperator = this.getOperatorFromRangeTable(lsNumberDividedInThreeParts);
                } else {
                    sOperator = context.getString(R.string.unknown);
                }

                break;
            case "br":
                // This accepts a 2-digit area code plus an 8 or 9 digit number.
                if (sNumberToCheck.length() != 11 && sNumberToCheck.length() != 10) {
                    sOperator = context.getString(R.string.unknown);
                    break;
                }
                List<String> lsNumberDividedInThreePartsBr = this.splitNumberBr(sNumberToCheck);
                sOperator = this.getOperatorFromRangeTableBr(lsNumberDividedInThreePartsBr);
                break;
            case "co":
                sOperator = context.getString(R.string.unknown);
                break;
            case "gt":
                // The whole number, of at least 8 digits, is passed to the DAO unsplit.
                if (sNumberToCheck.length() < 8) {
                    sOperator = context.getString(R.string.unknown);
                    break;
                }
                sOperator = getOperatorFromRangeTableGt(sNumberToCheck);
                break;
            default:
                sOperator = context.getString(R.string.unknown);
                break;
        }


        return sOperator;
    }

    /**
     * Divide number in three parts with area code
     *
     * @param sNumberToCheck Number to check
     * @return List of three elements with parts od number
     */
    private List<String> splitNumber(String sNumberToCheck) {

        List<String> lsNumberDividedInThreeParts = new ArrayList<>();

        // Area codes 33, 55 and 81 have 2 digits followed by a 4-digit prefix; others are 3+3.
        // "5512345678" splits to 55/1234/5678 and "6641234567" to 664/123/4567. The input needs at
        // least 10 characters.
        if (sNumberToCheck.startsWith("33") || sNumberToCheck.startsWith("55") || sNumberToCheck.startsWith("81")) {
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(0, 2));
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(2, 6));
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(6, 10));
        } else {
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(0, 3));
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(3, 6));
            lsNumberDividedInThreeParts.add(sNumberToCheck.substring(6, 10));
        }
        return lsNumberDividedInThreeParts;
    }

    /**
     * Get Operator from ranges DB table
     *
     * @param lsNumberToCheck List with three parts of number
     * @return String with operator and if failure the operator will be unknown
     */
    private String getOperatorFromRangeTable(List<String> lsNumberToCheck) {
        String sOperator = "";
        String sAreaCode = lsNumberToCheck.get(0);
        String sPrefixOfNumber = lsNumberToCheck.get(1);
        String sPostfixOfNumber = lsNumberToCheck.get(2);

        // Everything but digits and dots is stripped.
        sAreaCode = sAreaCode.replaceAll("[^0-9.]", "");
        sPrefixOfNumber = sPrefixOfNumber.replaceAll("[^0-9.]", "");
        sPostfixOfNumber = sPostfixOfNumber.replaceAll("[^0-9.]", "");
        try {
            // An unparsable suffix or any DAO error falls into the catch and yields unknown.
            int iPostfixOfNumber = Integer.parseInt(sPostfixOfNumber);

            RangesMxDAO rangesMxDAO = new RangesMxDAO(context);
            List<RangesMxDTO> rangesDTO = rangesMxDAO.getOperatorByPrefix(sAreaCode,
                    sPrefixOfNumber);

            for (RangesMxDTO rangeDTO : rangesDTO) {
                // The suffix must lie between getFirstBlockEnd and getSecondBlockEnd inclusive. If
                // several rows match, the last one wins.
                if (rangeDTO.getFirstBlockEnd() <= iPostfixOfNumber &&
                        rangeDTO.getSecondBlockEnd() >= iPostfixOfNumber) {
                    sOperator = rangeDTO.getOperator();
                }
            }
            if (sOperator.equals("")) {
                sOperator = context.getString(R.string.unknown);
            }
        } catch (Exception e) {
            sOperator = context.getString(R.string.unknown);
        }
        return sOperator;
    }

    /**
     * Check if exists DB file
     *
     * @return Return boolean if exists
     */
    private boolean existDB() {
        String sCountryCode = DataPreferencesHelper.getCountryIso(CacheManager.getContext());

        String sDBName = "";

        switch (sCountryCode) {
            case "mx":
                sDBName = "trecoperatormx.db";
                break;
            case "br":
                sDBName = "trecoperatorbr.db";
                break;
            case "gt":
                sDBName = "trecoperatorgt.db";
                break;
            default:
                sDBName = "";
                break;
        }

        // For countries without a database the name is empty and the path is the files directory
        // itself, which exists, so no copy is attempted.
        String sPath = context.getApplicationContext().getFilesDir() + "//" + sDBName;
        File oFile = new File(sPath);
        return oFile.exists();
    }

    /**
     * Divide Brazil number in two parts: area code and the rest of the number
     *
     * @param sNumberToCheck Number to check
     * @return List of two elements with parts od number
     */
    private List<String> splitNumberBr(String sNumberToCheck) {
        List<String> lsNumberDividedInTwoParts = new ArrayList<>();
        // "11987654321" gives area code "11" and rest "987654321".
        lsNumberDividedInTwoParts.add(sNumberToCheck.substring(0, 2));
        lsNumberDividedInTwoParts.add(sNumberToCheck.substring(2));

        return lsNumberDividedInTwoParts;
    }

    /**
     * Get Operator from ranges of Brazil DB table
     *
     * @param lsNumberToCheck List with two parts of number
     * @return String with operator and if failure the operator will be unknown
     */
    private String getOperatorFromRangeTableBr(List<String> lsNumberToCheck) {

        String sOperator = "";
        String sAreaCode = lsNumberToCheck.get(0);
        String sPrefixOfNumber = lsNumberToCheck.get(1);


        RangesBrDAO rangesBrDAO = new RangesBrDAO(context);
        List<RangesBrDTO> rangesDTO = rangesBrDAO.getOperatorByPrefix(sAreaCode, sPrefixOfNumber);

        // The last returned row wins, and no rows leaves the result unknown.
        for (RangesBrDTO rangeDTO : rangesDTO) {
            sOperator = rangeDTO.getOperator();

        }

        if (sOperator.equals("")) {
            sOperator = context.getString(R.string.unknown);
        }

        return sOperator;
    }

    /**
     * Get Operator from ranges of Guatemala DB table
     *
     * @param lsNumberToCheck Number to check
     * @return String with operator and if failure the operator will be unknown
     */
    private String getOperatorFromRangeTableGt(String lsNumberToCheck) {

        String sOperator = "";

        RangesGtDAO rangesGtDAO = new RangesGtDAO(context);
        List<RangesGtDTO> rangesDTO = rangesGtDAO.getOperatorByNumber(lsNumberToCheck);

        // The last returned row wins, and no rows leaves the result unknown.
        for (RangesGtDTO rangeDTO : rangesDTO) {
            sOperator = rangeDTO.getOperator();

        }

        if (sOperator.equals("")) {
            sOperator = context.getString(R.string.unknown);
        }

        return sOperator;
    }
}
