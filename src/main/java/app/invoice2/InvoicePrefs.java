/*
 * Stores the business profile shown on invoices, the chosen currency and two flags in a private
 * SharedPreferences file. Each field is a getter and setter pair that share one string key, so
 * renaming the key on only one side leaves the stored value unreachable. Setters use apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a getter
 * called right after a setter already sees the new value.
 */
package app.invoice2;

import android.content.Context;
import android.content.SharedPreferences;

public class InvoicePrefs {
    /**
     * The file name "InvoiceMaker" and the keys below decide where values live, so changing them
     * loses data saved under the old names.
     */
    private SharedPreferences prefs;
    public InvoicePrefs(Context context){
        this.prefs = context.getSharedPreferences("InvoiceMaker",Context.MODE_PRIVATE);
    }
    public void setWebsite(String website){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSWEBSITE",website);
        editor.apply();
    }
    public  String getAddressOne(){
        // A text field that was never set comes back as an empty string rather than null.
        return prefs.getString("BUSADDRESSONE","");
    }
    public String getAddressThree(){
        return prefs.getString("BUSADDRESSTHREE","");
    }
    public String getAddressTwo(){
        return prefs.getString("BUSADDRESSTWO","");
    }
    public  String getName(){
        return prefs.getString("BUSNAME","");
    }
    public String getRegistration(){
        return prefs.getString("BUSREG","");
    }
    public String getCurrencySymbol(){
        // Returns "$" when no currency has been chosen; the value is written by setCurrencySymbol
        // under the key CURRENCY_OBJECT.
        return prefs.getString("CURRENCY_OBJECT","$");
    }
    public String getCurrencyId(){
        // This also defaults to "$", so before any selection the id and the symbol read the same.
        return prefs.getString("CURRENCY_ID","$");
    }
    public String getEmail(){
        return prefs.getString("BUSEMAIL","");
    }
    public String getFax(){
        return prefs.getString("BUSFAX","");
    }
    public boolean isAdsEnabled(){
        // Ads count as off until setAdsEnabled(true) has been called.
        return  prefs.getBoolean("ISADSENABLE",false);
    }
    public  String getMobile(){
        return prefs.getString("BUSMOBILE","");
    }
    public  String getPhone(){
        return prefs.getString("BUSPHONE","");
    }
    public String getWebsite(){
        return prefs.getString("BUSWEBSITE","");
    }

    public void setAddressOne(String addressOne) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSADDRESSONE",addressOne);
        editor.apply();
    }

    public void setAddressThree(String addressThree) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSADDRESSTHREE",addressThree);
        editor.apply();
    }

    public void setAddressTwo(String addressTwo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSADDRESSTWO",addressTwo);
        editor.apply();
    }

    public void setName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSNAME",name);
        editor.apply();
    }

    public void setCurrencySymbol(String currencyObject) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CURRENCY_OBJECT",currencyObject);
        editor.apply();
    }
    /**
     * Writes only CURRENCY_ID; the symbol under CURRENCY_OBJECT is left unchanged and needs its
     * own call.
     */
    public void setCurrencyId(String currencyObject) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CURRENCY_ID",currencyObject);
        editor.apply();
    }
    public void setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSEMAIL",email);
        editor.apply();
    }
    public void setFax(String fax) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSFAX",fax);
        editor.apply();
    }
    public void setAdsEnabled(boolean adsEnable){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ISADSENABLE",adsEnable);
        editor.apply();
    }

    /**
     * Stores IS_PURCHASED, a key separate from ISADSENABLE, so writing one flag leaves the other
     * as it was.
     */
    public void setPurchased(boolean purchased){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IS_PURCHASED",purchased);
        editor.apply();
    }

    public void setMobile(String mobile) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSMOBILE", mobile);
        editor.apply();
    }

    public void setPhone(String phone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSPHONE", phone);
        editor.apply();
    }

    public void setRegistration(String registration) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BUSREG", registration);
        editor.apply();
    }
}
