/*
 * Holds one shared configuration (token, appId, AES key and IV) in static fields, set through
 * setConfig or the single setters, which must run before decrypt or buildSignedData read them.
 * buildSignedData parses a JSON request, adds or blanks the token and passes the payload text to
 * AESUtil.encrypt. It signs that same plain text with Md5.digest2 and wraps everything in an
 * envelope. decrypt pulls "data" from a JSON string and returns AESUtil's result under "decrypt".
 * Both methods catch every exception and return whatever JSON was built so far.
 */
package com.example.cryptolibrary;

import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class JavaScriptMethods {
    private static String signSecret = "YOUR_SIGN_SECRET";
    private static String aesKey = "";
    private static String aesIv = "";
    private static String token = "";
    private static String appId = "";


    /**
     * If parsing or AESUtil throws, the result is "{}" with no "decrypt" key.
     */
    public static String decrypt(String jsonobj){
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonobj);
            String data  = jsonObject1.optString("data");
            jsonObject.put("decrypt",AESUtil.decrypt(data,aesKey,aesIv));
        }catch (Exception e){
            e.printStackTrace();
        }
       return jsonObject.toString();
    }

    public static String buildSignedData(String jsonobj){
        JSONObject sendData = new JSONObject();
        try {


            JSONObject jsonObject = new JSONObject(jsonobj);
            String data = jsonObject.optString("data");
            String isToken = jsonObject.optString("isToken");

            String time  = String.valueOf(System.currentTimeMillis());
            String nonce  = generateNonce();


            JSONObject dataJsonObject = new JSONObject();
            // A missing or empty "data" gives a payload holding only the token field.
            if (!TextUtils.isEmpty(data)){
                dataJsonObject = new JSONObject(data);
            }
            // optString returns "" for a missing key, so this never sees null; anything other than
            // exactly "1" blanks the token.
            if (isToken.equals("1")){
                dataJsonObject.put("token",token);
            }else {
                dataJsonObject.put("token","");
            }

            String jdata = dataJsonObject.toString();
            // Signature input: plain payload + secret + nonce + timestamp
            String combinedString = jdata + signSecret + nonce  + time;
             // The signature is taken over the plain jdata, not this encrypted value, so checking
             // it needs the plain payload, nonce and timestamp.
             data  = AESUtil.encrypt(jdata,aesKey,aesIv);
            String sign  = Md5.digest2(combinedString);
            sendData.put("data", data);
            sendData.put("appid",appId);//appid
            sendData.put("sign",sign);
            sendData.put("authnonce",nonce);
            sendData.put("timestamp",time);




            Log.d("shuju=====","=="+sendData.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return sendData.toString();
    }

    public static void setConfig(String token, String appId, String aesKey, String aesIv){
        JavaScriptMethods.token = token;
        JavaScriptMethods.appId = appId;
        JavaScriptMethods.aesKey = aesKey;
        JavaScriptMethods.aesIv = aesIv;

    }
    /**
     * Builds six decimal digits as text, so leading zeros are kept, e.g. "049113", giving one
     * million possible values.
     */
    public static  String generateNonce() {
        Random random = new SecureRandom();
        String nonce = "";
        for (int i = 0; i < 6; i++) {
            nonce += random.nextInt(10);
        }
        return nonce;
    }

    public static void setAppId(String appId) {
        JavaScriptMethods.appId = appId;
    }

    public static void setIv(String iv) {
        aesIv = iv;
    }

    public static void setAesKey(String aesKey) {
        JavaScriptMethods.aesKey = aesKey;
    }

    public static void setToken(String token) {
        JavaScriptMethods.token = token;
    }
}
